/*
 * Holds one login callback: success yields the LoginResponseModel, and failure gets the whole
 * Retrofit Response so its status and body can be inspected.
 */
package com.melveren.tivibucep.retrofit.oba.login;

import com.melveren.tivibucep.retrofit.model.LoginResponseModel;

import retrofit2.Response;

public class Login {
    public interface PostListener {
        void onSuccess(LoginResponseModel loginResponseModel);

        void onFailure(Response<LoginResponseModel> response);

    }
}
