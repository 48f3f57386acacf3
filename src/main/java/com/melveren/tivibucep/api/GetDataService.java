/*
 * Retrofit endpoint definition for posting subscriber feedback.
 */
package com.melveren.tivibucep.api;

import com.melveren.tivibucep.retrofit.model.Feedback;
import com.melveren.tivibucep.retrofit.model.StandartModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDataService {

    /**
     * The message text goes as a query parameter and the Feedback object as the request body.
     */
    @POST("SubscriberPetition")
    Call<StandartModel> postFeedBack(@Query("message") String message, @Body Feedback feedback);
}
