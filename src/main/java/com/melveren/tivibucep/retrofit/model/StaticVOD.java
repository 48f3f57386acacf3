/*
 * Represents one VOD catalogue entry as Gson reads it, with each JSON key bound to a field through
 * SerializedName and the nested ViewingWindowRange, Ecps and NameValuePair objects filled in the
 * same pass. ReGroupList gathers these entries into lists. One field, IsGrouped, sits outside that
 * mapping: it is a public primitive boolean with no annotations, read through isGrouped and
 * written through setGrouped. The mapped fields use wrapper or object types, so any key missing
 * from the JSON leaves its field null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaticVOD {

    @SerializedName("vodId")
    @Expose
    private Integer vodId;
    @SerializedName("isNew")
    @Expose
    private Boolean isNew;
    /**
     * Carries no Expose or SerializedName: a Gson built with excludeFieldsWithoutExposeAnnotation
     * skips it and leaves it false after parsing, while a default Gson would match a JSON key
     * named IsGrouped. Because it is public, it can also be changed directly, bypassing
     * setGrouped.
     */
    public boolean IsGrouped;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("posterUrl")
    @Expose
    private String posterUrl;
    @SerializedName("offeringType")
    @Expose
    private String offeringType;
    /**
     * Stored as a Float, so a JSON price such as 9.99 is held as the nearest float, which prints
     * as 9.99 but compares unequal to the double 9.99 once widened.
     */
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("ratingLevel")
    @Expose
    private Integer ratingLevel;
    /**
     * runtime and ratingLevel are Integers with no range check here, and a missing key leaves them
     * null.
     */
    @SerializedName("runtime")
    @Expose
    private Integer runtime;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * A String, so sorting by it compares text: "10" sorts before "9" unless the caller parses the
     * value first.
     */
    @SerializedName("sortValue")
    @Expose
    private String sortValue;
    @SerializedName("viewingWindowRange")
    @Expose
    private ViewingWindowRange viewingWindowRange;
    @SerializedName("yearOfRelease")
    @Expose
    private String yearOfRelease;
    /**
     * ebcs is a list of strings while ecps is a single Ecps object, and both are left null when
     * absent.
     */
    @SerializedName("ebcs")
    @Expose
    private List<String> ebcs = null;
    @SerializedName("ecps")
    @Expose
    private Ecps ecps;
    @SerializedName("categoryIds")
    @Expose
    private List<String> categoryIds = null;

    /**
     * Unlike the other list fields, customData has no explicit null initializer, but as an object
     * field it starts null all the same.
     */
    @SerializedName("customData")
    @Expose
    private List<NameValuePair> customData;

    public List<NameValuePair> getCustomData() {
        return customData;
    }

    public void setCustomData(List<NameValuePair> customData) {
        this.customData = customData;
    }

    public Integer getVodId() {
        return vodId;
    }

    public void setVodId(Integer vodId) {
        this.vodId = vodId;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getOfferingType() {
        return offeringType;
    }

    public void setOfferingType(String offeringType) {
        this.offeringType = offeringType;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getRatingLevel() {
        return ratingLevel;
    }

    public void setRatingLevel(Integer ratingLevel) {
        this.ratingLevel = ratingLevel;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public ViewingWindowRange getViewingWindowRange() {
        return viewingWindowRange;
    }

    public void setViewingWindowRange(ViewingWindowRange viewingWindowRange) {
        this.viewingWindowRange = viewingWindowRange;
    }

    public String getYearOfRelease() {
        return yearOfRelease;
    }

    public void setYearOfRelease(String yearOfRelease) {
        this.yearOfRelease = yearOfRelease;
    }

    public List<String> getEbcs() {
        return ebcs;
    }

    public void setEbcs(List<String> ebcs) {
        this.ebcs = ebcs;
    }

    public Ecps getEcps() {
        return ecps;
    }

    public void setEcps(Ecps ecps) {
        this.ecps = ecps;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public boolean isGrouped() {
        return IsGrouped;
    }

    public void setGrouped(boolean grouped) {
        IsGrouped = grouped;
    }

    /**
     * Prints the fields in declaration order and quotes strings, so a null title shows as
     * title='null', while nested objects such as ecps and viewingWindowRange print through their
     * own toString.
     */
    @Override
    public String toString() {
        return "StaticVOD{" +
                "vodId=" + vodId +
                ", isNew=" + isNew +
                ", title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", offeringType='" + offeringType + '\'' +
                ", price=" + price +
                ", ratingLevel=" + ratingLevel +
                ", runtime=" + runtime +
                ", serviceId='" + serviceId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", sortValue='" + sortValue + '\'' +
                ", viewingWindowRange=" + viewingWindowRange +
                ", yearOfRelease='" + yearOfRelease + '\'' +
                ", ebcs=" + ebcs +
                ", ecps=" + ecps +
                ", categoryIds=" + categoryIds +
                '}';
    }
}
