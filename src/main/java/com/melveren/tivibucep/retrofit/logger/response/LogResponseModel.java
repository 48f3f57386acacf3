/*
 * Gson-parsed reply handed to every logger success callback. getStatus returns the "status"
 * string, or null when the reply lacks that key.
 */
package com.melveren.tivibucep.retrofit.logger.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogResponseModel {

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
