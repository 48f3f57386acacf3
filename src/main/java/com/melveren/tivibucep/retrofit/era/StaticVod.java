/*
 * Holds the listener for a single-category static VOD request: success receives the response plus
 * an idTag string, and failure receives only a message.
 */
package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;

public class StaticVod {

    public interface GetListener {
        void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, String idTag);

        void onFailure(String message);
    }
}
