/*
 * Requests the claimed user's purchases between startTime and stopTime under the caller's url
 * prefix.
 */
package com.melveren.tivibucep.retrofit.service.oba.charging;

import com.melveren.tivibucep.retrofit.model.Purchase;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchasesInterface {
    /**
     * The bounds are boxed Longs, so either may be null. In that case Retrofit leaves out that
     * query parameter and sends no bound for it.
     */
    @GET("{url}/private/charging/purchases")
    Call<List<Purchase>> getPurchases(@Path("url") String url,
                                      @Query("X-Claimed-UserId") String userId,
                                      @Query("startTime") Long startTime,
                                      @Query("stopTime") Long stopTime);
}
