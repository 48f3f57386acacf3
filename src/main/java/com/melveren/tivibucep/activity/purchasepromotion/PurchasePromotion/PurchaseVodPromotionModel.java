/*
 * Holds a purchase record for one VOD id: Gson reads and writes purchaseInfo, vodId, purchaseTime
 * and paymentType under those exact JSON keys, and the accessors only get and replace each field.
 * It has the same first three keys as PurchasePromotionVodModel, plus paymentType.
 */
package com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseInfo;

public class PurchaseVodPromotionModel {

    @Expose
    @SerializedName("purchaseInfo")
    private PurchaseInfo purchaseInfo;

    @Expose
    @SerializedName("vodId")
    private String vodId;

    /**
     * A boxed Long stays null when the key is absent, so unboxing it into a long throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("purchaseTime")
    private Long purchaseTime;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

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

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Only the two String fields are wrapped in quotes, so the output does not tell a null vodId
     * from the text null.
     */
    @Override
    public String toString() {
        return "PurchaseVodPromotionModel{" +
                "purchaseInfo=" + purchaseInfo +
                ", vodId='" + vodId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", paymentType='" + paymentType + '\'' +
                '}';
    }
}
