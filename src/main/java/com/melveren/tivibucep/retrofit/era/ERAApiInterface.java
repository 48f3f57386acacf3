/*
 * Declares four asynchronous request methods that deliver their results through listener objects
 * instead of return values. Recommendations are requested per subscriber and VOD, and static VOD
 * lists are paged by pageSize and pageNum.
 */
package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;

import java.util.List;

public interface ERAApiInterface {
    void getAds(EraAdRequestModel request, Ad.GetListener getListener);

    void getReMovies(String subscriberId, Integer recommType, String vodId, String category, Integer num, Integer recommEstate, String ebcs, Recommendations.GetListener getListener);

    /**
     * This overload takes a single category and reports through StaticVod.GetListener, whose
     * success callback receives one idTag string.
     */
    void getStaticVodMovies(Integer recommType, List<String> serviceIds, String category, Integer num, String offeringType, Integer ratingLevel, String ebcs, Integer pageSize, Integer pageNum, StaticVod.GetListener getListener);

    /**
     * This overload takes a list of categories and reports through StaticVodSeries.GetListener,
     * whose success callback receives a list of id tags instead of a single one.
     */
    void getStaticVodMovies(Integer recommType, List<String> serviceIds, List<String> categories, Integer num, String offeringType, Integer ratingLevel, String ebcs, Integer pageSize, Integer pageNum, StaticVodSeries.GetListener getListener);
}
