package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatchupTvMultiscreenChannelPlaybackInfo {
    @SerializedName("playbackURIs")
    @Expose
    private List<PlaybackURI> playbackURIs;

    public List<PlaybackURI> getPlaybackURIs() {
        return playbackURIs;
    }
}
