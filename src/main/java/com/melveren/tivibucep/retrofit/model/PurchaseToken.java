/*
 * Holds a price, a token id and a charging-data string that Gson parses from JSON under the keys
 * in the @SerializedName annotations. Missing keys leave null, and the accessors pass values
 * through unchecked.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseToken {
    /**
     * A nested object built with the same Price class that Purchase and Promotion use, so test it
     * for null before reading from it.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("purchaseTokenId")
    @Expose
    private String purchaseTokenId;
    @SerializedName("customChargingData")
    @Expose
    private String customChargingData;

    /**
     * @return The price
     */
    public Price getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * @return The purchaseTokenId
     */
    public String getPurchaseTokenId() {
        return purchaseTokenId;
    }

    /**
     * @param purchaseTokenId The purchaseTokenId
     */
    public void setPurchaseTokenId(String purchaseTokenId) {
        this.purchaseTokenId = purchaseTokenId;
    }

    /**
     * @return The customChargingData
     */
    public String getCustomChargingData() {
        return customChargingData;
    }

    /**
     * @param customChargingData The customChargingData
     */
    public void setCustomChargingData(String customChargingData) {
        this.customChargingData = customChargingData;
    }

    /**
     * Quotes the two string fields but prints price bare through Price's own toString.
     */
    @Override
    public String toString() {
        return "PurchaseToken{" +
                "price=" + price +
                ", purchaseTokenId='" + purchaseTokenId + '\'' +
                ", customChargingData='" + customChargingData + '\'' +
                '}';
    }
}
