/*
 * Contract a movie-detail screen implements so other code can push data into it: string setters
 * for poster, title, credits, date, duration and description, list setters for similar titles and
 * advisories, int visibility switches for its sections, and commands to show or dismiss loading,
 * play, restart, or show a toast. Every method returns void except getContext, so implementers
 * only receive values.
 */
package com.melveren.tivibucep.activity.moviedetail.view;

import android.content.Context;

import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public interface MovieDetailView
{
    void setMovieDetailPoster(String url);

    void setMovieDetailKitle(String url);

    void setMovieDetailTrailer(String url);

    void setMovieDetailMovieName(String movieName);

    void setMovieDetailMovieNameEng(String url);

    void setMovieDetailDirector(String url);

    void setMovieDetailStarring(String url);

    void setMovieDetailDate(String year);

    void setMovieDetailDuration(String duration);

    void setMovieDetailContent(String url);

    void setMovieDetailSimilarRecyclerAdapter(List<VodOffering> listViewStory);

    void setStarringsVisibility(int visibility);

    void setDirectorVisibility(int visibility);


    void setDuration(long currentDuration);

    void showLoadingProgressOrange();

    void dismissDialog();

    /**
     * Four independent flags, one per device kind, so any combination can be reported in one call.
     */
    void whichDeviceCanWatch(boolean isBox,boolean isMobile,boolean isPc,boolean isWeb);

    void isFromRibbon();

    Context getContext();

    void restartActivity();

    void setPreviewPlayerVisibility(int visibility);

    void setPreviewPlayer(String url);

    void setSeasonsVisibility(int visibility);

    void setSeasonsExpandable(SeasonsModel offeringByIds);

    void setMasterContainerVisibility(boolean isVisible);

    void setViewHeight();

    void playMovie();

    void setFavoriteImage(int drawable);

    /**
     * Takes a boxed Float, so a caller may pass null as well as a number.
     */
    void setIfFree(Float freeDuration);

    void setVodDetails(VodOffering vodOffering);

    void setAdvisories(List<String> advisories);

    void setOnFav(boolean b);

    void showToast(String string);

    void setSimilarMoviesVisibility(int similarMoviesVisibility);

    void setADs(boolean isSponsored);
}
