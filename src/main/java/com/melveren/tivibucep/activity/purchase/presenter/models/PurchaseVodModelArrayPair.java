/*
 * Uses the same envelope as PurchaseVodModel, with purchaseInfo read into PurchaseInfoArrayPair so
 * the metadata arrives as a list of NameListPair entries. Choosing this class or PurchaseVodModel
 * when parsing decides which metadata shape is accepted, and a mismatch makes Gson throw.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseVodModelArrayPair
{
    /**
     * Null when the purchaseInfo key is absent, so callers must check it before reading the price
     * or the token.
     */
    @SerializedName("purchaseInfo")
    @Expose
    private PurchaseInfoArrayPair purchaseInfo;

    @SerializedName("vodId")
    @Expose
    private String vodId;

    @SerializedName("purchaseTime")
    @Expose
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
        return "PurchaseVodModel{" +
                "purchaseInfo=" + purchaseInfo +
                ", vodId='" + vodId + '\'' +
                ", purchaseTime=" + purchaseTime +
                '}';
    }
}
