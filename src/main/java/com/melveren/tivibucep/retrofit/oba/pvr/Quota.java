/*
 * Defines one callback that yields a PvrQuota or an integer error code and message.
 */
package com.melveren.tivibucep.retrofit.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrQuota;

public class Quota {
    public interface GetListener {
        void onSuccess(PvrQuota pvrQuota);

        void onFailure(int errorCode, String errorMessage);
    }
}
