/*
 * Uses the same three JSON keys as PurchasePromotionInfo, but reads metadata as a JSON array of
 * NameListPair objects instead of a single object. Each class therefore fits only one response
 * shape.
 */
package com.melveren.tivibucep.activity.purchasepromotion.presenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.retrofit.model.NameListPair;

import java.util.List;

public class PurchasePromotionInfoArrayPair {

    @Expose
    @SerializedName("price")
    private Integer price;

    /**
     * If metadata arrives as an object rather than an array, Gson throws a JsonSyntaxException
     * here. An absent key leaves the list null.
     */
    @Expose
    @SerializedName("metadata")
    private List<NameListPair> metaData;

    @Expose
    @SerializedName("purchaseToken")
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

    /**
     * The metadata list prints through its own toString, so its output depends on how NameListPair
     * prints.
     */
    @Override
    public String toString() {
        return "PurchasePromotionInfoArrayPair{" +
                "price=" + price +
                ", metaData=" + metaData +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
