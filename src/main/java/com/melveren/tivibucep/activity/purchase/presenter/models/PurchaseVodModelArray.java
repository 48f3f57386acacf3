/*
 * Uses the same three JSON keys as PurchaseVodModel, namely purchaseInfo, vodId and purchaseTime,
 * but reads purchaseInfo into PurchaseInfoArray, so the structure Gson expects under that key is
 * whatever PurchaseInfoArray declares.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseVodModelArray {

    @SerializedName("purchaseInfo")
    @Expose
    private PurchaseInfoArray purchaseInfo;

    @SerializedName("vodId")
    @Expose
    private String vodId;

    /**
     * Null when the purchaseTime key is missing from the JSON, so unboxing it to a long then
     * throws NullPointerException.
     */
    @SerializedName("purchaseTime")
    @Expose
    private Long purchaseTime;

    public PurchaseInfoArray getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfoArray purchaseInfo) {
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
