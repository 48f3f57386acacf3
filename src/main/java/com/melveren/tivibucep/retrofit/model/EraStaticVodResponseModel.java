/*
 * Models a reply made of a Result, a version string and a list of ReGroupList groups, mapped by
 * Gson from the JSON keys on each field, with plain getters and setters.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EraStaticVodResponseModel {

    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * reGroupList is null rather than an empty list when the JSON omits the key, so callers must
     * check it before iterating.
     */
    @SerializedName("reGroupList")
    @Expose
    private List<ReGroupList> reGroupList = null;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ReGroupList> getReGroupList() {
        return reGroupList;
    }

    public void setReGroupList(List<ReGroupList> reGroupList) {
        this.reGroupList = reGroupList;
    }

    @Override
    public String toString() {
        return "EraStaticVodResponseModel{" +
                "result=" + result +
                ", version='" + version + '\'' +
                ", reGroupList=" + reGroupList +
                '}';
    }

}
