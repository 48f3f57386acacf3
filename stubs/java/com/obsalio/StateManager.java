// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the SDK's kept state (app config, controller geofence flag, last location).
package com.obsalio;

class StateManager {

    private final AppConfig appConfig = new AppConfig();
    private boolean hasControllerGeofence;
    private String lastGeoLocation;

    AppConfig getAppConfig() {
        return appConfig;
    }

    boolean getHasControllerGeofence() {
        return hasControllerGeofence;
    }

    void putHasControllerGeofence(boolean hasControllerGeofence) {
        this.hasControllerGeofence = hasControllerGeofence;
    }

    void setLastGeoLocation(String lastGeoLocation) {
        this.lastGeoLocation = lastGeoLocation;
    }
}
