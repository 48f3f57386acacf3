/*
 * Retrofit declaration whose connect posts a serialized CDSRequestModel body and returns an
 * unexecuted Call for a CDSResponseModel.
 */
package com.melveren.tivibucep.retrofit.service.cds;

import com.melveren.tivibucep.retrofit.cds.models.CDSRequestModel;
import com.melveren.tivibucep.retrofit.cds.models.CDSResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CDSInterface {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path the base URL has.
     */
    @POST("/iap-cds")
    Call<CDSResponseModel> connect(@Body CDSRequestModel body);
}
