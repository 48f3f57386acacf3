/*
 * Groups what Gson parses for one recording's playback: its id and lists of
 * ContentAccessInformation, PlaybackURI and Bookmark objects. Lists are stored and returned by
 * reference. With no toString override, printing an instance shows only the default class name and
 * hash.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvrMultiscreenPlaybackInfo {
    @SerializedName("recordingId")
    @Expose
    private String recordingId;
    /**
     * The field name and the JSON key differ here (contentAccessInformation) and below
     * (bookmarks). Gson uses the annotation, so renaming the field keeps the mapping, while
     * editing the key text breaks it.
     */
    @SerializedName("contentAccessInformation")
    @Expose
    private List<ContentAccessInformation> contentAccessInformations;
    @SerializedName("playbackURIs")
    @Expose
    private List<PlaybackURI> playbackURIs;
    @SerializedName("bookmarks")
    @Expose
    private List<Bookmark> bookmarkRecordings;

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public List<ContentAccessInformation> getContentAccessInformations() {
        return contentAccessInformations;
    }

    public void setContentAccessInformations(List<ContentAccessInformation> contentAccessInformations) {
        this.contentAccessInformations = contentAccessInformations;
    }

    public List<PlaybackURI> getPlaybackURIs() {
        return playbackURIs;
    }

    public void setPlaybackURIs(List<PlaybackURI> playbackURIs) {
        this.playbackURIs = playbackURIs;
    }

    public List<Bookmark> getBookmarkRecordings() {
        return bookmarkRecordings;
    }

    public void setBookmarkRecordings(List<Bookmark> bookmarkRecordings) {
        this.bookmarkRecordings = bookmarkRecordings;
    }
}
