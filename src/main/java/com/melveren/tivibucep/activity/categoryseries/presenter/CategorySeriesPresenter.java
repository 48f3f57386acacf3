/*
 * Declares presenter requests for a category's slider items and for one bookmarked VOD or program.
 */
package com.melveren.tivibucep.activity.categoryseries.presenter;

public interface CategorySeriesPresenter {
    void getViewPagerMovies(String categoryId);

    void getBookmarkedMovie(String movieOfferingId);

    void getBookmarkedProgram(String programId);
}
