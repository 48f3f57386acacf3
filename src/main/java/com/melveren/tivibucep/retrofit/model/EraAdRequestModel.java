/*
 * Carries the parameters of an ad request, which Gson turns into JSON using the key given on each
 * field. Callers fill it through the setters, and nothing here is required or checked, so any
 * field left unset stays null. With Gson's default settings, null fields are left out of the
 * output JSON unless the Gson instance was built with serializeNulls.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EraAdRequestModel {
    /**
     * platformId, adType, adEstate and deviceType are Integers, while the identifier and context
     * fields are Strings. A numeric channel or program id therefore has to be converted to text
     * before it is set.
     */
    @SerializedName("platformId")
    @Expose
    private Integer platformId;

    @SerializedName("adType")
    @Expose
    private Integer adType;

    @SerializedName("adEstate")
    @Expose
    private Integer adEstate;

    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;

    @SerializedName("vodCategory")
    @Expose
    private String vodCategory;

    @SerializedName("channelId")
    @Expose
    private String channelId;

    @SerializedName("programId")
    @Expose
    private String programId;

    @SerializedName("vodId")
    @Expose
    private String vodId;

    @SerializedName("vodGenre")
    @Expose
    private String vodGenre;

    @SerializedName("deviceType")
    @Expose
    private Integer deviceType;

    /**
     * geoLocation and deviceModel are plain strings with no format imposed here, so whatever the
     * caller sets is sent as is.
     */
    @SerializedName("geoLocation")
    @Expose
    private String geoLocation;

    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public Integer getAdEstate() {
        return adEstate;
    }

    public void setAdEstate(Integer adEstate) {
        this.adEstate = adEstate;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getVodCategory() {
        return vodCategory;
    }

    public void setVodCategory(String vodCategory) {
        this.vodCategory = vodCategory;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVodGenre() {
        return vodGenre;
    }

    public void setVodGenre(String vodGenre) {
        this.vodGenre = vodGenre;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public String toString() {
        // The quoting here affects only this text. deviceType, like the String fields, is printed
        // between single quotes, for example deviceType='3', or deviceType='null' when unset. The
        // JSON that Gson writes keeps it a number.
        return "EraAdRequestModel{" +
                "platformId=" + platformId +
                ", adType=" + adType +
                ", adEstate=" + adEstate +
                ", subscriberId='" + subscriberId + '\'' +
                ", vodCategory='" + vodCategory + '\'' +
                ", channelId='" + channelId + '\'' +
                ", programId='" + programId + '\'' +
                ", vodId='" + vodId + '\'' +
                ", vodGenre='" + vodGenre + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", geoLocation='" + geoLocation + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                '}';
    }
}
