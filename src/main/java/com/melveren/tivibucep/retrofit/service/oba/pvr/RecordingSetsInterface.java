/*
 * Declares Retrofit requests to list, create, read, update and delete recording sets, with the
 * caller-supplied url as the path prefix. List, create and delete carry the claimed user id as a
 * query parameter. Read and update identify the set by its path id alone.
 */
package com.melveren.tivibucep.retrofit.service.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSetUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecordingSetsInterface {
    @GET("{url}/private/pvr/recordingSets")
    Call<List<PvrRecordingSet>> getRecordingSets(
            @Path("url") String url,
            @Query("X-Claimed-UserId") String userId);

    /**
     * The path ends with a slash, so this URL differs by that one character from the list
     * request's URL.
     */
    @POST("{url}/private/pvr/recordingSets/")
    Call<PvrRecordingSet> createRecordingSets(
            @Path("url") String url,
            @Query("X-Claimed-UserId") String userId,
            @Body PvrRecordingSetCreate pvrRecordingSetCreate
    );

    @DELETE("{url}/private/pvr/recordingSets/{recordingSetId}")
    Call<Void> deleteRecordingSet(
            @Path("url") String url,
            @Path("recordingSetId") String recordingSetId,
            @Query("X-Claimed-UserId") String userId
    );

    @GET("{url}/private/pvr/recordingSets/{recordingSetId}")
    Call<PvrRecordingSet> getRecordingSet(
            @Path("url") String url,
            @Path("recordingSetId") String recordingSetId
    );

    /**
     * The Void body is discarded, so success or failure is known only from the response status.
     */
    @POST("{url}/private/pvr/recordingSets/{recordingSetId}")
    Call<Void> updateRecordingSet(
            @Path("url") String url,
            @Path("recordingSetId") String recordingSetId,
            @Body PvrRecordingSetUpdate pvrRecordingSetUpdate
    );
}
