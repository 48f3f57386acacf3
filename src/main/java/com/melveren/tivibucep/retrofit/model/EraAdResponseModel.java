/*
 * Receives the ad server's reply as Gson parses it: a Result, a version string, the adEstate
 * number and a list of EraAdGroupList entries, each bound by its @SerializedName key. The
 * accessors only pass values through.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EraAdResponseModel {
    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("adEstate")
    @Expose
    private Integer adEstate;

    /**
     * adGroupList stays null, not empty, when the key is missing, so callers that iterate it need
     * a null check. For a List field, Gson fills an ArrayList by default.
     */
    @SerializedName("adGroupList")
    @Expose
    private List<EraAdGroupList> adGroupList;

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

    public Integer getAdEstate() {
        return adEstate;
    }

    public void setAdEstate(Integer adEstate) {
        this.adEstate = adEstate;
    }

    public List<EraAdGroupList> getAdGroupList() {
        return adGroupList;
    }

    public void setAdGroupList(List<EraAdGroupList> adGroupList) {
        this.adGroupList = adGroupList;
    }

    @Override
    public String toString() {
        return "EraAdResponseModel{" +
                "result=" + result +
                ", version='" + version + '\'' +
                ", adEstate=" + adEstate +
                ", adGroupList=" + adGroupList +
                '}';
    }
}
