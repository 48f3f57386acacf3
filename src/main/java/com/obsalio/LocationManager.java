/*
 * Keeps geofence monitoring and optional location-history reporting in step with the app config,
 * using Google Play services. performOperations checks permission and settings, decides whether
 * geofences must be rebuilt, and connects. onConnected then gets a last location, reports it if
 * history is on, removes all earlier geofences and registers the config's regions nearest first,
 * capped at activeGeofenceLimit, disconnecting when done. When the cap applies, a controller
 * geofence around the current position is added, and exiting it makes handleGeofenceTransition
 * restart the cycle; other transitions become enter or exit events.
 */
package com.obsalio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single injected instance, so lastLocation, the client and the update flag are shared by every
 * caller; it also receives its own Play services connection callbacks.
 */
@Singleton
class LocationManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    // This ID is used to create controller geofence and handling its transitioning
    private static final String OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID = "netmeraGeofenceRequestId313";
    /**
     * Upper bound and default for how many of the nearest geofences are registered at once.
     */
    private static final int DEFAULT_ACTIVE_GEOFENCE_LIMIT = 100;
    /**
     * Both delays are 20 000 ms, that is 20 seconds.
     */
    private static final int NOTIFICATION_RESPONSIVENESS = 1000 * 20;
    private static final int LOITERING_DELAY = 1000 * 20;

    private final StateManager stateManager;
    private final EventSender eventSender;
    /**
     * One broadcast PendingIntent to ObsalioGeofenceReceiver is used both to add and to remove
     * geofences, so a removal clears every geofence this class registered, the controller one
     * included.
     */
    private final PendingIntent pendingIntentGeofence;
    /**
     * Changed only through setActiveGeofenceLimit, which keeps it within 1 to 100.
     */
    private int activeGeofenceLimit = DEFAULT_ACTIVE_GEOFENCE_LIMIT;
    /**
     * Set by performOperations and read in onConnected to choose between re-registering geofences
     * and disconnecting at once.
     */
    private boolean shouldUpdateGeofences;
    /**
     * disconnectFromGooglePlayServices sets this to null, so each new connection looks the
     * location up again unless a geofence event has stored one since.
     */
    private Location lastLocation;
    private GoogleApiClient googleApiClient;
    private Context context;

    @Inject
    LocationManager(Context context, StateManager stateManager, EventSender eventSender) {
        this.stateManager = stateManager;
        this.eventSender = eventSender;
        this.context = context;

        pendingIntentGeofence = PendingIntent.getBroadcast(context, 313, new Intent(context, ObsalioGeofenceReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onConnected(Bundle bundle) {
        final AppConfig appConfig = stateManager.getAppConfig();

        // With a known location, a completed task stands in for the lookup so the geofence step
        // below can run straight away; otherwise the fused provider's last location is requested.
        final Task<Location> locationTask = lastLocation == null
                ? LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                : Tasks.forResult(lastLocation);
        // A fresh result is saved and, when the app config enables location history, reported as a
        // location event; a null result is ignored.
        if (lastLocation == null) {
            locationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        setAndSaveLastLocation(location);
                        if (appConfig.isLocationHistoryEnabled()) {
                            sendLocationEvent(lastLocation);
                        }
                    }
                }
            });
        }

        // The complete listener fires whether or not the lookup succeeded; without a location,
        // sorting and the controller geofence are skipped later.
        if (shouldUpdateGeofences) {
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> locationResult) {
                    // All previous geofences are removed before the config's list is added, so
                    // earlier regions do not linger; if removal fails, nothing further happens.
                    removeGeofencesFromPlayServices(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                List<ObsalioGeofence> geofences = appConfig.getGeofences();
                                // An empty config list leaves monitoring cleared and just
                                // disconnects.
                                if (geofences.isEmpty()) {
                                    disconnectFromGooglePlayServices();
                                } else {
                                    addGeofences(geofences);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // The client is disconnected at once and lastLocation cleared; a pending lookup above
            // still saves its result when it arrives.
            disconnectFromGooglePlayServices();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Obsalio.logger().d("Google play services connection suspended!");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Obsalio.logger().d("Google play services connection failed!");
    }

    /**
     * Returns early, only logging, unless the permission, the device setting and the location
     * library are all present. Geofences are rebuilt when forced or when a controller geofence was
     * stored earlier. A connection is made only when forced or when location history is enabled,
     * so with history off and no force nothing further happens.
     */
    void performOperations(Context context, boolean forceGeofencing) {
        if (!ObsalioUtils.doesHaveLocationPermission(context) || !ObsalioUtils.isLocationSettingOn(context)
                || !ObsalioUtils.isLocationLibraryAvailable()) {

            Obsalio.logger().d("Could not perform location operations. Check following requirements:\n" +
                    "- App has location permission\n" +
                    "- Device's location services is on\n" +
                    "- Google play location library is included in app dependencies");

            return;
        }

        shouldUpdateGeofences = forceGeofencing || stateManager.getHasControllerGeofence();
        if (forceGeofencing || stateManager.getAppConfig().isLocationHistoryEnabled()) {
            connectToGooglePlayServices(context);
        }
    }

    /**
     * Enter events are sent for each triggered geofence. On exit, the controller geofence is not
     * reported; it forces performOperations to rebuild the set, while other exits are sent as
     * events. Transition types other than enter and exit only update the saved location.
     */
    void handleGeofenceTransition(GeofencingEvent geofencingEvent) {
        if (geofencingEvent.hasError()) {
            Obsalio.logger().d("Geofence transition failure!\nReason: " + geofencingEvent.getErrorCode());
            return;
        }

        List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
        if (triggeredGeofences != null && !triggeredGeofences.isEmpty()) {
            // Get location that triggered the event and save it
            Location location = geofencingEvent.getTriggeringLocation();
            // Saved first, so a forced restart can centre the new selection on this point without
            // another lookup.
            setAndSaveLastLocation(location);

            // Get the transition type.
            int geofenceTransition = geofencingEvent.getGeofenceTransition();
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                // Send enter event for every transitioned geofence
                for (Geofence geofence : triggeredGeofences) {
                    Obsalio.logger().d("Send geofence ENTER event for id = " + geofence.getRequestId());
                    eventSender.sendRequestEvent(EventGeofence.instanceForEnter(geofence.getRequestId()));
                }
            } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                // If we reached outer geofence region then we should recreate geofences
                // Otherwise send exit event for every transitioned geofences
                boolean outerGeofenceTransition = false;
                for (Geofence geofence : triggeredGeofences) {
                    if (TextUtils.equals(geofence.getRequestId(), OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)) {
                        outerGeofenceTransition = true;
                        Obsalio.logger().d("Exited controller region. Restarting geofence monitoring!");
                    } else {
                        Obsalio.logger().d("Send geofence EXIT event for id = " + geofence.getRequestId());
                        eventSender.sendRequestEvent(EventGeofence.instanceForExit(geofence.getRequestId()));
                    }
                }

                if (outerGeofenceTransition) {
                    performOperations(context, true);
                }
            }
        } else {
            Obsalio.logger().d("Geofence transition failure!\nReason: No matching geofence!");
        }
    }

    private void connectToGooglePlayServices(Context context) {
        // The client is built once and reused; later calls only reconnect it, with this class
        // receiving the callbacks.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        googleApiClient.connect();
    }

    private void disconnectFromGooglePlayServices() {
        // Clearing lastLocation here makes the next onConnected look the location up again.
        lastLocation = null;
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.disconnect();
    }

    private void sendLocationEvent(Location location) {
        if (location != null) {
            Obsalio.logger().d("Send location event.\n" + location.toString());
            eventSender.sendRequestEvent(new EventLocation(location));
        }
    }

    /**
     * Sorting happens in place on the list passed in. Example: with 150 regions and the default
     * limit of 100, the 100 nearest are kept and a controller geofence is registered as a separate
     * request; with 80 regions all 80 are registered and no controller is made.
     */
    private void addGeofences(List<ObsalioGeofence> geofences) {
        sortGeofencesAccordingToTheDistanceToLastLocation(geofences);
        if (geofences.size() > activeGeofenceLimit) {
            Obsalio.logger().d("Select nearest %d regions among total %d regions.",
                    activeGeofenceLimit, geofences.size());

            geofences = geofences.subList(0, activeGeofenceLimit);

            GeofencingRequest controllerGeofence = createControllerGeofence(geofences);
            if (controllerGeofence != null) {
                addGeofenceToPlayServices(controllerGeofence);
                // The stored flag makes later performOperations calls rebuild geofences even when
                // not forced.
                stateManager.putHasControllerGeofence(true);
            } else {
                stateManager.putHasControllerGeofence(false);
            }
        }

        List<Geofence> list = new ArrayList<>();
        for (ObsalioGeofence geofence : geofences) {
            // Each region never expires and reports both enter and exit, with up to 20 s of
            // notification delay allowed.
            Geofence geofencingPlayer = new Geofence.Builder()
                    .setRequestId(geofence.getId())
                    .setCircularRegion(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS)
                    .setLoiteringDelay(LOITERING_DELAY)
                    .build();
            list.add(geofencingPlayer);
        }

        if (list.size() == 0) {
            return;
        }

        // INITIAL_TRIGGER_ENTER makes a region the device is already inside fire an enter event
        // right after registration.
        addGeofenceToPlayServices(new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(list)
                .build());
    }

    /**
     * Builds an exit-only geofence centred on lastLocation whose radius is the largest |distance
     * to centre − radius| over the selected regions. Example: a region 1000 m away with radius 200
     * gives 800, one 300 m away with radius 500 gives 200, so the radius is 800 m. Returns null
     * when the location is unknown.
     */
    private GeofencingRequest createControllerGeofence(List<ObsalioGeofence> selectedGeofences) {
        if (lastLocation == null) {
            Obsalio.logger().d("Controller region cannot be created because location is not known!");
            return null;
        }

        float controllerGeofenceRadius = Float.MIN_VALUE;
        for (ObsalioGeofence geofence : selectedGeofences) {
            Location location = new Location("");
            location.setLatitude(geofence.getLatitude());
            location.setLongitude(geofence.getLongitude());
            float distanceToCircleInnerEdge = Math.abs(lastLocation.distanceTo(location) - geofence.getRadius());
            if (distanceToCircleInnerEdge > controllerGeofenceRadius) {
                controllerGeofenceRadius = distanceToCircleInnerEdge;
            }
        }

        Geofence geofence = new Geofence.Builder()
                .setRequestId(OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)
                .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(), controllerGeofenceRadius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();

        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
    }

    /**
     * Orders regions in place by the same edge distance, nearest first, so the later subList keeps
     * the closest; for edge distances 800 and 200 the 200 one comes first. With no location the
     * order is left as given.
     */
    private void sortGeofencesAccordingToTheDistanceToLastLocation(List<ObsalioGeofence> geofences) {
        if (lastLocation == null) {
            Obsalio.logger().d("Geofence regions cannot be sorted because location is not known!");
            return;
        }

        Collections.sort(geofences, new Comparator<ObsalioGeofence>() {
            @Override
            public int compare(ObsalioGeofence left, ObsalioGeofence right) {
                Location locationLeft = new Location("");
                locationLeft.setLatitude(left.getLatitude());
                locationLeft.setLongitude(left.getLongitude());
                Location locationRight = new Location("");
                locationRight.setLatitude(right.getLatitude());
                locationRight.setLongitude(right.getLongitude());

                float distanceToLeftCircleInnerEdge = Math.abs(lastLocation.distanceTo(locationLeft) - left.getRadius());
                float distanceToRightCircleInnerEdge = Math.abs(lastLocation.distanceTo(locationRight) - right.getRadius());

                if (distanceToLeftCircleInnerEdge > distanceToRightCircleInnerEdge)
                    return 1;
                else if (distanceToLeftCircleInnerEdge < distanceToRightCircleInnerEdge)
                    return -1;
                else
                    return 0;
            }
        });
    }

    /**
     * Ignores null; otherwise keeps the location in memory and stores it through StateManager as
     * "latitude,longitude".
     */
    private void setAndSaveLastLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            stateManager.setLastGeoLocation(location.getLatitude() + ","
                    + location.getLongitude());
        }
    }

    /**
     * Registers the request under the shared PendingIntent and disconnects after success; a failed
     * task or an exception thrown by the call is only logged.
     */
    void addGeofenceToPlayServices(GeofencingRequest geofencingRequests) {
        try {
            LocationServices.getGeofencingClient(context).addGeofences(geofencingRequests, pendingIntentGeofence)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            disconnectFromGooglePlayServices();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Obsalio.logger().d("Geofences could not be added. \n" + e.toString());
                }
            });
        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be started. \n" + e.toString());
        }
    }

    /**
     * The listener receives the removal task's outcome; if the call itself throws, the listener is
     * never invoked and onConnected goes no further.
     */
    void removeGeofencesFromPlayServices(OnCompleteListener onCompleteListener) {
        try {
            LocationServices.getGeofencingClient(context).removeGeofences(pendingIntentGeofence)
                    .addOnCompleteListener(onCompleteListener);

        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be removed. \n" + e.toString());
        }
    }

    /**
     * Reads the last location through the GoogleApiClient-based API, which needs the client; any
     * exception is logged and null is returned.
     */
    Location getLastLocationFromGooglePlayServices() {
        try {
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {
            Obsalio.logger().d("Last location cannot be got. \n" + e.toString());
        }
        return null;
    }

    /**
     * Accepts 1 to 100 inclusive; for example 0 or 150 is logged and the current limit is kept.
     */
    void setActiveGeofenceLimit(int newLimit) {
        if (1 <= newLimit && newLimit <= DEFAULT_ACTIVE_GEOFENCE_LIMIT) {
            activeGeofenceLimit = newLimit;
        } else {
            Obsalio.logger().d("Geofence active limit must be between 1 and 100");
        }
    }
}
