/*
 * Groups the callbacks for channel requests; each reports success with channel data or failure
 * with an integer code and message.
 */
package com.melveren.tivibucep.retrofit.oba.bc;

import com.melveren.tivibucep.retrofit.model.Channel;

import java.util.List;

public class Channels {

    public interface GetListener {
        void onSuccess(List<Channel> channels);
        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Success delivers a List, the same shape as GetListener; only GetWithVariantListener yields a
     * single Channel.
     */
    public interface GetSingleListener {
        void onSuccess(List<Channel> channels);
        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetWithVariantListener {
        void onSuccess(Channel channels);
        void onFailure(int errorCode, String errorMessage);
    }
}
