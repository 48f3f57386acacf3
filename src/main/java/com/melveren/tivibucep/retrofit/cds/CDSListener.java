package com.melveren.tivibucep.retrofit.cds;

import com.melveren.tivibucep.retrofit.cds.models.CDSResponseModel;

/**
 * The interface CDSListener
 */
public interface CDSListener
{

    /**
     * When the success returned.
     *
     * @param response : CDSResponseModel
     */
    void onSuccess(CDSResponseModel response);

    /**
     * When the failure returned.
     *
     * @param errorCode   : int
     * @param stringError : String
     */
    void onFailure(int errorCode, String stringError);

    /**
     * Called when the socket times out.
     */
    void socketTimeoutException();
}
