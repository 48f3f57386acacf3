/*
 * Declares one Retrofit GET that lists VOD services for the claimed user. The three Boolean
 * exclusion flags are optional: a null flag is left out of the query so the server default
 * applies, and the others are sent as true or false.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodService;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServicesInterface {
    @GET("{url}/private/vod/services")
    Call<List<VodService>> getVodServices(@Path("url") String url,
                                          @Query("X-Claimed-UserId") String userId,
                                          @Query("excludeNonSubscribedServices") Boolean excludeNonSubscribedServices,
                                          @Query("excludeNonAllowedEbcs") Boolean excludeNonAllowedEbcs,
                                          @Query("excludeCategoryTree") Boolean excludeCategoryTree
    );
}
