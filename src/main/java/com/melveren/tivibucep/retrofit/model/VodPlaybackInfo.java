/*
 * Describes how to play one VOD item: identifiers and streaming settings as strings, a list of
 * bookmarks, and a list of playback segments that each carry their own URLs and time range. Gson
 * fills every field from the keys shown, and any absent key leaves its field null.
 * VodPlaybackInfoPlaylist extends this class and uses the segments list here through the getter
 * and setter.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodPlaybackInfo {

    @SerializedName("vodId")
    @Expose
    private String vodId;
    @SerializedName("viewType")
    @Expose
    private String viewType;
    @SerializedName("streamingType")
    @Expose
    private String streamingType;
    @SerializedName("streamingMethod")
    @Expose
    private String streamingMethod;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is a boxed Boolean, so it is null when absent, and unboxing it in a condition then
     * throws NullPointerException.
     */
    @SerializedName("scfUriEnabled")
    @Expose
    private Boolean scfUriEnabled;
    @SerializedName("bookmarks")
    @Expose
    private List<Bookmark> bookmarks;
    @SerializedName("supportedEcp")
    @Expose
    private String supportedEcp;
    /**
     * This is the only segments list Gson fills, including for VodPlaybackInfoPlaylist, whose own
     * field of the same name is transient.
     */
    @SerializedName("segments")
    @Expose
    private List<VodPlaybackSegment> segments;

    /**
     * Subclasses reach this private field only through these two methods, which
     * VodPlaybackInfoPlaylist overrides by calling straight back to them.
     */
    public List<VodPlaybackSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<VodPlaybackSegment> segments) {
        this.segments = segments;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getStreamingType() {
        return streamingType;
    }

    public void setStreamingType(String streamingType) {
        this.streamingType = streamingType;
    }

    public String getStreamingMethod() {
        return streamingMethod;
    }

    public void setStreamingMethod(String streamingMethod) {
        this.streamingMethod = streamingMethod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getScfUriEnabled() {
        return scfUriEnabled;
    }

    public void setScfUriEnabled(Boolean scfUriEnabled) {
        this.scfUriEnabled = scfUriEnabled;
    }

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public String getSupportedEcp() {
        return supportedEcp;
    }

    public void setSupportedEcp(String supportedEcp) {
        this.supportedEcp = supportedEcp;
    }

    @Override
    public String toString() {
        // Prints segments and bookmarks through each element's toString, so a response with many
        // segments produces a long string.
        return "VodPlaybackInfo{" +
                "vodId='" + vodId + '\'' +
                ", viewType='" + viewType + '\'' +
                ", streamingType='" + streamingType + '\'' +
                ", streamingMethod='" + streamingMethod + '\'' +
                ", type='" + type + '\'' +
                ", scfUriEnabled=" + scfUriEnabled +
                ", bookmarks=" + bookmarks +
                ", supportedEcp='" + supportedEcp + '\'' +
                ", segments=" + segments +
                '}';
    }
}
