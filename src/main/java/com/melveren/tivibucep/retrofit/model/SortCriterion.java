package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortCriterion {
    @SerializedName("attributeName")
    @Expose
    private String attributeName;
    @SerializedName("sortOrder")
    @Expose
    private String sortOrder;

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
