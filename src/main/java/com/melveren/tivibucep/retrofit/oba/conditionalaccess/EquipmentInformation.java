/*
 * Groups the callbacks for conditional access equipment information; both report failure with an
 * integer code and message.
 */
package com.melveren.tivibucep.retrofit.oba.conditionalaccess;

import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;

public class EquipmentInformation {
    public interface GetListener {
        void onSuccess(ConditionalAccessEquipmentInformation conditionalAccessEquipmentInformation);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Success carries nothing; only GetListener returns the information object.
     */
    public interface PostListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
