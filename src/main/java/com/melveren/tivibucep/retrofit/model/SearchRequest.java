package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a search: the terms, the media types to search and the most results wanted.
 */
public class SearchRequest {
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("maxResultNumber")
    @Expose
    private Integer maxResultNumber;
    @SerializedName("mediaTypes")
    @Expose
    private List<String> mediaTypes;
    @SerializedName("searchTerms")
    @Expose
    private List<SearchTerm> searchTerms;
    @SerializedName("rating")
    @Expose
    private String rating;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaxResultNumber(Integer maxResultNumber) {
        this.maxResultNumber = maxResultNumber;
    }

    public void setMediaTypes(List<String> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public void setSearchTerms(List<SearchTerm> searchTerms) {
        this.searchTerms = searchTerms;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
