/*
 * Callback contract for fetching VOD services: success delivers a List of VodService, failure an
 * int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodService;

import java.util.List;

public class Services {

    public interface GetListener {
        void onSuccess(List<VodService> vodServices);
        void onFailure(int responseCode, String responseMessage);
    }
}
