/*
 * Callback contract for fetching system information: success delivers one SystemInformation model,
 * failure an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.system;

import com.melveren.tivibucep.retrofit.model.SystemInformation;

public class SystemInfo {

    public interface GetListener {
        void onSuccess(SystemInformation systemInformationModel);
        void onFailure(int responseCode, String responseMessage);
    }
}
