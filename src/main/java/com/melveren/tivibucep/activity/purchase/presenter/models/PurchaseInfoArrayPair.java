/*
 * Carries the same price and purchase token as PurchaseInfo but reads metadata as a list of
 * NameListPair entries instead of a MetaData object. The JSON metadata value must therefore be an
 * array rather than an object with named keys. PurchaseVodModelArrayPair nests one instance of it.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.retrofit.model.NameListPair;

import java.util.List;

public class PurchaseInfoArrayPair {
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Entries keep the order of the JSON array; an empty array gives an empty list, while a
     * missing key leaves the field null.
     */
    @SerializedName("metadata")
    @Expose
    private List<NameListPair> metaData;
    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public List<NameListPair> getMetaData() {
        return metaData;
    }

    public void setMetaData(List<NameListPair> metaData) {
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
