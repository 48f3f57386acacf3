/*
 * Models a reply holding a Result, a version string and a list of ReList entries, filled by Gson
 * from the keys on each field; the accessors only pass values through.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EraMovieModel {
    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * The = null initializer sets the value the field would hold anyway, so a missing reList key
     * leaves it null and callers must check before iterating.
     */
    @SerializedName("reList")
    @Expose
    private List<ReList> reList = null;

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

    public List<ReList> getReList() {
        return reList;
    }

    public void setReList(List<ReList> reList) {
        this.reList = reList;
    }

    @Override
    public String toString() {
        return "EraMovieModel{" +
                "result=" + result +
                ", version='" + version + '\'' +
                ", reList=" + reList +
                '}';
    }
}
