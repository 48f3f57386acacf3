/*
 * Declares the data requests a category screen makes: carousel movies and bookmarked items.
 */
package com.melveren.tivibucep.activity.category.presenter;

public interface CategoryPresenter {
    void getViewPagerMovies(String vodCategory);

    void getBookmarkedMovie(String vodId);

    void getBookmarkedProgram(String s);
}
