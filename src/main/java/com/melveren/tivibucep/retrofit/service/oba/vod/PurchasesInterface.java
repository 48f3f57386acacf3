/*
 * Declares Retrofit requests that create, confirm and cancel VOD purchase tokens under the
 * caller-supplied url prefix. Each request carries the claimed user and equipment ids as query
 * parameters. Confirm and cancel address an existing token by its path value.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchasesInterface {
    /**
     * Cancel returns Void, so its result comes only from the HTTP status.
     */
    @DELETE("{url}/private/vod/purchaseToken/{purchaseToken}")
    Call<Void> cancelPurchaseVOD(@Path("url") String url,
                                 @Path("purchaseToken") String purchaseToken,
                                 @Query("X-Claimed-UserId") String userId,
                                 @Query("X-Claimed-EquipmentId") String equipmentId);

    @POST("{url}/private/vod/purchaseToken")
    Call<PurchaseToken> purchaseVOD(@Path("url") String url,
                                    @Query("X-Claimed-UserId") String userId,
                                    @Query("X-Claimed-EquipmentId") String equipmentId,
                                    @Body VodPurchaseTokenCreationUpdate vod
    );

    /**
     * Confirm POSTs the same body type as creation, but to the token's own path.
     */
    @POST("{url}/private/vod/purchaseToken/{purchaseToken}")
    Call<PurchaseToken> purchaseVodConfirm(@Path("url") String url,
                                    @Path("purchaseToken") String purchaseToken,
                                    @Query("X-Claimed-UserId") String userId,
                                    @Query("X-Claimed-EquipmentId") String equipmentId,
                                    @Body VodPurchaseTokenCreationUpdate vod
    );
}
