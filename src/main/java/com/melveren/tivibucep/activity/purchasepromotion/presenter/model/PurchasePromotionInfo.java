/*
 * Gson form of promotion purchase info: an integer price, a MetaData object under the key
 * metadata, and a purchaseToken string. PurchasePromotionInfoArrayPair uses the same keys but
 * reads metadata as a list.
 */
package com.melveren.tivibucep.activity.purchasepromotion.presenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;

public class PurchasePromotionInfo {

    @Expose
    @SerializedName("price")
    private Integer price;

    @Expose
    @SerializedName("metadata")
    private MetaData metaData;

    @Expose
    @SerializedName("purchaseToken")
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
        return "PurchasePromotionInfo{" +
                "price=" + price +
                ", metaData=" + metaData +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
