/*
 * Defines one callback that yields PVR multiscreen playback info on success or an integer error
 * code and message on failure.
 */
package com.melveren.tivibucep.retrofit.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;

public class PvrMultiscreenPlayback
{
    public interface GetListener {
        void onSuccess(PvrMultiscreenPlaybackInfo pvrMultiscreenPlaybackInfo);

        void onFailure(int errorCode, String errorMessage);
    }
}
