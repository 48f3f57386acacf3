package com.melveren.tivibucep.activity.remote;

import org.fourthline.cling.model.meta.Device;

/**
 * Wraps a device found by UPnP discovery.
 */
public class DeviceDisplay {

    private final Device device;

    public DeviceDisplay(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
