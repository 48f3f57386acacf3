package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a click on an ad opens; value is the VOD id (digits) or another target.
 */
public class EraClickAction {
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
