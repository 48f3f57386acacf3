/*
 * Declares one Retrofit GET that lists VOD rentals for the claimed user. An optional serviceType
 * query value narrows the list and is dropped when null.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodRental;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RentalsInterface {
    @GET("{url}/private/vod/rentals")
    Call<List<VodRental>> getVodRentals(@Path("url") String url,
                                        @Query("X-Claimed-UserId") String userId,
                                        @Query("serviceType") String serviceType
    );
}
