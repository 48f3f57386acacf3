/*
 * Carries the playback details of a timeshifted channel as Gson reads them: a mode string, channel
 * and variant ids, a list of PlaybackURI entries, three Long timing values and a list of
 * BookmarkProgram entries. Setters store references as given and getters return them, so the lists
 * are shared with whoever holds them. No relation among startTime, duration and offset is enforced
 * here.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeshiftMultiscreenChannelPlaybackInfo {

    /**
     * A free-form string, with no set of allowed values checked here.
     */
    @SerializedName("timeshiftMode")
    @Expose
    private String timeshiftMode;
    @SerializedName("channelId")
    @Expose
    private String channelId;
    /**
     * The order follows the JSON array, and the class does not choose among the URIs, so picking
     * one is left to the caller.
     */
    @SerializedName("playbackURIs")
    @Expose
    private List<PlaybackURI> playbackURIs = null;
    @SerializedName("variantId")
    @Expose
    private String variantId;
    /**
     * startTime, duration and offset are boxed Longs, so a missing key gives null, and assigning
     * getDuration() to a long unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("offset")
    @Expose
    private Long offset;
    @SerializedName("bookmarks")
    @Expose
    private List<BookmarkProgram> bookmarks = null;

    public String getTimeshiftMode() {
        return timeshiftMode;
    }

    public void setTimeshiftMode(String timeshiftMode) {
        this.timeshiftMode = timeshiftMode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<PlaybackURI> getPlaybackURIs() {
        return playbackURIs;
    }

    public void setPlaybackURIs(List<PlaybackURI> playbackURIs) {
        this.playbackURIs = playbackURIs;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public List<BookmarkProgram> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<BookmarkProgram> bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public String toString() {
        return "TimeshiftMultiscreenChannelPlaybackInfo{" +
                "timeshiftMode='" + timeshiftMode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", playbackURIs=" + playbackURIs +
                ", variantId='" + variantId + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", offset=" + offset +
                ", bookmarks=" + bookmarks +
                '}';
    }
}
