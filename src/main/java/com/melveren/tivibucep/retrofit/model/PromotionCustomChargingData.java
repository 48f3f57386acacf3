package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Charging data of a promotion rental, written as JSON into the purchase token's
 * customChargingData.
 */
public class PromotionCustomChargingData {
    @SerializedName("contentTitle")
    @Expose
    private List<String> contentTitle;
    @SerializedName("deviceInfo")
    @Expose
    private List<String> deviceInfo;
    @SerializedName("nickName")
    @Expose
    private List<String> nickName;
    @SerializedName("paymentType")
    @Expose
    private List<String> paymentType;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("ttgAssetID")
    @Expose
    private String ttgAssetID;

    public void setContentTitle(List<String> contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDeviceInfo(List<String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setNickName(List<String> nickName) {
        this.nickName = nickName;
    }

    public void setPaymentType(List<String> paymentType) {
        this.paymentType = paymentType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTtgAssetID(String ttgAssetID) {
        this.ttgAssetID = ttgAssetID;
    }
}
