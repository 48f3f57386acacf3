/*
 * Holds one item of a search response as Gson reads it: identifiers, display text, people and
 * language lists, viewing windows, a price and per-region blockout entries. Every field is bound
 * through SerializedName to the JSON key with the same name, so renaming a Java field leaves the
 * JSON mapping intact, while changing an annotation value breaks it. The nested DateRange,
 * NameValuePair, Price and RegionBlockOut objects are filled in the same Gson pass. Setters store
 * what they are given, getters return it unchanged, and no field is checked against another.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

    @SerializedName("mediaId")
    @Expose
    private String mediaId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as a String, so no numeric range is checked here, and any ordering or comparison of
     * ratings has to parse it first.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * List fields start as null, and Gson leaves them null when the key is missing, so an absent
     * list and an empty one differ: the first yields null and the second an empty list.
     */
    @SerializedName("audioLanguages")
    @Expose
    private List<String> audioLanguages = null;
    /**
     * Gson builds each DateRange from the nested JSON objects, and the list keeps the order of the
     * JSON array.
     */
    @SerializedName("vodViewingWindowRanges")
    @Expose
    private List<DateRange> vodViewingWindowRanges = null;
    @SerializedName("vodOfferingType")
    @Expose
    private String vodOfferingType;
    @SerializedName("searchMediaType")
    @Expose
    private String searchMediaType;
    /**
     * Free-form name/value pairs from the response, with no index, so finding a name means
     * scanning the list.
     */
    @SerializedName("customData")
    @Expose
    private List<NameValuePair> customData = null;
    /**
     * A nested Price object, unlike StaticVOD, which carries its price as a Float, and it is null
     * when the search item has no price key.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    /**
     * Both time and year arrive as strings and are stored without parsing, so a malformed value
     * only surfaces where a caller converts it.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * Despite the word Map in its key, this is a List of RegionBlockOut entries, so a lookup by
     * region has to scan it, and two entries for the same region can both be present.
     */
    @SerializedName("channelRegionBlockoutMap")
    @Expose
    private List<RegionBlockOut> channelRegionBlockoutMap = null;
    @SerializedName("vodCategories")
    @Expose
    private List<String> vodCategories = null;
    @SerializedName("genres")
    @Expose
    private List<String> genres = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("subtitlesLanguages")
    @Expose
    private List<String> subtitlesLanguages = null;
    @SerializedName("producerNames")
    @Expose
    private List<String> producerNames = null;
    @SerializedName("directorNames")
    @Expose
    private List<String> directorNames = null;
    @SerializedName("actorNames")
    @Expose
    private List<String> actorNames = null;
    /**
     * The identifier strings are stored as given, and nothing here ties assetId, vodProviderId and
     * vodServiceId together or checks that they are non-null.
     */
    @SerializedName("vodProviderId")
    @Expose
    private String vodProviderId;
    @SerializedName("assetId")
    @Expose
    private String assetId;
    @SerializedName("vodServiceId")
    @Expose
    private String vodServiceId;
    @SerializedName("vodServiceName")
    @Expose
    private String vodServiceName;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the stored list itself, so a caller who adds to it changes this result object.
     */
    public List<String> getAudioLanguages() {
        return audioLanguages;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list are visible
     * here.
     */
    public void setAudioLanguages(List<String> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    public List<DateRange> getVodViewingWindowRanges() {
        return vodViewingWindowRanges;
    }

    public void setVodViewingWindowRanges(List<DateRange> vodViewingWindowRanges) {
        this.vodViewingWindowRanges = vodViewingWindowRanges;
    }

    public String getVodOfferingType() {
        return vodOfferingType;
    }

    public void setVodOfferingType(String vodOfferingType) {
        this.vodOfferingType = vodOfferingType;
    }

    public String getSearchMediaType() {
        return searchMediaType;
    }

    public void setSearchMediaType(String searchMediaType) {
        this.searchMediaType = searchMediaType;
    }

    public List<NameValuePair> getCustomData() {
        return customData;
    }

    public void setCustomData(List<NameValuePair> customData) {
        this.customData = customData;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<RegionBlockOut> getChannelRegionBlockoutMap() {
        return channelRegionBlockoutMap;
    }

    public void setChannelRegionBlockoutMap(List<RegionBlockOut> channelRegionBlockoutMap) {
        this.channelRegionBlockoutMap = channelRegionBlockoutMap;
    }

    public List<String> getVodCategories() {
        return vodCategories;
    }

    public void setVodCategories(List<String> vodCategories) {
        this.vodCategories = vodCategories;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getSubtitlesLanguages() {
        return subtitlesLanguages;
    }

    public void setSubtitlesLanguages(List<String> subtitlesLanguages) {
        this.subtitlesLanguages = subtitlesLanguages;
    }

    public List<String> getProducerNames() {
        return producerNames;
    }

    public void setProducerNames(List<String> producerNames) {
        this.producerNames = producerNames;
    }

    public List<String> getDirectorNames() {
        return directorNames;
    }

    public void setDirectorNames(List<String> directorNames) {
        this.directorNames = directorNames;
    }

    public List<String> getActorNames() {
        return actorNames;
    }

    public void setActorNames(List<String> actorNames) {
        this.actorNames = actorNames;
    }

    public String getVodProviderId() {
        return vodProviderId;
    }

    public void setVodProviderId(String vodProviderId) {
        this.vodProviderId = vodProviderId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getVodServiceId() {
        return vodServiceId;
    }

    public void setVodServiceId(String vodServiceId) {
        this.vodServiceId = vodServiceId;
    }

    public String getVodServiceName() {
        return vodServiceName;
    }

    public void setVodServiceName(String vodServiceName) {
        this.vodServiceName = vodServiceName;
    }

    /**
     * Builds a one-line dump of all fields in declaration order: string fields are quoted, so a
     * null description prints as description='null', and lists print through their own toString,
     * as in genres=[Drama, Comedy].
     */
    @Override
    public String toString() {
        return "SearchResult{" +
                "mediaId='" + mediaId + '\'' +
                ", title='" + title + '\'' +
                ", rating='" + rating + '\'' +
                ", audioLanguages=" + audioLanguages +
                ", vodViewingWindowRanges=" + vodViewingWindowRanges +
                ", vodOfferingType='" + vodOfferingType + '\'' +
                ", searchMediaType='" + searchMediaType + '\'' +
                ", customData=" + customData +
                ", price=" + price +
                ", time='" + time + '\'' +
                ", year='" + year + '\'' +
                ", channelRegionBlockoutMap=" + channelRegionBlockoutMap +
                ", vodCategories=" + vodCategories +
                ", genres=" + genres +
                ", description='" + description + '\'' +
                ", subtitlesLanguages=" + subtitlesLanguages +
                ", producerNames=" + producerNames +
                ", directorNames=" + directorNames +
                ", actorNames=" + actorNames +
                ", vodProviderId='" + vodProviderId + '\'' +
                ", assetId='" + assetId + '\'' +
                ", vodServiceId='" + vodServiceId + '\'' +
                ", vodServiceName='" + vodServiceName + '\'' +
                '}';
    }
}
