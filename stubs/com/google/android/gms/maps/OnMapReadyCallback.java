/* Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, not served to this build). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
