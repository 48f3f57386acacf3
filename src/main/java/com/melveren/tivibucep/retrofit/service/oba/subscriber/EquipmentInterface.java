/*
 * Declares Retrofit requests that create, list, read, update and delete subscriber equipment, with
 * the caller-supplied url as the path prefix. Create, list and delete send the claimed user id as
 * a query parameter. Read and update name the equipment by its path id only.
 */
package com.melveren.tivibucep.retrofit.service.oba.subscriber;

import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EquipmentInterface {
    @POST("{url}/private/subscriber/equipment")
    Call<Equipment> createEquipment(@Path("url") String url,
                                    @Query("X-Claimed-UserId") String userId,
                                    @Body EquipmentCreate equipment);

    /**
     * The response is Void, so callers learn the result from the HTTP status code.
     */
    @DELETE("{url}/private/subscriber/equipment/{equipmentId}")
    Call<Void> deleteEquipment(@Path("url") String url,
                               @Path("equipmentId") String equipmentId,
                               @Query("X-Claimed-UserId") String userId);

    /**
     * A null equipmentId makes Retrofit throw an IllegalArgumentException while building the
     * request, because path values must not be null.
     */
    @GET("{url}/private/subscriber/equipment/{equipmentId}")
    Call<Equipment> getEquipment(@Path("url") String url,
                                 @Path("equipmentId") String equipmentId);

    @POST("{url}/private/subscriber/equipment/{equipmentId}")
    Call<Equipment> updateEquipment(@Path("url") String url,
                                    @Path("equipmentId") String equipmentId,
                                    @Body EquipmentUpdate equipment);

    /**
     * A null serviceInfo is dropped from the query; a non-null value is sent as true or false.
     */
    @GET("{url}/private/subscriber/equipment")
    Call<List<Equipment>> getEquipments(@Path("url") String url,
                                        @Query("X-Claimed-UserId") String userId,
                                        @Query("serviceInfo") Boolean serviceInfo);
}
