/*
 * Extends VodOfferingDetailed with the preview and full-view segment lists of a static playlist
 * offering, plus a group-usage string for each list. All four fields are bound to JSON keys for
 * Gson. The accessors store and return values unchanged.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodStaticPlaylistOffering extends VodOfferingDetailed {

    /**
     * Both segment lists stay null when their keys are missing, so check before iterating.
     */
    @Expose
    @SerializedName("previewSegments")
    private List<VodOfferingSegment> previewSegments = null;
    @Expose
    @SerializedName("viewSegments")
    private List<VodOfferingSegment> viewSegments = null;
    @Expose
    @SerializedName("previewSegmentGroupUsage")
    private String previewSegmentGroupUsage;
    @Expose
    @SerializedName("viewSegmentGroupUsage")
    private String viewSegmentGroupUsage;

    public List<VodOfferingSegment> getPreviewSegments() {
        return previewSegments;
    }

    public void setPreviewSegments(List<VodOfferingSegment> previewSegments) {
        this.previewSegments = previewSegments;
    }

    public List<VodOfferingSegment> getViewSegments() {
        return viewSegments;
    }

    public void setViewSegments(List<VodOfferingSegment> viewSegments) {
        this.viewSegments = viewSegments;
    }

    public String getPreviewSegmentGroupUsage() {
        return previewSegmentGroupUsage;
    }

    public void setPreviewSegmentGroupUsage(String previewSegmentGroupUsage) {
        this.previewSegmentGroupUsage = previewSegmentGroupUsage;
    }

    public String getViewSegmentGroupUsage() {
        return viewSegmentGroupUsage;
    }

    public void setViewSegmentGroupUsage(String viewSegmentGroupUsage) {
        this.viewSegmentGroupUsage = viewSegmentGroupUsage;
    }


    /**
     * Prints only the four fields declared here. Inherited VodOfferingDetailed fields are left out
     * because super.toString() is not called.
     */
    @Override
    public String toString() {
        return "VodStaticPlaylistOffering{" +
                "previewSegments=" + previewSegments +
                ", viewSegments=" + viewSegments +
                ", previewSegmentGroupUsage=" + previewSegmentGroupUsage +
                ", viewSegmentGroupUsage=" + viewSegmentGroupUsage +
                '}';
    }
}
