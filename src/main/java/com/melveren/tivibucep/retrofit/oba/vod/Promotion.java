/*
 * Callback contracts for VOD promotions: GetListener receives a PromotionModel, while both post
 * listeners receive a PurchasePromotionToken defined in the purchase-promotion activity. Every
 * listener also reports failure as an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.activity.purchasepromotion.PurchasePromotion.PurchasePromotionToken;
import com.melveren.tivibucep.retrofit.model.PromotionModel;

public class Promotion {

    public interface GetListener {
        void onSuccess(PromotionModel promotionModel);
        void onFailure(int responseCode, String responseMessage);
    }

    public interface PostListener {
        void onSuccess(PurchasePromotionToken purchasePromotionToken);
        void onFailure(int responseCode, String responseMessage);
    }

    /**
     * Identical in shape to PostListener yet a separate type, so implementations are not
     * interchangeable.
     */
    public interface PostTokenIdListener {
        void onSuccess(PurchasePromotionToken purchasePromotionToken);
        void onFailure(int responseCode, String responseMessage);
    }
}
