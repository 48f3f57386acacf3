/*
 * Fetches the general client preferences for a hierarchy, passed as a query parameter rather than
 * a path segment. A null hierarchy leaves the parameter out.
 */
package com.melveren.tivibucep.retrofit.service.oba.preferences;

import com.melveren.tivibucep.retrofit.model.ClientPreference;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeneralPreferencesInterface {
    @GET("{url}/private/preferences/generalPreferences")
    Call<List<ClientPreference>> getGeneralPreferences(@Path("url") String url,
                                                       @Query("hierarchy") String hierarchy);
}
