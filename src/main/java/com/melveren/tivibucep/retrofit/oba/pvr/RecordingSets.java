/*
 * Groups the callbacks for PVR recording set requests; every failure gets an integer code and
 * message, while success carries a list, one set or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;

import java.util.List;

public class RecordingSets {
    public interface GetListener {
        void onSuccess(List<PvrRecordingSet> getPvrRecordingSets);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess(PvrRecordingSet postPvrRecordingSets);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Delivers one PvrRecordingSet, the same shape as PostListener.
     */
    public interface GetSingleListener {
        void onSuccess(PvrRecordingSet getPvrRecordingSets);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Reports bare success, whereas PostListener returns a PvrRecordingSet.
     */
    public interface PostSingleListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
