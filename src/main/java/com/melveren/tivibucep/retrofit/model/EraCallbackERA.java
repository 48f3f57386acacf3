/*
 * Holds the callback strings for an ad's tracking events, one per event: impression, click, start,
 * first quarter, midpoint, third quarter and skip. Gson fills the fields from the JSON keys given
 * in @SerializedName, and EraAdObjects.getCallbackERA returns it. The accessors do no work of
 * their own, so any event missing from the JSON reads back as null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EraCallbackERA {
    /**
     * Every field is a String and nothing checks its form here. A caller that acts on one of these
     * values must handle null for events the JSON left out.
     */
    @SerializedName("impression")
    @Expose
    private String impression;

    @SerializedName("click")
    @Expose
    private String click;

    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("firstQuarter")
    @Expose
    private String firstQuarter;

    @SerializedName("midPoint")
    @Expose
    private String midPoint;

    @SerializedName("thirdQuarter")
    @Expose
    private String thirdQuarter;

    @SerializedName("skip")
    @Expose
    private String skip;

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getFirstQuarter() {
        return firstQuarter;
    }

    public void setFirstQuarter(String firstQuarter) {
        this.firstQuarter = firstQuarter;
    }

    public String getMidPoint() {
        return midPoint;
    }

    public void setMidPoint(String midPoint) {
        this.midPoint = midPoint;
    }

    public String getThirdQuarter() {
        return thirdQuarter;
    }

    public void setThirdQuarter(String thirdQuarter) {
        this.thirdQuarter = thirdQuarter;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    @Override
    public String toString() {
        // Each value is printed between single quotes, so an absent one shows as 'null'.
        return "EraCallbackERA{" +
                "impression='" + impression + '\'' +
                ", click='" + click + '\'' +
                ", start='" + start + '\'' +
                ", firstQuarter='" + firstQuarter + '\'' +
                ", midPoint='" + midPoint + '\'' +
                ", thirdQuarter='" + thirdQuarter + '\'' +
                ", skip='" + skip + '\'' +
                '}';
    }
}
