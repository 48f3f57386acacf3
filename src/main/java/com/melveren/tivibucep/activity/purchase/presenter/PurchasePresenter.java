/*
 * Declares the calls a purchase screen makes on its presenter: listing rented VODs, buying,
 * confirming or cancelling a purchase, showing the payment web view and renting again.
 */
package com.melveren.tivibucep.activity.purchase.presenter;

import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

public interface PurchasePresenter {
    void getRentedVods(PurchaseToken purchaseToken);

    void purchaseVod(String assetId, String providerId, int price);

    void addToPurchaseList(VodOfferingDetailed vodOffering,  String vodId);

    void cancelPurchase(String assetId);

    /**
     * Price is a boxed Float here and may be null, unlike the int price of purchaseVod.
     */
    void showPurchaseWebView(String preBookingId, Float price, String descText1, String descText2);

    void confirmPurchase(String purchaseToken, String vodId, String purchaseTime);

    void setRentalAgain(String assetId , String providerId);

}
