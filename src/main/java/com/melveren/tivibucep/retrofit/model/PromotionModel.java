package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the promotion code server. errorCode 0 means success; returnVal then holds the code
 * id, otherwise the reason.
 */
public class PromotionModel {
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("returnVal")
    @Expose
    private String returnVal;

    public int getErrorCode() {
        return errorCode;
    }

    public String getReturnVal() {
        return returnVal;
    }
}
