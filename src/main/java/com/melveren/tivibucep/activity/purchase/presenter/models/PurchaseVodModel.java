/*
 * Top-level record for one purchased VOD as Gson reads it, made of the purchase details, the VOD
 * id they apply to and the purchase time. Its purchaseInfo uses PurchaseInfo, whose metadata has
 * the fixed MetaData keys.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseVodModel
{
    @SerializedName("purchaseInfo")
    @Expose
    private PurchaseInfo purchaseInfo;

    @SerializedName("vodId")
    @Expose
    private String vodId;

    /**
     * Read from a JSON number into a boxed Long and null when absent, whereas
     * PurchasePresenter.confirmPurchase takes the time as a String, so callers convert between the
     * two.
     */
    @SerializedName("purchaseTime")
    @Expose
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
        return "PurchaseVodModel{" +
                "purchaseInfo=" + purchaseInfo +
                ", vodId='" + vodId + '\'' +
                ", purchaseTime=" + purchaseTime +
                '}';
    }
}
