/*
 * Holds one video-on-demand rental record as Gson maps it from JSON. Each field is bound to its
 * JSON key by @SerializedName and marked @Expose. The getters and setters read and replace fields
 * with no checks. Poster entries come as NameValuePair objects and viewing windows as DateRange
 * objects, while the other lists hold plain strings. toString renders all sixteen fields into one
 * string, so the class stores data and carries no other logic.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodRental {

    @Expose
    @SerializedName("vodId")
    private String vodId;
    @Expose
    @SerializedName("rating")
    private String rating;
    /**
     * The Java field is called name but binds to the JSON key posterUrl, so getName and setName
     * carry the single poster URL. Renaming the field leaves the wire key unchanged, while
     * changing the SerializedName value changes it.
     */
    @Expose
    @SerializedName("posterUrl")
    private String name;
    /**
     * A key absent from the JSON leaves the list null rather than empty, so callers must
     * null-check before iterating any list field here.
     */
    @Expose
    @SerializedName("posterUrls")
    private List<NameValuePair> posterUrls = null;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Boxed Long, so an absent runTime stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("runTime")
    private Long runTime;
    @Expose
    @SerializedName("allowedEbcs")
    private List<String> allowedEbcs = null;
    @Expose
    @SerializedName("movieEcps")
    private List<String> movieEcps = null;
    @Expose
    @SerializedName("previewEcps")
    private List<String> previewEcps = null;
    @Expose
    @SerializedName("viewingWindows")
    private List<DateRange> viewingWindows = null;
    @Expose
    @SerializedName("deliveryPolicies")
    private List<String> deliveryPolicies = null;
    @Expose
    @SerializedName("offeringType")
    private String offeringType;
    /**
     * expires and startTime are boxed Longs that are null when absent; nothing here enforces any
     * order between them.
     */
    @Expose
    @SerializedName("expires")
    private Long expires;
    @Expose
    @SerializedName("startTime")
    private Long startTime;
    @Expose
    @SerializedName("parentRentals")
    private List<String> parentRentals = null;
    @Expose
    @SerializedName("childRentals")
    private List<String> childRentals = null;

    public String getName() {
        return this.name;
    }

    public void setName(String posterUrl) {
        this.name = posterUrl;
    }

    public String getVodId() {
        return this.vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getRating() {
        return this.rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<NameValuePair> getPosterUrls() {
        return this.posterUrls;
    }

    public void setPosterUrls(List<NameValuePair> posterUrls) {
        this.posterUrls = posterUrls;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared as Number while the field and setter use Long, so a caller needing a long must call
     * longValue() or cast. A null runTime is returned as null, and calling longValue() on it would
     * then throw NullPointerException.
     */
    public Number getRunTime() {
        return this.runTime;
    }

    public void setRunTime(Long runTime) {
        this.runTime = runTime;
    }

    public List<String> getAllowedEbcs() {
        return this.allowedEbcs;
    }

    public void setAllowedEbcs(List<String> allowedEbcs) {
        this.allowedEbcs = allowedEbcs;
    }

    public List<String> getMovieEcps() {
        return this.movieEcps;
    }

    public void setMovieEcps(List<String> movieEcps) {
        this.movieEcps = movieEcps;
    }

    public List<String> getPreviewEcps() {
        return this.previewEcps;
    }

    public void setPreviewEcps(List<String> previewEcps) {
        this.previewEcps = previewEcps;
    }

    public List<DateRange> getViewingWindows() {
        return this.viewingWindows;
    }

    public void setViewingWindows(List<DateRange> viewingWindows) {
        this.viewingWindows = viewingWindows;
    }

    public List<String> getDeliveryPolicies() {
        return this.deliveryPolicies;
    }

    public void setDeliveryPolicies(List<String> deliveryPolicies) {
        this.deliveryPolicies = deliveryPolicies;
    }

    public String getOfferingType() {
        return this.offeringType;
    }

    public void setOfferingType(String offeringType) {
        this.offeringType = offeringType;
    }

    public Long getExpires() {
        return this.expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public List<String> getParentRentals() {
        return this.parentRentals;
    }

    public void setParentRentals(List<String> parentRentals) {
        this.parentRentals = parentRentals;
    }

    public List<String> getChildRentals() {
        return this.childRentals;
    }

    public void setChildRentals(List<String> childRentals) {
        this.childRentals = childRentals;
    }

    /**
     * Labels the posterUrl value as name, following the field name; null fields print as the text
     * null.
     */
    @Override
    public String toString() {
        return "VodRental{" +
                "vodId='" + vodId + '\'' +
                ", rating='" + rating + '\'' +
                ", name='" + name + '\'' +
                ", posterUrls=" + posterUrls +
                ", title='" + title + '\'' +
                ", runTime=" + runTime +
                ", allowedEbcs=" + allowedEbcs +
                ", movieEcps=" + movieEcps +
                ", previewEcps=" + previewEcps +
                ", viewingWindows=" + viewingWindows +
                ", deliveryPolicies=" + deliveryPolicies +
                ", offeringType='" + offeringType + '\'' +
                ", expires=" + expires +
                ", startTime=" + startTime +
                ", parentRentals=" + parentRentals +
                ", childRentals=" + childRentals +
                '}';
    }
}
