/*
 * Gson maps a JSON object with the keys price, purchaseTokenId and customChargingData onto the
 * three fields below, and writes the same names back when serializing. The accessors only read and
 * replace those fields.
 */
package com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.tivibucep.retrofit.model.Price;

public class PurchasePromotionToken {

    /**
     * No field has a default value, so a key missing from the JSON leaves its field null and its
     * getter returns null.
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

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getPurchaseTokenId() {
        return purchaseTokenId;
    }

    public void setPurchaseTokenId(String purchaseTokenId) {
        this.purchaseTokenId = purchaseTokenId;
    }

    public String getCustomChargingData() {
        return customChargingData;
    }

    public void setCustomChargingData(String customChargingData) {
        this.customChargingData = customChargingData;
    }

    /**
     * A null string field prints as 'null' in quotes, which looks the same as the literal text
     * null.
     */
    @Override
    public String toString() {
        return "PurchasePromotionToken{" +
                "price=" + price +
                ", purchaseTokenId='" + purchaseTokenId + '\'' +
                ", customChargingData='" + customChargingData + '\'' +
                '}';
    }
}
