package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortCriteria {
    @SerializedName("sortCriterionList")
    @Expose
    private List<SortCriterion> sortCriterionList;

    public void setSortCriterionList(List<SortCriterion> sortCriterionList) {
        this.sortCriterionList = sortCriterionList;
    }
}
