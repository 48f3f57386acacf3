package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One broadcast programme of a channel's guide. Times are epoch milliseconds.
 */
public class Program {
    @SerializedName("programId")
    @Expose
    private String programId;
    @SerializedName("channelId")
    @Expose
    private String channelId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("genre")
    @Expose
    private List<String> genre;
    @SerializedName("customData")
    @Expose
    private List<NameValuePair> customData;
    /**
     * Not in the JSON: the guide list marks the first programme of a day with it.
     */
    private Boolean first;

    public String getProgramId() {
        return programId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getDuration() {
        return duration;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getGenre() {
        return genre;
    }

    public List<NameValuePair> getCustomData() {
        return customData;
    }

    public Boolean getFirst() {
        return first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }
}
