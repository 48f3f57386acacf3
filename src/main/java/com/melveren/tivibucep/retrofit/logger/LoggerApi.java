/*
 * Wraps the four logging endpoints of LoggerInterface. Each method builds a service from
 * ApiClient.loggingClient(), enqueues the call asynchronously and reports through its own
 * LoggerListener type. Three of the methods pass any HTTP reply body straight to onSuccess.
 * sendBatchLog checks the status and the body first, and on transport errors it only writes to the
 * log. getInstance lazily creates one shared instance.
 */
package com.melveren.tivibucep.retrofit.logger;

import android.util.Log;

import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.logger.apiInterface.LoggerApiInterface;
import com.melveren.tivibucep.retrofit.logger.listener.LoggerListener;
import com.melveren.tivibucep.retrofit.logger.model.BatchLogging;
import com.melveren.tivibucep.retrofit.logger.model.ChannelRatingLogging;
import com.melveren.tivibucep.retrofit.logger.model.EventLogging;
import com.melveren.tivibucep.retrofit.logger.model.VodRatingLogging;
import com.melveren.tivibucep.retrofit.logger.response.LogResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggerApi implements LoggerApiInterface {
    private static LoggerApi instance;

    /**
     * Creates the shared instance on the first call and returns the same object on every later
     * call.
     */
    public static LoggerApi getInstance() {
        if (instance == null) {
            instance = new LoggerApi();
        }
        return instance;
    }

    @Override
    public void sendEventLog(String equipmentId, String userId, EventLogging body, LoggerListener.SendEventLogListener sendLogListener) {
        ApiClient.loggingClient().create(LoggerInterface.class).sendEventLog(equipmentId, userId, body).enqueue(new Callback<LogResponseModel>() {
            @Override
            public void onResponse(Call<LogResponseModel> call, Response<LogResponseModel> response) {
                sendLogListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LogResponseModel> call, Throwable t) {
                sendLogListener.onFailure();
            }
        });
    }

    @Override
    public void sendChannelRatingLog(String equipmentId, String userId, ChannelRatingLogging body, LoggerListener.SendChannelRatingLogListener sendChannelRatingLogListener) {
        ApiClient.loggingClient().create(LoggerInterface.class).sendChannelRatingLog(equipmentId, userId, body).enqueue(new Callback<LogResponseModel>() {
            @Override
            public void onResponse(Call<LogResponseModel> call, Response<LogResponseModel> response) {
                sendChannelRatingLogListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LogResponseModel> call, Throwable t) {
                sendChannelRatingLogListener.onFailure();
            }
        });
    }

    @Override
    public void sendVodRatingLog(String equipmentId, String userId, VodRatingLogging body, LoggerListener.SendVodRatingLogListener sendVodRatingLogListener) {
        ApiClient.loggingClient().create(LoggerInterface.class).sendVodRatingLog(equipmentId, userId, body).enqueue(new Callback<LogResponseModel>() {
            @Override
            public void onResponse(Call<LogResponseModel> call, Response<LogResponseModel> response) {
                sendVodRatingLogListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LogResponseModel> call, Throwable t) {
                sendVodRatingLogListener.onFailure();
            }
        });
    }

    @Override
    public void sendBatchLog(String equipmentId, String userId, BatchLogging body, LoggerListener.SendBatchLogListener sendBatchLogListener) {
        ApiClient.loggingClient().create(LoggerInterface.class).sendBachLog(equipmentId, userId, body).enqueue(new Callback<LogResponseModel>() {
            @Override
            public void onResponse(Call<LogResponseModel> call, Response<LogResponseModel> response) {
                // Only 2xx replies with a non-null body reach onSuccess. A 2xx reply with no body
                // is only logged, so the listener gets no call and LoggerManager keeps the
                // entries.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        sendBatchLogListener.onSuccess(response.body());
                    } else {
                        Log.d("BatchLogger", "null or empty response");
                    }

                } else {
                    // Non-2xx replies pass the raw error body to the listener without reading it.
                    sendBatchLogListener.onFailure(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LogResponseModel> call, Throwable t) {
                // Network or conversion errors are only logged here; the listener is not called,
                // so the queued entries stay in place.
                Log.e("Batch Error", t.getMessage());
            }
        });
    }

}
