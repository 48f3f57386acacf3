/*
 * Gathers per-program flags that Gson parses from JSON: four nullable Booleans plus one
 * PvrRecordingType field and one TimeshiftRecordingType field, which Gson converts according to
 * those types. Accessors pass values through, so a missing key leaves its field null, and a caller
 * must decide what null means before treating a flag as off.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramFlags {
    @SerializedName("catchupTV")
    @Expose
    private Boolean catchupTV;
    @SerializedName("payPerView")
    @Expose
    private Boolean payPerView;
    /**
     * Unlike the Boolean flags, pvr and timeshift hold typed values, so whether a recording option
     * applies is read from the returned object rather than from true or false.
     */
    @SerializedName("pvr")
    @Expose
    private PvrRecordingType pvr;
    @SerializedName("timeshift")
    @Expose
    private TimeshiftRecordingType timeshift;
    @SerializedName("startOver")
    @Expose
    private Boolean startOver;
    @SerializedName("pvrDownloadable")
    @Expose
    private Boolean pvrDownloadable;

    public Boolean getCatchupTV() {
        return catchupTV;
    }

    public void setCatchupTV(Boolean catchupTV) {
        this.catchupTV = catchupTV;
    }

    public Boolean getPayPerView() {
        return payPerView;
    }

    public void setPayPerView(Boolean payPerView) {
        this.payPerView = payPerView;
    }

    public PvrRecordingType getPvr() {
        return pvr;
    }

    public void setPvr(PvrRecordingType pvr) {
        this.pvr = pvr;
    }

    public TimeshiftRecordingType getTimeshift() {
        return timeshift;
    }

    public void setTimeshift(TimeshiftRecordingType timeshift) {
        this.timeshift = timeshift;
    }

    public Boolean getStartOver() {
        return startOver;
    }

    public void setStartOver(Boolean startOver) {
        this.startOver = startOver;
    }

    public Boolean getPvrDownloadable() {
        return pvrDownloadable;
    }

    public void setPvrDownloadable(Boolean pvrDownloadable) {
        this.pvrDownloadable = pvrDownloadable;
    }

    /**
     * Prints pvr and timeshift through their own toString.
     */
    @Override
    public String toString() {
        return "ProgramFlags{" +
                "catchupTV=" + catchupTV +
                ", payPerView=" + payPerView +
                ", pvr=" + pvr +
                ", timeshift=" + timeshift +
                ", startOver=" + startOver +
                ", pvrDownloadable=" + pvrDownloadable +
                '}';
    }
}
