/*
 * Declares one Retrofit GET that fetches timeshift playback data for a logical channel named in
 * the path.
 */
package com.melveren.tivibucep.retrofit.service.oba.timeshift;

import com.melveren.tivibucep.retrofit.model.TimeshiftMultiscreenChannelPlaybackInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MultiScreenLogicalChannelPlaybackInfoInterface {
    /**
     * Each element of streamingTypes and ecps becomes its own repeated query parameter. Any null
     * argument, including the Long timestamp, is left out of the URL, and the claimed user and
     * equipment ids are sent as query values.
     */
    @GET("{url}/private/timeshift/multiscreenLogicalChannelPlaybackInfo/{channelId}")
    Call<TimeshiftMultiscreenChannelPlaybackInfo> getPlaybackInfo(@Path("url") String url,
                                                                  @Path("channelId") String channelId,
                                                                  @Query("X-Claimed-UserId") String userId,
                                                                  @Query("X-Claimed-EquipmentId") String equipmentId,
                                                                  @Query("variantId") String variantId,
                                                                  @Query("streamingTypes") List<String> streamingTypes,
                                                                  @Query("ecps") List<String> ecps,
                                                                  @Query("timestamp") Long timestamp);
}
