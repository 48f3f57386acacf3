/*
 * Declares one Retrofit GET that returns a list of VOD playback entries for a vodId and a
 * viewType, both sent as path segments.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MultiscreenPlaybackInfoInterface {
    /**
     * Here streamTypes and ecps are single strings, each sent as one query value, unlike the
     * list-valued parameters of the timeshift playback request.
     */
    @GET("{url}/private/vod/multiscreenPlaybackInfo/{vodId}/{viewType}")
    Call<List<VodPlaybackInfo>> getPreviewVideo(@Path("url") String url,
                                                @Path("vodId") String vodId,
                                                @Path("viewType") String viewType,
                                                @Query("X-Claimed-UserId") String claimedUserId,
                                                @Query("X-Claimed-EquipmentId") String claimedEquipmentId,
                                                @Query("streamTypes") String streamTypes,
                                                @Query("ecps") String ecps);
}
