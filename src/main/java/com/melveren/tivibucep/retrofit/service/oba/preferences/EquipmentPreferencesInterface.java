/*
 * Reads, replaces, updates and deletes client preferences scoped to equipment. The list read and
 * the bulk write address a hierarchy and take the claimed equipment id. Updating or deleting a
 * single preference addresses a preference id and sends no equipment id.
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

public interface EquipmentPreferencesInterface {
    @GET("{url}/private/preferences/equipmentPreferences/{hierarchy}")
    Call<List<ClientPreference>> getEquipmentPreferences(@Path("url") String url,
                                                         @Path("hierarchy") String hierarchy,
                                                         @Query("X-Claimed-EquipmentId") String equipmentId);

    /**
     * This bulk write shares its URL template with setEquipmentPreference below. The two requests
     * differ only in the segment value, the body type and the equipment id query parameter.
     */
    @POST("{url}/private/preferences/equipmentPreferences/{hierarchy}")
    Call<Void> setEquipmentPreferences(@Path("url") String url,
                                       @Path("hierarchy") String hierarchy,
                                       @Query("X-Claimed-EquipmentId") String equipmentId,
                                       @Body ClientPreferencesUpdate body);

    @POST("{url}/private/preferences/equipmentPreferences/{preferenceId}")
    Call<Void> setEquipmentPreference(@Path("url") String url,
                                      @Path("preferenceId") String preferenceId,
                                      @Body ClientPreferenceUpdate body);

    /**
     * Deletion needs only the preference id, and the reply has no body to read.
     */
    @DELETE("{url}/private/preferences/equipmentPreferences/{preferenceId}")
    Call<Void> deleteEquipmentPreference(@Path("url") String url,
                                         @Path("preferenceId") String preferenceId);


}
