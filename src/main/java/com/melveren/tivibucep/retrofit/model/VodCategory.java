/*
 * Models one node of a VOD category tree, where each category may hold child VodCategory objects
 * that Gson fills recursively from nested JSON. hasSubCategories and offeringCount are stored as
 * given and are not checked against subCategories, and any missing key leaves its field null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodCategory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * This flag is set independently of subCategories, so it can be true while subCategories is
     * null, for example when the JSON gives the flag but not the children.
     */
    @SerializedName("hasSubCategories")
    @Expose
    private Boolean hasSubCategories;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * This is a boxed Integer, so it is null when absent, and unboxing it to compare sort order
     * then throws NullPointerException.
     */
    @SerializedName("sortIndex")
    @Expose
    private Integer sortIndex;
    @SerializedName("offeringCount")
    @Expose
    private Integer offeringCount;
    @SerializedName("customData")
    @Expose
    private List<NameListPair> customData;
    /**
     * The type is recursive, so a category with two children that each have one child parses into
     * three levels of VodCategory.
     */
    @SerializedName("subCategories")
    @Expose
    private List<VodCategory> subCategories;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getHasSubCategories() {
        return hasSubCategories;
    }

    public void setHasSubCategories(Boolean hasSubCategories) {
        this.hasSubCategories = hasSubCategories;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Integer getOfferingCount() {
        return offeringCount;
    }

    public void setOfferingCount(Integer offeringCount) {
        this.offeringCount = offeringCount;
    }

    public List<NameListPair> getCustomData() {
        return customData;
    }

    public void setCustomData(List<NameListPair> customData) {
        this.customData = customData;
    }

    public List<VodCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<VodCategory> subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public String toString() {
        // Calls toString on each child, so the whole subtree prints nested inside this category.
        return "VodCategory{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", hasSubCategories=" + hasSubCategories +
                ", rating='" + rating + '\'' +
                ", sortIndex=" + sortIndex +
                ", offeringCount=" + offeringCount +
                ", customData=" + customData +
                ", subCategories=" + subCategories +
                '}';
    }
}
