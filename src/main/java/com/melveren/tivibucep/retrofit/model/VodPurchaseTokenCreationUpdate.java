/*
 * Pairs a VOD id with a custom charging data string, both filled by plain setters and serialized
 * by Gson under the keys shown.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodPurchaseTokenCreationUpdate {

    @SerializedName("vodId")
    @Expose
    private String vodId;
    /**
     * Stored as an opaque String and passed through unchanged, and a null value is left out of the
     * JSON under Gson's default settings.
     */
    @SerializedName("customChargingData")
    @Expose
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

    @Override
    public String toString() {
        return "VodPurchaseTokenCreationUpdate{" +
                "vodId='" + vodId + '\'' +
                ", customChargingData='" + customChargingData + '\'' +
                '}';
    }
}
