// Stand-in for Cling's remote device: a device found on the network by the control point's search.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(String udn, DeviceDetails details) {
        super(udn, details);
    }
}
