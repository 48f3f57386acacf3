/*
 * Reads, writes and deletes client preferences scoped to the subscriber under the caller's url
 * prefix. The list read takes the hierarchy as a query parameter, while the bulk write puts it in
 * the path. Writing or deleting a single preference addresses a preference id.
 */
package com.melveren.tivibucep.retrofit.service.oba.preferences;

import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubscriberPreferencesInterface {
    /**
     * Unlike the bulk write, the hierarchy here is a query value. A null hierarchy is left out,
     * and the request goes to the bare collection path.
     */
    @GET("{url}/private/preferences/subscriberPreferences")
    Call<List<ClientPreference>> getSubscriberPreferences(@Path("url") String url,
                                                    @Query("hierarchy") String hierarchy);

    @POST("{url}/private/preferences/subscriberPreferences/{hierarchy}")
    Call<Void> setSubscriberPreferences(@Path("url") String url,
                                  @Path("hierarchy") String hierarchy,
                                  @Body ClientPreferencesUpdate body);

    /**
     * Same path shape as setSubscriberPreferences, but the segment is a preference id here, and only
     * this call sends the claimed user id.
     */
    @POST("{url}/private/preferences/subscriberPreferences/{preferenceId}")
    Call<Void> setSubscriberPreference(@Path("url") String url,
                                 @Path("preferenceId") String preferenceId,
                                 @Query("X-Claimed-UserId") String userId,
                                 @Body ClientPreferenceUpdate body);

    /**
     * Unlike setSubscriberPreference, deletion sends no claimed user id. It returns no body to
     * read.
     */
    @DELETE("{url}/private/preferences/subscriberPreferences/{preferenceId}")
    Call<Void> deleteSubscriberPreference(@Path("url") String url,
                                    @Path("preferenceId") String preferenceId);
}
