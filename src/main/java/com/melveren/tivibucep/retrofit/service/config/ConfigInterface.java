/*
 * Retrofit declaration fetching the app configuration JSON as a ConfigResponseModel; the leading
 * slash anchors the path at the base URL's host root.
 */
package com.melveren.tivibucep.retrofit.service.config;

import com.melveren.tivibucep.retrofit.model.ConfigResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigInterface {
    @GET("/smarttv/mobile/config-v1.json")
    Call<ConfigResponseModel> getConfig();
}
