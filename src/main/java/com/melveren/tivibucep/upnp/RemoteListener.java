/*
 * Two callbacks without arguments that report whether a remote request succeeded or failed.
 */
package com.melveren.tivibucep.upnp;

public interface RemoteListener {

    void onSuccess();
    void onFailure();
}
