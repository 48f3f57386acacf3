/*
 * Declares the Retrofit request that fetches multiscreen playback data for one recording. The
 * recording is named in the path, and the claimed user and equipment ids are sent as query
 * parameters.
 */
package com.melveren.tivibucep.retrofit.service.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MultiscreenPlaybackInterface {
    @GET("{url}/private/pvr/multiscreenPlaybackInfo/{recordingId}")
    Call<PvrMultiscreenPlaybackInfo> getRecordedPlaybackInfo(
            @Path("url") String url,
            @Path("recordingId") String recordingId,
            @Query("X-Claimed-UserId") String userId,
            @Query("X-Claimed-EquipmentId") String equipmentId
    );
}
