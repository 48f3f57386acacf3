/*
 * Callback contract for timeshift multiscreen channel playback info: success delivers one
 * TimeshiftMultiscreenChannelPlaybackInfo, failure an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.timeshift;

import com.melveren.tivibucep.retrofit.model.TimeshiftMultiscreenChannelPlaybackInfo;

public class MultiscreenLogicalChannelPlaybackInfoListener {

    public interface GetListener {
        void onSuccess(TimeshiftMultiscreenChannelPlaybackInfo timeshiftMultiscreenChannelPlaybackInfo);
        void onFailure(int responseCode, String responseMessage);
    }
}
