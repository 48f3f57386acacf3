/*
 * Groups the callbacks for broadcast reminder requests; every failure gets an integer code and
 * message, while success carries a list, one reminder or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.reminder;

import com.melveren.tivibucep.retrofit.model.BroadcastReminder;

import java.util.List;

public class Reminders {
    public interface GetListener {
        void onSuccess(List<BroadcastReminder> broadcastReminder);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Posting reports a list of reminders on success, while PostSingleListener yields a single
     * BroadcastReminder.
     */
    public interface PostListener {
        void onSuccess(List<BroadcastReminder> broadcastReminder);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Deletion is the only case here whose success carries no payload.
     */
    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(BroadcastReminder broadcastReminder);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostSingleListener {
        void onSuccess(BroadcastReminder broadcastReminder);

        void onFailure(int errorCode, String errorMessage);
    }
}
