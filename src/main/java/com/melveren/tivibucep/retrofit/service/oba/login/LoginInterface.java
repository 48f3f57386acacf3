/*
 * Posts the login form and the forgot-password request as URL-encoded form bodies.
 */
package com.melveren.tivibucep.retrofit.service.oba.login;

import com.melveren.tivibucep.retrofit.model.LoginResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginInterface {
    /**
     * The leading slash makes the path resolve from the base URL's host root and drops any path in
     * the base URL. The Boolean fields are sent as true or false, and null fields are left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("/account/login.html")
    Call<LoginResponseModel> sendLoginData(@Field(value = "username", encoded = false) String username,
                                           @Field(value = "password", encoded = false) String password,
                                           @Field(value = "autologin", encoded = false) String autoLogin,
                                           @Field(value = "isNotSmartTV", encoded = false) Boolean isNotSmartTV,
                                           @Field(value = "guestUser", encoded = false) Boolean guestUser,
                                           @Field(value = "subscriberId", encoded = false) String subscriberId);

    @FormUrlEncoded
    @POST("/sso/forgotpassword")
    Call<Void> forgotPassword(@Field(value = "username", encoded = false) String username);
}
