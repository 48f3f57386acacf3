/*
 * Presenter contract for loading slider movies and a bookmarked movie or program.
 */
package com.melveren.tivibucep.activity.watchagain.presenter;

public interface WatchAgainPresenter {
    void getViewPagerMovies();

    void getBookmarkedMovie(String offeringId);

    void getBookmarkedProgram(String programId);
}
