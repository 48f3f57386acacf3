package com.melveren.tivibucep.retrofit.cds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a change poll: the watched data references that changed, each with its new version.
 */
public class CDSResponseModel {

    @SerializedName("criteria")
    @Expose
    private List<CriteriaModel> criteria = null;

    public List<CriteriaModel> getCriteria() {
        return criteria;
    }
}
