/*
 * Holds one purchase as Gson reads it: the price, the metadata block parsed into the fixed
 * MetaData fields, and the purchase token. PurchaseVodModel wraps one instance under its
 * purchaseInfo key.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseInfo
{
    /**
     * Price is a boxed Integer, so it is null when the key is missing, and unboxing it into an int
     * such as PurchasePresenter.purchaseVod takes would throw NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("metadata")
    @Expose
    private MetaData metaData;
    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{" +
                "price=" + price +
                ", metaData=" + metaData +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
