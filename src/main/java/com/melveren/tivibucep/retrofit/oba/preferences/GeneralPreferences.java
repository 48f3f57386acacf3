/*
 * Defines one callback that delivers a list of ClientPreference on success or an integer error
 * code and message on failure.
 */
package com.melveren.tivibucep.retrofit.oba.preferences;

import com.melveren.tivibucep.retrofit.model.ClientPreference;

import java.util.List;

public class GeneralPreferences {

    public interface GetListener {
        void onSuccess(List<ClientPreference> preferences);

        void onFailure(int errorCode, String errorMessage);
    }
}
