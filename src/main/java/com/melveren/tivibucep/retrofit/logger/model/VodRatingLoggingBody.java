/*
 * One VOD viewing event that Gson writes into the events list of VodRatingLogging. Unlike
 * ChannelRatingLoggingBody, it has a getter and setter for every field, so an instance can be
 * changed after construction.
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodRatingLoggingBody {

    @Expose
    @SerializedName("vodViewID")
    private long vodViewID;

    @Expose
    @SerializedName("vodName")
    private String vodName;

    @Expose
    @SerializedName("vodID")
    private String vodID;

    /**
     * vodType and vodSegment are primitive ints, so each always serializes, as 0 if no other value
     * was given. Their numeric codes are not interpreted anywhere in this class.
     */
    @Expose
    @SerializedName("vodType")
    private int vodType;

    @Expose
    @SerializedName("vodSegment")
    private int vodSegment;

    /**
     * No unit or epoch for logTime is fixed by this class, so the caller and the receiving server
     * must use the same one.
     */
    @Expose
    @SerializedName("logTime")
    private long logTime;

    /**
     * Takes every field by position. vodName and vodID are both Strings, and viewID and logTime
     * are both longs, so passing either pair in swapped order still compiles.
     */
    public VodRatingLoggingBody(long vodViewID, String vodName, String vodID, int vodType, int vodSegment, long logTime) {
        this.vodViewID = vodViewID;
        this.vodName = vodName;
        this.vodID = vodID;
        this.vodType = vodType;
        this.vodSegment = vodSegment;
        this.logTime = logTime;
    }

    public long getVodViewID() {
        return vodViewID;
    }

    public void setVodViewID(long vodViewID) {
        this.vodViewID = vodViewID;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodID() {
        return vodID;
    }

    public void setVodID(String vodID) {
        this.vodID = vodID;
    }

    public int getVodType() {
        return vodType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public int getVodSegment() {
        return vodSegment;
    }

    public void setVodSegment(int vodSegment) {
        this.vodSegment = vodSegment;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }
}
