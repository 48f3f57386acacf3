/*
 * Loads VOD offerings for the last-added screen, by service or by ids.
 */
package com.melveren.tivibucep.activity.lastadded.presenter;

import java.util.List;

public interface LastAddedPresenter {

    void getAllMoviesOfferings(String serviceType,String headerTitle);

    void getAllVodMovies(List<String> vodIdList);

}
