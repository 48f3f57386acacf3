/*
 * Declares Retrofit requests for single recordings: list, create, read, update and delete, with
 * the caller-supplied url as the path prefix. Each method returns a Call that sends nothing until
 * it is executed or enqueued. A Call runs only once, so a retry needs clone().
 */
package com.melveren.tivibucep.retrofit.service.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.model.PvrRecordingUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecordingsInterface {
    /**
     * Null Boolean flags are left out of the query string, so the server's defaults apply;
     * non-null values are sent as true or false.
     */
    @GET("{url}/private/pvr/recordings")
    Call<List<PvrRecording>> getRecordings(@Path("url") String url,
                                       @Query("X-Claimed-UserId") String userId,
                                       @Query("includeNetwork") Boolean includeNetwork,
                                       @Query("includeProgramData") Boolean includeProgramData);

    @POST("{url}/private/pvr/recordings")
    Call<PvrRecording> createRecording(
            @Path("url") String url,
            @Query("X-Claimed-UserId") String userId,
            @Body PvrRecordingCreate pvrRecordingCreate
    );

    /**
     * The response is Void, so the outcome is read from the HTTP status alone.
     */
    @DELETE("{url}/private/pvr/recordings/{recordingId}")
    Call<Void> deleteRecording(@Path("url") String url,
                           @Path("recordingId") String recordingId,
                           @Query("X-Claimed-UserId") String userId);

    @GET("{url}/private/pvr/recordings/{recordingId}")
    Call<PvrRecording> getRecording(@Path("url") String url,
                                @Path("recordingId") String recordingId,
                                @Query("X-Claimed-UserId") String userId);

    /**
     * Unlike get and delete, this request sends no claimed user id; the recording is named by its
     * path id only.
     */
    @POST("{url}/private/pvr/recordings/{recordingId}")
    Call<PvrRecording> updateRecording(@Path("url") String url,
                                   @Path("recordingId") String recordingId,
                                   @Body PvrRecordingUpdate pvrRecordingUpdate);
}
