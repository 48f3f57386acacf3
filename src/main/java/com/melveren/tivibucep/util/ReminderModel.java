package com.melveren.tivibucep.util;

/**
 * A program reminder as the alarm delivers it: channel, program and the alarm's request code.
 */
public class ReminderModel {

    private String channelName;
    private String programName;
    private String programId;
    private int requestCode;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
