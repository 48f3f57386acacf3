/*
 * Retrofit declaration for the ad endpoint: getAd builds one GET request whose path prefix comes
 * from the caller and whose filters are all query parameters, returning an unexecuted Call for an
 * EraAdResponseModel.
 */
package com.melveren.tivibucep.retrofit.service.era;

import com.melveren.tivibucep.retrofit.model.EraAdResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdInterface {
    /**
     * The path argument replaces {url}; any query argument passed as null is left out of the
     * request, which is why the numeric filters are boxed Integer rather than int.
     */
    @GET("{url}/browsing/ad?")
    Call<EraAdResponseModel> getAd(@Path("url") String path,
                                   @Query("platformId") Integer platformId,
                                   @Query("adType") Integer adType,
                                   @Query("adEstate") Integer adEstate,
                                   @Query("subscriberId") String subscriberId,
                                   @Query("vodCategory") String vodCategory,
                                   @Query("channelId") String channelId,
                                   @Query("programId") String programId,
                                   @Query("vodId") String vodId,
                                   @Query("vodGenre") String vodGenre,
                                   @Query("deviceType") Integer deviceType,
                                   @Query("geoLocation") String geoLocation,
                                   @Query("deviceModel") String deviceModel
    );
}
