/*
 * Callback contracts for VOD purchases: both post listeners yield a PurchaseToken, while
 * DeleteListener's onSuccess carries no data and only signals completion. Every listener reports
 * failure as an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.PurchaseToken;

public class Purchases {

    public interface PostListener {
        void onSuccess(PurchaseToken purchaseTokenModel);
        void onFailure(int responseCode, String responseMessage);
    }

    public interface DeleteListener {
        void onSuccess();
        void onFailure(int responseCode, String responseMessage);
    }

    public interface PostTokenIdListener {
        void onSuccess(PurchaseToken purchaseTokenModel);
        void onFailure(int responseCode, String responseMessage);
    }
}
