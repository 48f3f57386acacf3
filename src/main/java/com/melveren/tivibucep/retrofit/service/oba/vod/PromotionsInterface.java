/*
 * Declares Retrofit requests for VOD promotion codes. Reading and depleting a code use relative
 * paths resolved against the Retrofit base URL. Creating and confirming a purchase token use the
 * caller-supplied url prefix. The token calls reach the same paths as PurchasesInterface but send
 * and expect the promotion-specific types.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.PurchasePromotionToken;
import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.VodPurchasePromotionTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.model.PromotionModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PromotionsInterface {

    @GET("promotioncodes/{promotion_code}")
    Call<PromotionModel> getVodPromotions(@Path("promotion_code") String promotion_code);

    @POST("{url}/private/vod/purchaseToken")
    Call<PurchasePromotionToken> purchasePromotionVOD(@Path("url") String url, @Query("X-Claimed-UserId") String userId, @Query("X-Claimed-EquipmentId") String equipmentId, @Body VodPurchasePromotionTokenCreationUpdate vod);

    /**
     * The do=deplete query is fixed in the path, and the other values go as form fields. Because
     * codeid and timestamp are primitive longs, they are always sent.
     */
    @FormUrlEncoded
    @POST("promotioncodes/{promotion_code}?do=deplete")
    Call<PromotionModel> PromotionVod(@Path("promotion_code") String promotion_code, @Field("codeid") long codeid, @Field("subscriberid") String subscriberid, @Field("timestamp") long timestamp, @Field("assetid") String assetid);

    @POST("{url}/private/vod/purchaseToken/{purchaseToken}")
    Call<PurchasePromotionToken> purchasePromotionVodConfirm(@Path("url") String url, @Path("purchaseToken") String purchaseToken, @Query("X-Claimed-UserId") String userId, @Query("X-Claimed-EquipmentId") String equipmentId, @Body VodPurchasePromotionTokenCreationUpdate vod);
}
