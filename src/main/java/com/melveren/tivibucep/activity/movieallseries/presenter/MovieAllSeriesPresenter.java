/*
 * Contract for loading the items shown for a list of video categories.
 */
package com.melveren.tivibucep.activity.movieallseries.presenter;

import com.melveren.tivibucep.retrofit.model.VodCategory;

import java.util.List;

public interface MovieAllSeriesPresenter {
    void getAllMovies(List<VodCategory> vodCategoryList);
}
