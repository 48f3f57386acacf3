/*
 * Loads related movies for a VOD id, then their offering details.
 */
package com.melveren.tivibucep.activity.onecikanlar.presenter;

import java.util.List;

public interface OneCikanlarPresenter {
    void getAllMovies(String vodId);
    void getAllMovieDetails(List<String> vodIdList);
}
