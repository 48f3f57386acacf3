/*
 * Pairs a vodId with a customChargingData string as a two-key Gson body; both default to null
 * until set.
 */
package com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodPurchasePromotionTokenCreationUpdate {

    @Expose
    @SerializedName("vodId")
    private String vodId;

    @Expose
    @SerializedName("customChargingData")
    private String customChargingData;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getCustomChargingData() {
        return customChargingData;
    }

    public void setCustomChargingData(String customChargingData) {
        this.customChargingData = customChargingData;
    }

    /**
     * By default Gson leaves null fields out of its JSON output unless serializeNulls is enabled,
     * so an unset field is omitted rather than sent as null.
     */
    @Override
    public String toString() {
        return "VodPurchasePromotionTokenCreationUpdate{" +
                "vodId='" + vodId + '\'' +
                ", customChargingData='" + customChargingData + '\'' +
                '}';
    }
}
