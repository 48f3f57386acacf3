/*
 * Declares the contract between the promotion dialog and its presenter: the presenter runs the
 * token creation and confirmation calls, and the view only has to supply a Context.
 */
package com.melveren.tivibucep.fragment.promotion;

import android.content.Context;

import com.melveren.tivibucep.retrofit.oba.vod.Promotion;

public class PromotionDialogView {
    interface Presenter {
        void confirmPurchasePromotion(String vodId, String movieName, String date, String purchaseTokenId,Promotion.PostTokenIdListener listener);
        void purchasePromotionVod(String vodId, String movieName, String assetID, String paymentType,Promotion.PostListener listener);
    }
    interface View {
        Context getContext();
    }

}
