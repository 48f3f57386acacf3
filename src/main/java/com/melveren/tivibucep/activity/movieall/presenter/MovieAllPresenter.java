/*
 * Operations for loading movie lists into one screen: by service and sort, by id list, favorites,
 * and movies similar to one id.
 */
package com.melveren.tivibucep.activity.movieall.presenter;

import java.util.List;

public interface MovieAllPresenter {
    void getAllMovies(String serviceId, String sort);

    void getVodOfferings(List<String> vodIds);

    void getVodOfferingsSpecial(List<String> vodIds);

    void getFavoriteMovies();

    void getSimilarMovies(String vodId);
}
