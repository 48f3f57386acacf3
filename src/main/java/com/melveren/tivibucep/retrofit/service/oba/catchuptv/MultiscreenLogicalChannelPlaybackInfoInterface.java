/*
 * Fetches catch-up playback information for one programme on one logical channel. The ids go in
 * the path, and user, equipment, streaming types and ecps are added as query parameters.
 */
package com.melveren.tivibucep.retrofit.service.oba.catchuptv;

import com.melveren.tivibucep.retrofit.model.CatchupTvMultiscreenChannelPlaybackInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MultiscreenLogicalChannelPlaybackInfoInterface {
    /**
     * encoded = false makes Retrofit percent-encode each id. A value such as a/b becomes a%2Fb and
     * stays one segment instead of adding a path level.
     */
    @GET("{url}/private/catchupTv/multiscreenLogicalChannelPlaybackInfo/{channelId}/{programId}")
    Call<CatchupTvMultiscreenChannelPlaybackInfo> getCatchUp(@Path("url") String url,
                                                             @Path(value = "channelId", encoded = false) String channelId,
                                                             @Path(value = "programId", encoded = false) String programId,
                                                             @Query("X-Claimed-UserId") String userId,
                                                             @Query("X-Claimed-EquipmentId") String equipmentId,
                                                             @Query("streamingTypes") String streamingTypes,
                                                             @Query("ecps") String ecps);
}
