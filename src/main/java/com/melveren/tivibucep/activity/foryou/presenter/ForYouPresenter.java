/*
 * Contract for loading the recommended movie list of one category.
 */
package com.melveren.tivibucep.activity.foryou.presenter;

public interface ForYouPresenter {

    void getAllMovies(String categoryId);

}
