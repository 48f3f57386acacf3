/*
 * Uses the same three JSON keys as PurchasePromotionVodModel, but binds purchaseInfo to
 * PurchaseInfoArrayPair. Choosing between the two classes decides which nested shape a response is
 * read with.
 */
package com.melveren.tivibucep.activity.purchasepromotion.presenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseInfoArrayPair;

public class PurchasePromotionVodModelArrayPair {

    /**
     * Gson builds the nested object from this declared type and skips JSON keys that the type does
     * not declare. A shape mismatch in a declared key throws JsonSyntaxException.
     */
    @Expose
    @SerializedName("purchaseInfo")
    private PurchaseInfoArrayPair purchaseInfo;

    @Expose
    @SerializedName("vodId")
    private String vodId;

    /**
     * A missing purchaseTime leaves this boxed Long null.
     */
    @Expose
    @SerializedName("purchaseTime")
    private Long purchaseTime;

    public PurchaseInfoArrayPair getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfoArrayPair purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    @Override
    public String toString() {
        return "PurchasePromotionVodModelArrayPair{" +
                "purchaseInfo=" + purchaseInfo +
                ", vodId='" + vodId + '\'' +
                ", purchaseTime=" + purchaseTime +
                '}';
    }
}
