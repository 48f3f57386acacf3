/*
 * Wraps one list of strings that Gson reads from the ecps key. The field starts as null and stays
 * null when the key is missing.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewAsset {
    @SerializedName("ecps")
    @Expose
    private java.util.List<String> ecps = null;

    public java.util.List<String> getEcps() {
        return ecps;
    }

    public void setEcps(java.util.List<String> ecps) {
        this.ecps = ecps;
    }

    @Override
    public String toString() {
        return "PreviewAsset{" +
                "ecps=" + ecps +
                '}';
    }
}
