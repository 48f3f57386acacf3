/*
 * Callbacks through which the movie-list screen is driven: show and dismiss loading, and receive
 * item lists to display.
 */
package com.melveren.tivibucep.activity.movieall.view;

import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public interface MovieAllView {

    void showLoadingProgressOrange();

    void dismissDialog();

    void setAllMoviesRecyclerData(List<Object> movieAllList);

    void setMovieDetailSimilarRecyclerAdapter(List<VodOffering> mSimilarVodOfferings);
}
