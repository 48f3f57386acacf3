/*
 * Fetches the configuration asynchronously. A fresh ConfigInterface service is built from
 * ApiClient.getConfigClient() on each call, and the result goes to a GetConfigListener.
 * getInstance lazily creates one shared instance.
 */
package com.melveren.tivibucep.retrofit.config;

import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.model.ConfigResponseModel;
import com.melveren.tivibucep.retrofit.service.config.ConfigInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigApi implements ConfigApiInterface {
    private static ConfigApi instance;

    public static ConfigApi getInstance() {
        if (instance == null) {
            instance = new ConfigApi();
        }
        return instance;
    }

    @Override
    public void getConfig(GetConfigListener getConfigListener) {
        // enqueue returns at once, and on Android Retrofit runs the callbacks on the main thread.
        ApiClient.getConfigClient().create(ConfigInterface.class).getConfig().enqueue(new Callback<ConfigResponseModel>() {
            @Override
            public void onResponse(Call<ConfigResponseModel> call, Response<ConfigResponseModel> response) {
                // Retrofit calls onResponse for every HTTP reply, including error statuses, and
                // body() is null for non-2xx replies, so onSuccess can receive null.
                getConfigListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ConfigResponseModel> call, Throwable t) {
                // Called only for network or conversion errors, and no details are passed on.
                getConfigListener.onFailure();
            }
        });
    }
}
