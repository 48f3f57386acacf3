// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the device's location.
package com.obsalio;

import android.location.Location;

class EventLocation extends RequestBase {

    private final Location location;

    EventLocation(Location location) {
        super(0);
        this.location = location;
    }

    @Override
    public String path() {
        return "/event/location";
    }

    @Override
    public Class<? extends ResponseBase> getResponseClass() {
        return ResponseBase.class;
    }
}
