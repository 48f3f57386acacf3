package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.service.era.AdInterface;
import com.melveren.tivibucep.retrofit.service.era.RecommendationsInterface;
import com.melveren.tivibucep.retrofit.service.era.StaticVodInterface;
import com.melveren.tivibucep.util.Urls;

import java.util.List;

/**
 * The recommendation, static VOD list and ad calls of the ERA service, on the same host and with
 * the same reply handling as the OBA calls.
 */
public class ERAApi implements ERAApiInterface {

    private static ERAApi instance;

    public static ERAApi getInstance() {
        if (instance == null) {
            instance = new ERAApi();
        }
        return instance;
    }

    @Override
    public void getAds(EraAdRequestModel request, Ad.GetListener getListener) {
        OBAApi.enqueue(ApiClient.getClient().create(AdInterface.class).getAd(Urls.ERA_API, request.getPlatformId(),
                request.getAdType(), request.getAdEstate(), request.getSubscriberId(), request.getVodCategory(),
                request.getChannelId(), request.getProgramId(), request.getVodId(), request.getVodGenre(),
                request.getDeviceType(), request.getGeoLocation(), request.getDeviceModel()),
                getListener::onSuccess, getListener::onFailure);
    }

    @Override
    public void getReMovies(String subscriberId, Integer recommType, String vodId, String category, Integer num,
                            Integer recommEstate, String ebcs, Recommendations.GetListener getListener) {
        OBAApi.enqueue(ApiClient.getClient().create(RecommendationsInterface.class).getSuggestedMovie(Urls.ERA_API, subscriberId,
                recommType, vodId, category, num, recommEstate, ebcs), getListener::onSuccess, getListener::onFailure);
    }

    /**
     * The listener gets the category asked for with the list.
     */
    @Override
    public void getStaticVodMovies(Integer recommType, List<String> serviceIds, String category, Integer num, String offeringType,
                                   Integer ratingLevel, String ebcs, Integer pageSize, Integer pageNum,
                                   StaticVod.GetListener getListener) {
        OBAApi.enqueue(ApiClient.getClient().create(StaticVodInterface.class).getMovieList(Urls.ERA_API, recommType, serviceIds,
                category, num, offeringType, ratingLevel, ebcs, pageSize, pageNum),
                list -> getListener.onSuccess(list, category), (errorCode, message) -> getListener.onFailure(message));
    }

    /**
     * The listener gets the categories asked for with the list.
     */
    @Override
    public void getStaticVodMovies(Integer recommType, List<String> serviceIds, List<String> categories, Integer num,
                                   String offeringType, Integer ratingLevel, String ebcs, Integer pageSize, Integer pageNum,
                                   StaticVodSeries.GetListener getListener) {
        OBAApi.enqueue(ApiClient.getClient().create(StaticVodInterface.class).getSeriesList(Urls.ERA_API, recommType, serviceIds,
                categories, num, offeringType, ratingLevel, ebcs, pageSize, pageNum),
                list -> getListener.onSuccess(list, categories), (errorCode, message) -> getListener.onFailure(message));
    }
}
