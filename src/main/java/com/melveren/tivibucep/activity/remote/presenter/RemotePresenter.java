/*
 * Entry point the screen uses to send one action to a device.
 */
package com.melveren.tivibucep.activity.remote.presenter;

import java.net.URL;

public interface RemotePresenter {
    void setData(URL url, String service, String key, String value);
}
