/*
 * Holds one purchase record that Gson parses from JSON: user and offering ids, a type and title,
 * purchase and cancellation times, a nested Price, and several charging, reservation and purchase
 * identifiers. Each field is a nullable reference type bound to its key by @SerializedName, so
 * missing keys leave null. The accessors return stored values as they are, without checks or
 * defaults. Its keys and field types match Promotion's one for one, so the same JSON shape fills
 * either class, but the two types are not related and cannot stand in for each other.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Purchase {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("offeringId")
    @Expose
    private String offeringId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A Long that stays null when the key is missing, and unboxing it into long arithmetic would
     * then throw NullPointerException.
     */
    @SerializedName("purchaseTime")
    @Expose
    private Long purchaseTime;
    /**
     * Built by Gson from the nested price object using the Price class, and null when absent.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    /**
     * Gson fills this only when the JSON has a cancellationTime key and otherwise leaves it null.
     * Nothing here ties its value to purchaseTime or checks the order between them.
     */
    @SerializedName("cancellationTime")
    @Expose
    private Long cancellationTime;
    /**
     * chargingId, reservationId and purchaseId are kept as opaque strings, and nothing here parses
     * or checks them.
     */
    @SerializedName("chargingId")
    @Expose
    private String chargingId;
    @SerializedName("reservationId")
    @Expose
    private String reservationId;
    @SerializedName("purchaseId")
    @Expose
    private String purchaseId;
    /**
     * This key text differs from customChargingData below in its middle word. Gson matches keys
     * exactly, so editing either annotation changes which JSON value lands in the field.
     */
    @SerializedName("cancellationCustomChangingData")
    @Expose
    private String cancellationCustomChangingData;
    @SerializedName("customChargingData")
    @Expose
    private String customChargingData;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The offeringId
     */
    public String getOfferingId() {
        return offeringId;
    }

    /**
     * @param offeringId The offeringId
     */
    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The purchaseTime
     */
    public Long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * @param purchaseTime The purchaseTime
     */
    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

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
     * @return The cancellationTime
     */
    public Long getCancellationTime() {
        return cancellationTime;
    }

    /**
     * @param cancellationTime The cancellationTime
     */
    public void setCancellationTime(Long cancellationTime) {
        this.cancellationTime = cancellationTime;
    }

    /**
     * @return The chargingId
     */
    public String getChargingId() {
        return chargingId;
    }

    /**
     * @param chargingId The chargingId
     */
    public void setChargingId(String chargingId) {
        this.chargingId = chargingId;
    }

    /**
     * @return The reservationId
     */
    public String getReservationId() {
        return reservationId;
    }

    /**
     * @param reservationId The reservationId
     */
    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * @return The purchaseId
     */
    public String getPurchaseId() {
        return purchaseId;
    }

    /**
     * @param purchaseId The purchaseId
     */
    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    /**
     * @return The cancellationCustomChangingData
     */
    public String getCancellationCustomChangingData() {
        return cancellationCustomChangingData;
    }

    /**
     * @param cancellationCustomChangingData The cancellationCustomChangingData
     */
    public void setCancellationCustomChangingData(String cancellationCustomChangingData) {
        this.cancellationCustomChangingData = cancellationCustomChangingData;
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
     * Builds a one-line description in which string fields appear in single quotes, while
     * purchaseTime, price and cancellationTime appear bare, with price printed through Price's own
     * toString. A null string prints as 'null', which cannot be told apart from the text null.
     */
    @Override
    public String toString() {
        return "Purchase{" +
                "userId='" + userId + '\'' +
                ", offeringId='" + offeringId + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", price=" + price +
                ", cancellationTime=" + cancellationTime +
                ", chargingId='" + chargingId + '\'' +
                ", reservationId='" + reservationId + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", cancellationCustomChangingData='" + cancellationCustomChangingData + '\'' +
                ", customChargingData='" + customChargingData + '\'' +
                '}';
    }
}
