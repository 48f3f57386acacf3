/*
 * Groups the callbacks for channel lineup requests; every onFailure receives an integer error code
 * and a message, while onSuccess carries a list, one lineup or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.bc;

import com.melveren.tivibucep.retrofit.model.ChannelLineup;

import java.util.List;

public class ChannelLineups {
    /**
     * Success delivers a whole list of lineups, whereas PostListener and GetSingleListener each
     * hand over one.
     */
    public interface GetListener {
        void onSuccess(List<ChannelLineup> channelLineup);
        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess(ChannelLineup channelLineup);
        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Success carries no lineup, unlike PostListener.
     */
    public interface PostSingleListener {
        void onSuccess();
        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(ChannelLineup channelLineup);
        void onFailure(int errorCode, String errorMessage);
    }

    public interface DeleteListener {
        void onSuccess();
        void onFailure(int errorCode, String errorMessage);
    }
}
