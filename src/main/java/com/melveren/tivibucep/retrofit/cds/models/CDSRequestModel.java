/*
 * Gson model for a request body that holds a list of CriteriaModel entries, a timeSinceSync Long
 * and an immediateResponse flag, each with a plain getter and setter.
 */
package com.melveren.tivibucep.retrofit.cds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CDSRequestModel {

    @SerializedName("criteria")
    @Expose
    private List<CriteriaModel> criteria = null;
    @SerializedName("timeSinceSync")
    @Expose
    private Long timeSinceSync;
    @SerializedName("immediateResponse")
    @Expose
    private Boolean immediateResponse;

    public List<CriteriaModel> getCriteria() {
        return criteria;
    }

    public void setCriteria(List<CriteriaModel> criteria) {
        this.criteria = criteria;
    }

    public Long getTimeSinceSync() {
        return timeSinceSync;
    }

    public void setTimeSinceSync(Long timeSinceSync) {
        this.timeSinceSync = timeSinceSync;
    }

    public Boolean getImmediateResponse() {
        return immediateResponse;
    }

    public void setImmediateResponse(Boolean immediateResponse) {
        this.immediateResponse = immediateResponse;
    }

    @Override
    public String toString() {
        // For debugging only: timeSinceSync is printed inside single quotes, and any unset field
        // prints as null.
        return "CDSRequestModel{" +
                "criteria=" + criteria +
                ", timeSinceSync='" + timeSinceSync + '\'' +
                ", immediateResponse=" + immediateResponse +
                '}';
    }
}
