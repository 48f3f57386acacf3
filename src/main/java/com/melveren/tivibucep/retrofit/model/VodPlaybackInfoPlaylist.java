package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Playback info for a playlist, adding how the segment group is used.
 */
public class VodPlaybackInfoPlaylist extends VodPlaybackInfo {

    @SerializedName("segmentGroupUsage")
    @Expose
    private String segmentGroupUsage;
    @SerializedName("segments")
    @Expose
    private List<VodPlaybackSegment> segments;

    public String getSegmentGroupUsage() {
        return segmentGroupUsage;
    }

    public void setSegmentGroupUsage(String segmentGroupUsage) {
        this.segmentGroupUsage = segmentGroupUsage;
    }

    /**
     * These overrides read and write the field declared here, so calls through a VodPlaybackInfo
     * reference reach this list rather than the parent's.
     */
    @Override
    public List<VodPlaybackSegment> getSegments() {
        return segments;
    }

    @Override
    public void setSegments(List<VodPlaybackSegment> segments) {
        this.segments = segments;
    }

    /**
     * Prints only the two fields declared here, not the inherited playback fields.
     */
    @Override
    public String toString() {
        return "VodPlaybackInfoPlaylist{" +
                "segmentGroupUsage='" + segmentGroupUsage + '\'' +
                ", segments=" + segments +
                '}';
    }
}
