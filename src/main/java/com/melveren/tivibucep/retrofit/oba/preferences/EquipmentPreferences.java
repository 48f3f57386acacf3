/*
 * Groups the callbacks for equipment preference requests; only GetListener returns data, a list of
 * ClientPreference, and every failure gets an integer code and message.
 */
package com.melveren.tivibucep.retrofit.oba.preferences;

import com.melveren.tivibucep.retrofit.model.ClientPreference;

import java.util.List;

public class EquipmentPreferences {

    public interface GetListener {
        void onSuccess(List<ClientPreference> preferences);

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

    /**
     * Its signatures match PostListener exactly; both report bare success.
     */
    public interface PostSingleListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
