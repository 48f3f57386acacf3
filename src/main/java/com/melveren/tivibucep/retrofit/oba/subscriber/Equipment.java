/*
 * Groups the callbacks for subscriber equipment requests; every failure gets an integer code and
 * message, while success carries a list, one equipment model or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.subscriber;

import java.util.List;

public class Equipment {
    public interface GetListener {
        /**
         * The model type is written fully qualified because this outer class is also named
         * Equipment and would shadow an imported model class.
         */
        void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipment);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess(com.melveren.tivibucep.retrofit.model.Equipment equipment);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(com.melveren.tivibucep.retrofit.model.Equipment equipment);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Reports bare success, whereas PostListener returns the equipment model.
     */
    public interface PostSingleListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
