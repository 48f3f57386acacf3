// Stand-in for the Obsalio push and analytics SDK (not served by any registry): a region to watch.
package com.obsalio;

class ObsalioGeofence {

    private final String id;
    private final double latitude;
    private final double longitude;
    private final float radius;

    ObsalioGeofence(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    String getId() {
        return id;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    float getRadius() {
        return radius;
    }
}
