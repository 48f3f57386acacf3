/*
 * Retrofit declaration of the four logging POST endpoints. Each one sends the equipment id and
 * user id as the __device and __user query parameters, the logging model as the JSON body, and a
 * fixed JSON Content-Type header, and returns a Call of LogResponseModel. The paths are relative,
 * so they resolve against the base URL of whichever Retrofit instance creates the service.
 */
package com.melveren.tivibucep.retrofit.logger;

import com.melveren.tivibucep.retrofit.logger.model.BatchLogging;
import com.melveren.tivibucep.retrofit.logger.model.ChannelRatingLogging;
import com.melveren.tivibucep.retrofit.logger.model.EventLogging;
import com.melveren.tivibucep.retrofit.logger.model.VodRatingLogging;
import com.melveren.tivibucep.retrofit.logger.response.LogResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoggerInterface {
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("el/sendEvents.ajax")
    Call<LogResponseModel> sendEventLog(@Query("__device") String equipmentId, @Query("__user") String userId, @Body EventLogging body);

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("rr/sendChannelEvents.ajax")
    Call<LogResponseModel> sendChannelRatingLog(@Query("__device") String equipmentId, @Query("__user") String userId, @Body ChannelRatingLogging body);

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("rr/sendVodEvents.ajax")
    Call<LogResponseModel> sendVodRatingLog(@Query("__device") String equipmentId, @Query("__user") String userId, @Body VodRatingLogging body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("bl/batchLog.ajax")
    Call<LogResponseModel> sendBachLog(@Query("__device") String equipmentId, @Query("__user") String userId, @Body BatchLogging body);
}
