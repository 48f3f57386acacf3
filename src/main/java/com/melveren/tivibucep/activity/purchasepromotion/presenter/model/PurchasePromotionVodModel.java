/*
 * Gson form of a VOD purchase with purchaseInfo, vodId and purchaseTime. It matches
 * PurchaseVodPromotionModel minus paymentType; Gson skips JSON keys that have no matching field,
 * so a paymentType in the input is ignored.
 */
package com.melveren.tivibucep.activity.purchasepromotion.presenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseInfo;

public class PurchasePromotionVodModel {


    @Expose
    @SerializedName("purchaseInfo")
    private PurchaseInfo purchaseInfo;

    @Expose
    @SerializedName("vodId")
    private String vodId;

    /**
     * purchaseTime is a boxed Long that stays null when the key is missing, so check it before
     * unboxing.
     */
    @Expose
    @SerializedName("purchaseTime")
    private Long purchaseTime;

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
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
        return "PurchasePromotionVodModel{" +
                "purchaseInfo=" + purchaseInfo +
                ", vodId='" + vodId + '\'' +
                ", purchaseTime=" + purchaseTime +
                '}';
    }
}
