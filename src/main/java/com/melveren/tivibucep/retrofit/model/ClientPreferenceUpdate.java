package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets one preference. Callers put JSON text into value for list-valued
 * preferences.
 */
public class ClientPreferenceUpdate {
    @SerializedName("value")
    @Expose
    private String value;

    public ClientPreferenceUpdate() {
    }

    public ClientPreferenceUpdate(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
