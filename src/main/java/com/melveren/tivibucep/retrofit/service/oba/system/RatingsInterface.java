/*
 * Declares one public Retrofit GET that returns the list of system ratings from the given url
 * prefix.
 */
package com.melveren.tivibucep.retrofit.service.oba.system;

import com.melveren.tivibucep.retrofit.model.Rating;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RatingsInterface {
    @GET("{url}/public/system/ratings")
    Call<List<Rating>> getSystemRatings(@Path("url") String url);
}
