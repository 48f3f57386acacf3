// Stand-in for Cling's local device: a device this program offers itself (the app offers none).
package org.fourthline.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(String udn, DeviceDetails details) {
        super(udn, details);
    }
}
