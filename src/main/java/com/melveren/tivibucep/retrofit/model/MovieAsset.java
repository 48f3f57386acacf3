/*
 * Holds one asset of a movie as Gson parses it: an audio type string, an HD flag, a list of ECP
 * strings, and metadata as NameListPair entries, each bound to its JSON key.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieAsset {
    @SerializedName("audioType")
    @Expose
    private String audioType;

    @SerializedName("videoHd")
    @Expose
    private Boolean videoHd;

    /**
     * ecps and movieMetadata start as null and remain null when their keys are absent. An empty
     * JSON array gives an empty list instead, so callers must either tell the two cases apart or
     * check for both.
     */
    @SerializedName("ecps")
    @Expose
    private List<String> ecps = null;

    @SerializedName("movieMetadata")
    @Expose
    private List<NameListPair> movieMetadata = null;

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public Boolean getVideoHd() {
        return videoHd;
    }

    public void setVideoHd(Boolean videoHd) {
        this.videoHd = videoHd;
    }

    public List<String> getEcps() {
        return ecps;
    }

    public void setEcps(List<String> ecps) {
        this.ecps = ecps;
    }

    public List<NameListPair> getMovieMetadata() {
        return movieMetadata;
    }

    public void setMovieMetadata(List<NameListPair> movieMetadata) {
        this.movieMetadata = movieMetadata;
    }

    @Override
    public String toString() {
        return "MovieAsset{" +
                "audioType='" + audioType + '\'' +
                ", videoHd=" + videoHd +
                ", ecps=" + ecps +
                ", movieMetadata=" + movieMetadata +
                '}';
    }
}
