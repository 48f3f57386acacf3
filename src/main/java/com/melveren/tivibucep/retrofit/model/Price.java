package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * amount is in kuruş (hundredths of a lira).
 */
public class Price {
    @SerializedName("amount")
    @Expose
    private Float amount;

    public Float getAmount() {
        return amount;
    }
}
