/*
 * Carries a flag, a server address and a port that Gson parses from the JSON keys named in the
 * @SerializedName annotations. Boxed types leave absent keys as null, and the accessors pass
 * values through without validation.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MulticastRetInfo {
    @SerializedName("isReTransmissionEnabled")
    @Expose
    private Boolean isReTransmissionEnabled;
    @SerializedName("reTransmissionServerAddress")
    @Expose
    private String reTransmissionServerAddress;
    @SerializedName("reTransmissionServerPort")
    @Expose
    private Long reTransmissionServerPort;

    /**
     * May return null when the key was absent, so test for null before using the result as a
     * boolean.
     */
    public Boolean getReTransmissionEnabled() {
        return isReTransmissionEnabled;
    }

    public void setReTransmissionEnabled(Boolean reTransmissionEnabled) {
        isReTransmissionEnabled = reTransmissionEnabled;
    }

    public String getReTransmissionServerAddress() {
        return reTransmissionServerAddress;
    }

    public void setReTransmissionServerAddress(String reTransmissionServerAddress) {
        this.reTransmissionServerAddress = reTransmissionServerAddress;
    }

    public Long getReTransmissionServerPort() {
        return reTransmissionServerPort;
    }

    public void setReTransmissionServerPort(Long reTransmissionServerPort) {
        this.reTransmissionServerPort = reTransmissionServerPort;
    }

    /**
     * Builds a debug string with the address in single quotes, so a null address shows as 'null',
     * the same as the text null.
     */
    @Override
    public String toString() {
        return "MulticastRetInfo{" +
                "isReTransmissionEnabled=" + isReTransmissionEnabled +
                ", reTransmissionServerAddress='" + reTransmissionServerAddress + '\'' +
                ", reTransmissionServerPort=" + reTransmissionServerPort +
                '}';
    }
}
