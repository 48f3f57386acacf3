/*
 * Contract the movie player screen implements so a presenter can start playback from a URL, pass
 * bookmark and catch-up data, set the title and duration, show messages and close the screen.
 */
package com.melveren.tivibucep.activity.movieplayer.view;

import com.melveren.tivibucep.retrofit.model.CatchupTvMultiscreenChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;

import java.util.List;

public interface MoviePlayerView {
    void initPlayer(String url);

    /**
     * getBookmark is overloaded for catch-up, recorded and VOD playback info; the argument's
     * static type picks the overload.
     */
    void getBookmark(CatchupTvMultiscreenChannelPlaybackInfo catchupTvMultiscreenChannelPlaybackInfo);

    void getBookmark(PvrMultiscreenPlaybackInfo pvrMultiscreenPlaybackInfo);

    void getBookmark(List<VodPlaybackInfo> vodPlaybackInfo);

    void setCatchup(List<VodPlaybackInfo> vodOffering);

    void setTitle(String title);

    void showToast(String toastString);

    void serviceNotActivated();

    void setDuration(String getMaxDurationForSeekBar);

    void setFavorite();

    void backButtonPressed();

    void finishActivity();
}
