// Stand-in for Cling's UPnP device (no registry serves Cling): its unique name and its details.
package org.fourthline.cling.model.meta;

public abstract class Device {

    private final String udn;
    private final DeviceDetails details;

    protected Device(String udn, DeviceDetails details) {
        this.udn = udn;
        this.details = details;
    }

    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
