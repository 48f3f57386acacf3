/*
 * Receives the outcome of a configuration request: the parsed model on success, and no details on
 * failure.
 */
package com.melveren.tivibucep.retrofit.config;

import com.melveren.tivibucep.retrofit.model.ConfigResponseModel;

public interface GetConfigListener {
    void onSuccess(ConfigResponseModel configResponseModel);
    void onFailure();
}
