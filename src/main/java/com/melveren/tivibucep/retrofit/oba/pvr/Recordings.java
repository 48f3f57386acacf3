/*
 * Groups the callbacks for PVR recording requests; every failure gets an integer code and message,
 * while success carries a list, one recording or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrRecording;

import java.util.List;

public class Recordings {
    public interface GetListener {
        void onSuccess(List<PvrRecording> getPvrRecordings);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess(PvrRecording postPvrRecordings);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(PvrRecording getPvrRecordings);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Unlike RecordingSets.PostSingleListener, this one returns a PvrRecording on success,
     * matching PostListener's signature.
     */
    public interface PostSingleListener {
        void onSuccess(PvrRecording postPvrRecordings);

        void onFailure(int errorCode, String errorMessage);
    }
}
