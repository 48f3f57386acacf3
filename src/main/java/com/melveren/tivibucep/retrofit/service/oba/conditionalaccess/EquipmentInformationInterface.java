/*
 * Reads and writes conditional-access information for one piece of equipment, named by the claimed
 * equipment id query parameter.
 */
package com.melveren.tivibucep.retrofit.service.oba.conditionalaccess;

import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EquipmentInformationInterface {
    /**
     * The client type segment is fixed to VCAS here, while the update call takes it as an
     * argument. Reading any other client type would need another method.
     */
    @GET("{url}/private/conditionalAccess/equipmentInformation/VCAS")
    Call<ConditionalAccessEquipmentInformation> getEquipmentInformation(@Path("url")
                                                                                String url,
                                                                        @Query("X-Claimed-EquipmentId") String equipmentId);

    /**
     * The caller's callClientType fills the caClientTypeId segment. The response body is dropped
     * as Void, so success shows only in the HTTP status.
     */
    @POST("{url}/private/conditionalAccess/equipmentInformation/{caClientTypeId}")
    Call<Void> updateEquipmentInformation(@Path("url") String url,
                                          @Path("caClientTypeId") String callClientType,
                                          @Query("X-Claimed-EquipmentId") String equipmentId,
                                          @Body ConditionalAccessEquipmentInformationUpdate body);
}
