/*
 * Declares one public Retrofit GET for VOD categories that returns a single VodCategory object
 * rather than a list. The serviceIds and offeringTypes lists are expanded into repeated query
 * parameters, and null filters are omitted.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CategoriesInterface {
    @GET("{url}/public/vod/categories")
    Call<VodCategory> getVodCategories(@Path("url") String url,
                                                   @Query("language") String language,
                                                   @Query("serviceIds") List<String> serviceIds,
                                                   @Query("includeEmpty") Boolean includeEmpty,
                                                   @Query("offeringTypes") List<String> offeringTypes
    );
}
