/*
 * Models a metadata block whose every value is a JSON array of strings: sixteen keys, each bound
 * by @SerializedName to a field with a more Java-style name. Gson fills the fields when parsing.
 * The accessors hand out and store the list references directly, with no copying, no validation
 * and no date parsing.
 */
package com.melveren.tivibucep.activity.purchasepromotion.presenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaDataPromotion {

    /**
     * Key matching is case-sensitive and the keys mix styles (Provider_ID, ttgAssetID, EquipId),
     * so each annotation string must stay exactly as written. Renaming a Java field is harmless as
     * long as its annotation is kept.
     */
    @Expose
    @SerializedName("Provider_ID")
    private List<String> providerId;

    /**
     * Every value must be an array in the JSON. If a bare string arrives instead, Gson fails with
     * a JsonSyntaxException (expected BEGIN_ARRAY) rather than wrapping it in a list.
     */
    @Expose
    @SerializedName("Provider")
    private List<String> provider;

    @Expose
    @SerializedName("Billing_ID")
    private List<String> billingId;

    @Expose
    @SerializedName("Show_Type")
    private List<String> showType;

    /**
     * The JSON key ends in upper-case ID while the field is ttgAssetId. A mismatched key does not
     * raise an error; the field is simply left null.
     */
    @Expose
    @SerializedName("ttgAssetID")
    private List<String> ttgAssetId;

    @Expose
    @SerializedName("nickName")
    private List<String> nickName;

    /**
     * The JSON key is the short form EquipId, while the field spells out equipmentId.
     */
    @Expose
    @SerializedName("EquipId")
    private List<String> equipmentId;

    /**
     * Dates arrive as strings inside lists and are kept unparsed. No format is checked here, so
     * callers that parse them must handle whatever text arrives.
     */
    @Expose
    @SerializedName("OfferingExpirationDate")
    private List<String> offeringExpirationDate;

    @Expose
    @SerializedName("SubscriptionName")
    private List<String> subscriptionName;

    @Expose
    @SerializedName("contentTitle")
    private List<String> contentTitle;

    @Expose
    @SerializedName("EndDate")
    private List<String> endDate;

    @Expose
    @SerializedName("deviceInfo")
    private List<String> deviceInfo;

    @Expose
    @SerializedName("OfferingType")
    private List<String> offeringType;

    @Expose
    @SerializedName("StartDate")
    private List<String> startDate;

    @Expose
    @SerializedName("DeliveryMode")
    private List<String> deliveryMode;

    @Expose
    @SerializedName("AssetId")
    private List<String> assetId;

    /**
     * Each getter returns the stored list itself, so changing it changes this object. A missing
     * key gives null and an empty JSON array gives an empty list, so callers reading element 0
     * must check for both.
     */
    public List<String> getProviderId() {
        return providerId;
    }

    /**
     * Each setter keeps the caller's list reference, so later changes to that list show through
     * here.
     */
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

    /**
     * Lists print through their own toString, e.g. [a, b], and absent ones print as null; with
     * sixteen fields the output can get long.
     */
    @Override
    public String toString() {
        return "MetaDataPromotion{" +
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
