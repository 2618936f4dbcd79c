/* Stand-in for Google Maps' Marker (play-services-maps, not served to this build): a marker put on the map. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final MarkerOptions options;
    private final GoogleMap map;

    public Marker(MarkerOptions options, GoogleMap map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** Shows the marker's info window: the map asks its adapter for it, as on a tap on the marker. */
    public void showInfoWindow() {
        map.infoWindowOf(this);
    }
}
