/*
 * One channel viewing event that Gson writes into the events list of ChannelRatingLogging. It has
 * no accessors, so its values are fixed by the constructor.
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelRatingLoggingBody {

    /**
     * The long and int fields always appear in the JSON. With Gson's default settings, the String
     * fields are omitted when null.
     */
    @Expose
    @SerializedName("channelViewID")
    private long channelViewID;

    @Expose
    @SerializedName("channelName")
    private String channelName;

    @Expose
    @SerializedName("channelID")
    private String channelID;

    @Expose
    @SerializedName("streamFlag")
    private int streamFlag;

    @Expose
    @SerializedName("logTime")
    private long logTime;

    public ChannelRatingLoggingBody(long channelViewID, String channelName, String channelID, int streamFlag, long logTime) {
        this.channelViewID = channelViewID;
        this.channelName = channelName;
        this.channelID = channelID;
        this.streamFlag = streamFlag;
        this.logTime = logTime;
    }
}
