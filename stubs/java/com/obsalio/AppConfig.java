// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the app config the SDK's server would send; no location history and no regions.
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

class AppConfig {

    private final List<ObsalioGeofence> geofences = new ArrayList<>();

    boolean isLocationHistoryEnabled() {
        return false;
    }

    List<ObsalioGeofence> getGeofences() {
        return geofences;
    }
}
