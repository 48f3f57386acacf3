/*
 * Contract for sending one remote-control action to a device, with the outcome reported to a
 * listener.
 */
package com.melveren.tivibucep.activity.remote.model;

import com.melveren.tivibucep.upnp.RemoteListener;

import java.net.URL;

public interface RemoteModel {
    void setData(URL url, String service, String key, String value, RemoteListener listener);
}
