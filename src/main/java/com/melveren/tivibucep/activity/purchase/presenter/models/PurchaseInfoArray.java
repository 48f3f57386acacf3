package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same wire keys as PurchaseInfo, but metadata is read as a JSON array of MetaData objects.
 */
public class PurchaseInfoArray {
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("metadata")
    @Expose
    private List<MetaData> metaData;
    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;

    public List<MetaData> getMetaData() {
        return metaData;
    }

    public String getPurchaseToken() {
        return purchaseToken;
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
