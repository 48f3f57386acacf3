/*
 * Callbacks that purchase logic uses to show payment pages, dialogs, toasts and loading state,
 * start playback and close the screen.
 */
package com.melveren.tivibucep.activity.purchase.view;

public interface PurchaseView {
    void showWebView(String mPayURL, String mPayID, String token);

    void showPaymentSuccessDialog(String token);

    void startPlay();

    void showToast(String message);

    void dismissDialog();

    void showLoadingProgressOrange();

    void finishActivity();
}
