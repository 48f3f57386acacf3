package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One error of the batch log: the class it came from, its level ("ERROR" or "CRITICAL"), the
 * sequence number, when it happened, the message, the error code ("N/A" when there is none) and
 * a flag.
 */
public class BatchLoggingBody {

    @Expose
    @SerializedName("className")
    private String className;
    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("sequence")
    private int sequence;
    @Expose
    @SerializedName("time")
    private long time;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("flag")
    private int flag;

    public BatchLoggingBody(String className, String level, int sequence, long time, String message, String code, int flag) {
        this.className = className;
        this.level = level;
        this.sequence = sequence;
        this.time = time;
        this.message = message;
        this.code = code;
        this.flag = flag;
    }
}
