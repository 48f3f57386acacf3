/*
 * Holds one promotion record parsed by Gson: a user id, an offering id, a type and title, purchase
 * and cancellation times, a nested Price, and several charging, reservation and purchase
 * identifiers. It declares the same JSON keys and field types as Purchase, so one JSON object can
 * be read into either class. The two types are still unrelated, and one cannot be passed where the
 * other is expected. Every field is a reference type, so any key absent from the JSON leaves null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {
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
     * Stored as a Long with no unit conversion and null when absent. Compare it with equals or
     * after unboxing, not with ==, since == on Long compares references.
     */
    @SerializedName("purchaseTime")
    @Expose
    private Long purchaseTime;
    /**
     * A nested object that Gson builds with the Price class. It is null when the price key is
     * missing, so check it before reading its members.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("cancellationTime")
    @Expose
    private Long cancellationTime;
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
     * Gson fills this field only when the JSON key matches this exact text, which is spelled
     * differently from the customChargingData key below. Altering either string changes which key
     * is read.
     */
    @SerializedName("cancellationCustomChangingData")
    @Expose
    private String cancellationCustomChangingData;
    @SerializedName("customChargingData")
    @Expose
    private String customChargingData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Long getCancellationTime() {
        return cancellationTime;
    }

    public void setCancellationTime(Long cancellationTime) {
        this.cancellationTime = cancellationTime;
    }

    public String getChargingId() {
        return chargingId;
    }

    public void setChargingId(String chargingId) {
        this.chargingId = chargingId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getCancellationCustomChangingData() {
        return cancellationCustomChangingData;
    }

    public void setCancellationCustomChangingData(String cancellationCustomChangingData) {
        this.cancellationCustomChangingData = cancellationCustomChangingData;
    }

    public String getCustomChargingData() {
        return customChargingData;
    }

    public void setCustomChargingData(String customChargingData) {
        this.customChargingData = customChargingData;
    }

    /**
     * Puts string fields in single quotes but prints purchaseTime, price and cancellationTime
     * bare, with price using Price's own toString.
     */
    @Override
    public String toString() {
        return "Promotion{" +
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
