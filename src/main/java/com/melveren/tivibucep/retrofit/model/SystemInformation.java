/*
 * Holds three URL strings from a JSON response, cdsHttpsUrl, scfUrl and cdsUrl, each bound through
 * SerializedName to the key of the same name.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemInformation {

    /**
     * Each value is stored as a raw string with no validation or normalisation, so a trailing
     * slash or a missing scheme reaches callers exactly as sent, and each may be null.
     */
    @SerializedName("cdsHttpsUrl")
    @Expose
    private String cdsHttpsUrl;
    @SerializedName("scfUrl")
    @Expose
    private String scfUrl;
    @SerializedName("cdsUrl")
    @Expose
    private String cdsUrl;

    public String getCdsHttpsUrl() {
        return cdsHttpsUrl;
    }

    public void setCdsHttpsUrl(String cdsHttpsUrl) {
        this.cdsHttpsUrl = cdsHttpsUrl;
    }

    public String getScfUrl() {
        return scfUrl;
    }

    public void setScfUrl(String scfUrl) {
        this.scfUrl = scfUrl;
    }

    public String getCdsUrl() {
        return cdsUrl;
    }

    public void setCdsUrl(String cdsUrl) {
        this.cdsUrl = cdsUrl;
    }

    @Override
    public String toString() {
        return "SystemInformation{" +
                "cdsHttpsUrl='" + cdsHttpsUrl + '\'' +
                ", scfUrl='" + scfUrl + '\'' +
                ", cdsUrl='" + cdsUrl + '\'' +
                '}';
    }
}
