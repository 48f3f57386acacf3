/*
 * Contract for submitting login data and mapping a login error code to a string.
 */
package com.melveren.tivibucep.activity.main.presenter;

import com.melveren.tivibucep.retrofit.model.LoginRequestModel;

public interface LoginPresenter {

    void sendLoginData(LoginRequestModel loginRequestModel);

    String handleLoginErrorCode(String errorCode);
}
