package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One VOD offering (film or episode) of the catalogue. runTime and rentalDuration are in
 * milliseconds.
 */
public class VodOffering {
    @SerializedName("vodId")
    @Expose
    private String vodId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("posterUrls")
    @Expose
    private List<PosterUrl> posterUrls;
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("runTime")
    @Expose
    private Long runTime;
    @SerializedName("genre")
    @Expose
    private String genre;
    @SerializedName("yearOfRelease")
    @Expose
    private String yearOfRelease;
    @SerializedName("titleMetadata")
    @Expose
    private List<NameListPair> titleMetadata;
    @SerializedName("movieMetadata")
    @Expose
    private List<NameListPair> movieMetadata;
    @SerializedName("categoryIds")
    @Expose
    private List<String> categoryIds;
    @SerializedName("allowedEbcs")
    @Expose
    private List<String> allowedEbcs;
    @SerializedName("actors")
    @Expose
    private String actors;
    @SerializedName("directors")
    @Expose
    private String directors;
    @SerializedName("hasPreview")
    @Expose
    private Boolean hasPreview;
    @SerializedName("assetId")
    @Expose
    private String assetId;
    @SerializedName("providerId")
    @Expose
    private String providerId;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("studio")
    @Expose
    private String studio;
    @SerializedName("videoHd")
    @Expose
    private Boolean videoHd;
    @SerializedName("rentalDuration")
    @Expose
    private Long rentalDuration;
    @SerializedName("offeringType")
    @Expose
    private String offeringType;
    @SerializedName("viewingWindowRange")
    @Expose
    private ViewingWindowRange viewingWindowRange;
    /**
     * Not in the JSON: the poster a list shows, taken from an ad or the category data.
     */
    private String posterUrl;
    /**
     * Not in the JSON: set on an entry that stands for a whole series.
     */
    private boolean grouped;
    /**
     * Not in the JSON: whether the user has it among the favourites.
     */
    private boolean onFav;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public List<PosterUrl> getPosterUrls() {
        return posterUrls;
    }

    public Price getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public Long getRunTime() {
        return runTime;
    }

    public String getGenre() {
        return genre;
    }

    public String getYearOfRelease() {
        return yearOfRelease;
    }

    public List<NameListPair> getTitleMetadata() {
        return titleMetadata;
    }

    public List<NameListPair> getMovieMetadata() {
        return movieMetadata;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<String> getAllowedEbcs() {
        return allowedEbcs;
    }

    public String getActors() {
        return actors;
    }

    public String getDirectors() {
        return directors;
    }

    public Boolean getHasPreview() {
        return hasPreview;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStudio() {
        return studio;
    }

    public Boolean getVideoHd() {
        return videoHd;
    }

    public Long getRentalDuration() {
        return rentalDuration;
    }

    public String getOfferingType() {
        return offeringType;
    }

    public ViewingWindowRange getViewingWindowRange() {
        return viewingWindowRange;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setOnFav(boolean onFav) {
        this.onFav = onFav;
    }
}
