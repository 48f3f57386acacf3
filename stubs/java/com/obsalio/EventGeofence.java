// Stand-in for the Obsalio push and analytics SDK (not served by any registry): a region entered or left.
package com.obsalio;

class EventGeofence extends RequestBase {

    private final String geofenceId;
    private final boolean enter;

    private EventGeofence(String geofenceId, boolean enter) {
        super(0);
        this.geofenceId = geofenceId;
        this.enter = enter;
    }

    static EventGeofence instanceForEnter(String geofenceId) {
        return new EventGeofence(geofenceId, true);
    }

    static EventGeofence instanceForExit(String geofenceId) {
        return new EventGeofence(geofenceId, false);
    }

    @Override
    public String path() {
        return enter ? "/event/geofenceEnter" : "/event/geofenceExit";
    }

    @Override
    public Class<? extends ResponseBase> getResponseClass() {
        return ResponseBase.class;
    }
}
