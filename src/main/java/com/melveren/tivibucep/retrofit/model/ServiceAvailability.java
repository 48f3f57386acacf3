/*
 * Holds two Boolean flags, local and network, read from JSON, and RadioChannel keeps one of these
 * under its pvr key.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceAvailability {

    /**
     * Both flags are wrapper Booleans, so a missing key yields null, and Boolean.TRUE.equals(...)
     * tests them without an unboxing exception.
     */
    @SerializedName("local")
    @Expose
    private Boolean local;
    @SerializedName("network")
    @Expose
    private Boolean network;

    public Boolean getLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public Boolean getNetwork() {
        return network;
    }

    public void setNetwork(Boolean network) {
        this.network = network;
    }

    @Override
    public String toString() {
        return "ServiceAvailability{" +
                "local=" + local +
                ", network=" + network +
                '}';
    }
}
