/*
 * Lets a remote-control view be handed the Cling UPnP device it uses.
 */
package com.melveren.tivibucep.activity.remote.view;

import org.fourthline.cling.model.meta.Device;

public interface RemoteView {
    void setDevice(Device device);
}
