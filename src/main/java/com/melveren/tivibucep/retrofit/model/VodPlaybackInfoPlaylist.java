/*
 * Playlist form of playback info that adds a segmentGroupUsage string and otherwise keeps its
 * segments in the parent's list.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodPlaybackInfoPlaylist extends VodPlaybackInfo {

    @SerializedName("segmentGroupUsage")
    @Expose
    private String segmentGroupUsage;
    /**
     * transient makes Gson skip this field, because otherwise Gson would find two fields named
     * segments in the class hierarchy and refuse to build an adapter for the class.
     */
    @SerializedName("segments")
    @Expose
    private transient List<VodPlaybackSegment> segments;

    public String getSegmentGroupUsage() {
        return segmentGroupUsage;
    }

    public void setSegmentGroupUsage(String segmentGroupUsage) {
        this.segmentGroupUsage = segmentGroupUsage;
    }

    /**
     * These overrides read and write the inherited list, which is the one Gson fills from the
     * "segments" JSON field.
     */
    @Override
    public List<VodPlaybackSegment> getSegments() {
        return super.getSegments();
    }

    @Override
    public void setSegments(List<VodPlaybackSegment> segments) {
        super.setSegments(segments);
    }

    @Override
    public String toString() {
        // Reads segments through getSegments(), so the output shows the parent's list rather than
        // the transient field here.
        return "VodPlaybackInfoPlaylist{" +
                "segmentGroupUsage='" + segmentGroupUsage + '\'' +
                ", segments=" + getSegments() +
                '}';
    }
}
