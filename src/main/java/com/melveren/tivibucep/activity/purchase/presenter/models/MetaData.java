/*
 * Holds the metadata block of a purchase as Gson reads it from JSON, with every key mapped to a
 * list of strings rather than a single value. PurchaseInfo nests one instance under its metadata
 * key, so a purchase record reaches these fields through PurchaseVodModel and then PurchaseInfo.
 * Fields start as null and stay null when a key is absent, so callers must check both the list and
 * its size before reading element zero.
 */
package com.melveren.tivibucep.activity.purchase.presenter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON value under each of these keys must be an array of strings; a bare string or an object
 * there makes Gson throw while parsing instead of wrapping it in a list.
 */
public class MetaData {
    @SerializedName("Provider_ID")
    @Expose
    private List<String> providerId = null;
    @SerializedName("Provider")
    @Expose
    private List<String> provider = null;
    @SerializedName("Billing_ID")
    @Expose
    private List<String> billingId = null;
    @SerializedName("Show_Type")
    @Expose
    private List<String> showType = null;
    @SerializedName("ttgAssetID")
    @Expose
    private List<String> ttgAssetId = null;
    @SerializedName("nickName")
    @Expose
    private List<String> nickName = null;
    @SerializedName("EquipId")
    @Expose
    private List<String> equipmentId = null;
    /**
     * Dates such as OfferingExpirationDate, StartDate and EndDate are kept as raw strings, so no
     * format is checked at parse time and callers must parse them themselves.
     */
    @SerializedName("OfferingExpirationDate")
    @Expose
    private List<String> offeringExpirationDate = null;
    @SerializedName("SubscriptionName")
    @Expose
    private List<String> subscriptionName = null;
    @SerializedName("contentTitle")
    @Expose
    private List<String> contentTitle = null;
    @SerializedName("EndDate")
    @Expose
    private List<String> endDate = null;
    @SerializedName("deviceInfo")
    @Expose
    private List<String> deviceInfo = null;
    @SerializedName("OfferingType")
    @Expose
    private List<String> offeringType = null;
    @SerializedName("StartDate")
    @Expose
    private List<String> startDate = null;
    @SerializedName("DeliveryMode")
    @Expose
    private List<String> deliveryMode = null;
    @SerializedName("AssetId")
    @Expose
    private List<String> assetId = null;

    /**
     * Getters hand back the stored list itself and setters keep the caller's list, so changes made
     * through either reference show up in this object.
     */
    public List<String> getProviderId() {
        return providerId;
    }

    public void setProviderId(List<String> providerId) {
        this.providerId = providerId;
    }

    public List<String> getProvider() {
        return provider;
    }

    public void setProvider(List<String> provider) {
        this.provider = provider;
    }

    public List<String> getBillingId() {
        return billingId;
    }

    public void setBillingId(List<String> billingId) {
        this.billingId = billingId;
    }

    public List<String> getShowType() {
        return showType;
    }

    public void setShowType(List<String> showType) {
        this.showType = showType;
    }

    public List<String> getTtgAssetId() {
        return ttgAssetId;
    }

    public void setTtgAssetId(List<String> ttgAssetId) {
        this.ttgAssetId = ttgAssetId;
    }

    public List<String> getNickName() {
        return nickName;
    }

    public void setNickName(List<String> nickName) {
        this.nickName = nickName;
    }

    public List<String> getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(List<String> equipmentId) {
        this.equipmentId = equipmentId;
    }

    public List<String> getOfferingExpirationDate() {
        return offeringExpirationDate;
    }

    public void setOfferingExpirationDate(List<String> offeringExpirationDate) {
        this.offeringExpirationDate = offeringExpirationDate;
    }

    public List<String> getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(List<String> subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public List<String> getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(List<String> contentTitle) {
        this.contentTitle = contentTitle;
    }

    public List<String> getEndDate() {
        return endDate;
    }

    public void setEndDate(List<String> endDate) {
        this.endDate = endDate;
    }

    public List<String> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<String> getOfferingType() {
        return offeringType;
    }

    public void setOfferingType(List<String> offeringType) {
        this.offeringType = offeringType;
    }

    public List<String> getStartDate() {
        return startDate;
    }

    public void setStartDate(List<String> startDate) {
        this.startDate = startDate;
    }

    public List<String> getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(List<String> deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public List<String> getAssetId() {
        return assetId;
    }

    public void setAssetId(List<String> assetId) {
        this.assetId = assetId;
    }

    @Override
    public String toString() {
        // Relies on List.toString, so a key absent from the JSON prints as null, an empty array
        // prints as [], and present values print in brackets without quotes.
        return "MetaData{" +
                "providerId=" + providerId +
                ", provider=" + provider +
                ", billingId=" + billingId +
                ", showType=" + showType +
                ", ttgAssetId=" + ttgAssetId +
                ", nickName=" + nickName +
                ", equipmentId=" + equipmentId +
                ", offeringExpirationDate=" + offeringExpirationDate +
                ", subscriptionName=" + subscriptionName +
                ", contentTitle=" + contentTitle +
                ", endDate=" + endDate +
                ", deviceInfo=" + deviceInfo +
                ", offeringType=" + offeringType +
                ", startDate=" + startDate +
                ", deliveryMode=" + deliveryMode +
                ", assetId=" + assetId +
                '}';
    }
}
