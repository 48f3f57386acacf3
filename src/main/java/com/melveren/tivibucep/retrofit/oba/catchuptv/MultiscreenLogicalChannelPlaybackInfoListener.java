/*
 * Declares one callback for multiscreen channel playback info: onSuccess receives the info object,
 * and onFailure receives an integer error code and message.
 */
package com.melveren.tivibucep.retrofit.oba.catchuptv;

import com.melveren.tivibucep.retrofit.model.CatchupTvMultiscreenChannelPlaybackInfo;

public class MultiscreenLogicalChannelPlaybackInfoListener
{
    public interface GetListener {
        void onSuccess(CatchupTvMultiscreenChannelPlaybackInfo catchupTvMultiscreenChannelPlaybackInfo);

        void onFailure(int errorCode, String errorMessage);
    }
}
