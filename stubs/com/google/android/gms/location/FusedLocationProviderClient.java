/*
 * Stand-in for the fused location provider of Google Play services (play-services-location, not in
 * this build): the device's last known position, which the stand-in is given (setLastLocation).
 */
package com.google.android.gms.location;

import android.location.Location;

public class FusedLocationProviderClient {
    private Location lastLocation;

    public Location getLastLocationValue() {
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        this.lastLocation = location;
    }
}
