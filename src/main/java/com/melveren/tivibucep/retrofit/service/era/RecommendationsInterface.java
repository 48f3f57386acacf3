/*
 * Retrofit declaration for the recommendation endpoint: getSuggestedMovie returns an unexecuted
 * Call for an EraMovieModel, built from a caller-supplied path prefix and query parameters.
 */
package com.melveren.tivibucep.retrofit.service.era;

import com.melveren.tivibucep.retrofit.model.EraMovieModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecommendationsInterface {
    /**
     * Null arguments are omitted from the query string; boxed Integer lets recommType, num and
     * recommEstate be left out this way.
     */
    @GET("{url}/browsing/re")
    Call<EraMovieModel> getSuggestedMovie(@Path("url") String path,
                                          @Query("subscriberId") String subscriberId,
                                          @Query("recommType") Integer recommType,
                                          @Query("vodId") String vodId,
                                          @Query("category") String category,
                                          @Query("num") Integer num,
                                          @Query("recommEstate") Integer recommEstate,
                                          @Query("ebcs") String ebcs);
}
