/*
 * Screen callbacks of the forgot-password flow, implemented by ForgotPasswordFragment.
 */
package com.melveren.tivibucep.activity.main.view;

public interface ForgotPasswordView {
    void success();
    void failure();
    void showLoadingProgressBlue();
    void dismissDialog();
}
