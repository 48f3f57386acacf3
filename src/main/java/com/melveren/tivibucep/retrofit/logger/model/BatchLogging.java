/*
 * Gson-mapped request body for sendBatchLog. It holds a list of device model strings under
 * "deviceModel" and a list of BatchLoggingBody entries under "batch".
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchLogging {

    @Expose
    @SerializedName("deviceModel")
    private List<String> deviceModel;

    @Expose
    @SerializedName("batch")
    private List<com.melveren.tivibucep.retrofit.logger.model.BatchLoggingBody> batch;

    /**
     * Leaves both lists null, so the setters must fill them before the body is sent. Gson can also
     * use this constructor when building the object.
     */
    public BatchLogging() {
    }

    /**
     * Keeps the given list references rather than copies, so later changes to those lists appear
     * in this body when it is serialized.
     */
    public BatchLogging(List<String> deviceModel, List<com.melveren.tivibucep.retrofit.logger.model.BatchLoggingBody> batch) {
        this.deviceModel = deviceModel;
        this.batch = batch;
    }


    public List<String> getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(List<String> deviceModel) {
        this.deviceModel = deviceModel;
    }


    public List<com.melveren.tivibucep.retrofit.logger.model.BatchLoggingBody> getBatch() {
        return batch;
    }

    public void setBatch(List<com.melveren.tivibucep.retrofit.logger.model.BatchLoggingBody> batch) {
        this.batch = batch;
    }

}
