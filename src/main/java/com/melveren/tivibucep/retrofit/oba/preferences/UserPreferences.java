/*
 * Groups the callbacks for user preference requests; every failure gets an integer code and
 * message, and only GetListener returns data.
 */
package com.melveren.tivibucep.retrofit.oba.preferences;

import com.melveren.tivibucep.retrofit.model.ClientPreference;

import java.util.List;

public class UserPreferences {
    public interface GetListener {
        /**
         * Alongside the list, success passes a nextUrl string; the equipment, general and
         * subscriber GetListeners take no such argument.
         */
        void onSuccess(List<ClientPreference> clientPreference, String nextUrl);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostSingleListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
