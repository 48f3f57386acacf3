/*
 * Holds the listener for a multi-category static VOD request: success receives the response plus a
 * list of id tags, and failure receives a message.
 */
package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;

import java.util.List;

public class StaticVodSeries {

    public interface GetListener {
        void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, List<String> idTags);

        void onFailure(String message);
    }
}
