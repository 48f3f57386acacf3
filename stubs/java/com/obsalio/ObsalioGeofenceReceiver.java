// Stand-in for the Obsalio push and analytics SDK (not served by any registry): the geofence broadcast target; not declared in the manifest, it only logs.
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ObsalioGeofenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Obsalio.logger().d("Geofence broadcast received.");
    }
}
