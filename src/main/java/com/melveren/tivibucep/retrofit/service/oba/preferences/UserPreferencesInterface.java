/*
 * Reads, writes and deletes client preferences scoped to the user, and every call carries the
 * claimed user id as a query parameter. The collection path serves the list read and the bulk
 * write. The preference id path serves single updates and deletes.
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

public interface UserPreferencesInterface {

    @GET("{url}/private/preferences/userPreferences")
    Call<List<ClientPreference>> getUserPreferences(@Path("url") String url,
                                                    @Query("X-Claimed-UserId") String userId,
                                                    @Query("hierarchy") String hierarchy);

    /**
     * Unlike the equipment and subscriber bulk writes, this one has no hierarchy segment. It sends
     * the whole list of ClientPreferencesUpdate objects as the request body.
     */
    @POST("{url}/private/preferences/userPreferences")
    Call<Void> setUserPreferences(@Path("url") String url,
                                  @Query("X-Claimed-UserId") String userId,
                                  @Body List<ClientPreferencesUpdate> body);

    /**
     * The preference id is percent-encoded into the last segment. The response is Void, so only
     * the HTTP status shows whether the update worked.
     */
    @POST("{url}/private/preferences/userPreferences/{preferenceId}")
    Call<Void> setUserPreference(@Path("url") String url,
                                 @Path("preferenceId") String preferenceId,
                                 @Query("X-Claimed-UserId") String userId,
                                 @Body ClientPreferenceUpdate body);

    @DELETE("{url}/private/preferences/userPreferences/{preferenceId}")
    Call<Void> deleteUserPreference(@Path("url") String url,
                                    @Path("preferenceId") String preferenceId,
                                    @Query("X-Claimed-UserId") String userId);
}
