/*
 * Retrofit declaration for the static VOD browsing endpoint, with two methods that hit the same
 * GET path and both return an EraStaticVodResponseModel. They differ only in how category is sent:
 * the movie variant takes one string, the series variant a list. Both take a list of service ids
 * and page through results with pageSize and pageNum.
 */
package com.melveren.tivibucep.retrofit.service.era;

import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StaticVodInterface {
    /**
     * Each serviceId element becomes its own query pair, e.g. ids [a, b] give
     * serviceId=a&serviceId=b; an empty list adds nothing and a null list or scalar omits that
     * parameter.
     */
    @GET("{url}/browsing/staticVod")
    Call<EraStaticVodResponseModel> getMovieList(@Path("url") String path,
                                                 @Query("recommType") Integer recommType,
                                                 @Query("serviceId") List<String> serviceId,
                                                 @Query("category") String category,
                                                 @Query("num") Integer num,
                                                 @Query("offeringType") String offeringType,
                                                 @Query("ratingLevel") Integer ratingLevel,
                                                 @Query("ebcs") String ebcs,
                                                 @Query("pageSize") Integer pageSize,
                                                 @Query("pageNum") Integer pageNum);

    /**
     * Same path as getMovieList; category here repeats like serviceId, one pair per list element,
     * so several categories go in one request.
     */
    @GET("{url}/browsing/staticVod")
    Call<EraStaticVodResponseModel> getSeriesList(@Path("url") String path,
                                                  @Query("recommType") Integer recommType,
                                                  @Query("serviceId") List<String> serviceId,
                                                  @Query("category") List<String> category,
                                                  @Query("num") Integer num,
                                                  @Query("offeringType") String offeringType,
                                                  @Query("ratingLevel") Integer ratingLevel,
                                                  @Query("ebcs") String ebcs,
                                                  @Query("pageSize") Integer pageSize,
                                                  @Query("pageNum") Integer pageNum);
}
