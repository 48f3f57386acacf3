/*
 * Describes the broadcast reminder endpoints as Retrofit calls. A collection path serves listing
 * and creating, and a per-reminder path serves reading, updating and deleting. Every call begins
 * with the caller's url segment. Collection calls and deletion carry the claimed user and
 * equipment ids as query parameters, while reading and updating a single reminder send neither.
 */
package com.melveren.tivibucep.retrofit.service.oba.broadcastreminders;

import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderCreation;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RemindersInterface {
    /**
     * queryAction is passed through unchanged. Like the other query values, it is left out of the
     * URL when null.
     */
    @GET("{url}/private/broadcastReminders/reminders")
    Call<List<BroadcastReminder>> getReminders(@Path("url") String url,
                                               @Query("X-Claimed-UserId") String userId,
                                               @Query("X-Claimed-EquipmentId") String equipmentId,
                                               @Query("queryAction") String queryAction);

    /**
     * Creation posts one body but expects a list of reminders back, so one request can return
     * several entries.
     */
    @POST("{url}/private/broadcastReminders/reminders")
    Call<List<BroadcastReminder>> setReminders(@Path("url") String url,
                                               @Query("X-Claimed-UserId") String userId,
                                               @Query("X-Claimed-EquipmentId")String equipmentId,
                                               @Body BroadcastReminderCreation body);

    /**
     * Updating uses POST on the item path rather than PUT. The reminder id is percent-encoded into
     * the last segment.
     */
    @POST("{url}/private/broadcastReminders/reminders/{reminderId}")
    Call<BroadcastReminder> updateReminder(@Path("url") String url,
                                           @Path("reminderId") String reminderId,
                                           @Body BroadcastReminderUpdate body);

    @GET("{url}/private/broadcastReminders/reminders/{reminderId}")
    Call<BroadcastReminder> getReminder(@Path("url") String url,
                                        @Path("reminderId") String reminderId);

    @DELETE("{url}/private/broadcastReminders/reminders/{reminderId}")
    Call<Void> deleteReminder(@Path("url") String url,
                              @Path("reminderId") String reminderId,
                              @Query("X-Claimed-UserId") String userId,
                              @Query("X-Claimed-EquipmentId") String equipmentId);
}
