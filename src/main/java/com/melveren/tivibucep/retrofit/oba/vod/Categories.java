/*
 * Callback contract for a VOD category request: success delivers one VodCategory, not a list, and
 * failure an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodCategory;

public class Categories {

    public interface GetListener {
        void onSuccess(VodCategory vodCategory);
        void onFailure(int responseCode, String responseMessage);
    }
}
