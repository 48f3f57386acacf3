/*
 * Forwards each action to the shared model instance with a listener whose success and failure
 * handlers are empty, so callers get no word of whether the action reached the device.
 */
package com.melveren.tivibucep.activity.remote.presenter;

import com.melveren.tivibucep.activity.remote.model.RemoteModelImpl;
import com.melveren.tivibucep.upnp.RemoteListener;

import java.net.URL;

public class RemotePresenterImpl implements RemotePresenter {

    @Override
    public void setData(URL url, String service, String key, String value) {
        RemoteModelImpl.getInstance().setData(url, service, key, value, new RemoteListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
            }
        });
    }
}
