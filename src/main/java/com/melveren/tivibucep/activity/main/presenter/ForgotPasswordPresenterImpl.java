/*
 * Shows a blue loading indicator, sends the reset request through the shared OBAApi instance, and
 * on either callback dismisses the dialog before reporting success or failure to the view.
 */
package com.melveren.tivibucep.activity.main.presenter;

import com.melveren.tivibucep.activity.main.view.ForgotPasswordView;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.login.ForgotPassword;

public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {


    /**
     * The view is held for the presenter's lifetime, and the asynchronous callbacks below use it.
     */
    private ForgotPasswordView forgotPasswordView;

    public ForgotPasswordPresenterImpl(ForgotPasswordView forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
    }
    @Override
    public void forgotPassword(String userName) {
        forgotPasswordView.showLoadingProgressBlue();
        OBAApi.getInstance().forgotPassword(userName, new ForgotPassword.PostListener() {
            @Override
            public void onSuccess() {
                forgotPasswordView.dismissDialog();
                forgotPasswordView.success();
            }

            @Override
            public void onFailure() {
                forgotPasswordView.dismissDialog();
                forgotPasswordView.failure();
            }
        });
    }
}
