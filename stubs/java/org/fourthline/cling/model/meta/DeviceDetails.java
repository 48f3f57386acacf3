// Stand-in for Cling's device details: what a device description tells of the device.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class DeviceDetails {

    private final URL baseURL;
    private final String friendlyName;
    private final ManufacturerDetails manufacturerDetails;

    public DeviceDetails(URL baseURL, String friendlyName, ManufacturerDetails manufacturerDetails) {
        this.baseURL = baseURL;
        this.friendlyName = friendlyName;
        this.manufacturerDetails = manufacturerDetails;
    }

    /**
     * The URL the device's control paths are resolved against.
     */
    public URL getBaseURL() {
        return baseURL;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return manufacturerDetails;
    }
}
