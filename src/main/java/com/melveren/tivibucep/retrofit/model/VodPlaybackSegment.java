/*
 * Models one segment of a VOD playback, with its id, position, start and end values as Long, the
 * URLs to stream from, access information and restriction lists. Gson maps every field to the key
 * shown, and any key the JSON leaves out stays null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodPlaybackSegment {

    @SerializedName("segmentId")
    @Expose
    private String segmentId;
    /**
     * This is a boxed Integer and is null when the key is absent.
     */
    @SerializedName("position")
    @Expose
    private Integer position;
    /**
     * These are Long rather than Integer, so values above 2147483647 parse without overflow.
     * Either can be null, so computing endNPT minus startNPT, such as 61000 minus 1000 giving
     * 60000, must check both first.
     */
    @SerializedName("startNPT")
    @Expose
    private Long startNPT;
    @SerializedName("endNPT")
    @Expose
    private Long endNPT;
    /**
     * Holds URL strings in JSON order, and is null rather than empty when the key is missing.
     */
    @SerializedName("urls")
    @Expose
    private List<String> urls;
    @SerializedName("contentAccessInformation")
    @Expose
    private ContentAccessInformation contentAccessInformation;
    /**
     * This is a String rather than a Boolean, so any check on it has to compare text.
     */
    @SerializedName("displayRestricted")
    @Expose
    private String displayRestricted;
    /**
     * Holds the restricted types as plain strings, and is null when the key is missing.
     */
    @SerializedName("trickModeRestrictedTypes")
    @Expose
    private List<String> trickModeRestrictedTypes;
    @SerializedName("usageType")
    @Expose
    private String usageType;

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getStartNPT() {
        return startNPT;
    }

    public void setStartNPT(Long startNPT) {
        this.startNPT = startNPT;
    }

    public Long getEndNPT() {
        return endNPT;
    }

    public void setEndNPT(Long endNPT) {
        this.endNPT = endNPT;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public ContentAccessInformation getContentAccessInformation() {
        return contentAccessInformation;
    }

    public void setContentAccessInformation(ContentAccessInformation contentAccessInformation) {
        this.contentAccessInformation = contentAccessInformation;
    }

    public String getDisplayRestricted() {
        return displayRestricted;
    }

    public void setDisplayRestricted(String displayRestricted) {
        this.displayRestricted = displayRestricted;
    }

    public List<String> getTrickModeRestrictedTypes() {
        return trickModeRestrictedTypes;
    }

    public void setTrickModeRestrictedTypes(List<String> trickModeRestrictedTypes) {
        this.trickModeRestrictedTypes = trickModeRestrictedTypes;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    @Override
    public String toString() {
        // The nested contentAccessInformation prints through its own toString.
        return "VodPlaybackSegment{" +
                "segmentId='" + segmentId + '\'' +
                ", position=" + position +
                ", startNPT=" + startNPT +
                ", endNPT=" + endNPT +
                ", urls=" + urls +
                ", contentAccessInformation=" + contentAccessInformation +
                ", displayRestricted='" + displayRestricted + '\'' +
                ", trickModeRestrictedTypes=" + trickModeRestrictedTypes +
                ", usageType='" + usageType + '\'' +
                '}';
    }
}
