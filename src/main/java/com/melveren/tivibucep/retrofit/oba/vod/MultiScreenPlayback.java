/*
 * Callback contract for VOD multiscreen playback: success delivers a List of VodPlaybackInfo,
 * failure an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;

import java.util.List;

public class MultiScreenPlayback {

    public interface GetListener {
        void onSuccess(List<VodPlaybackInfo> vodPlaybackInfos);
        void onFailure(int responseCode, String responseMessage);
    }
}
