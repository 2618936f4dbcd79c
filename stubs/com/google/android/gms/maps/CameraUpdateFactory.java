/* Stand-in for Google Maps' CameraUpdateFactory (play-services-maps, not served to this build). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /** The bounds' centre, at the zoom whose 256-unit world tile shows the larger of their spans (padding ignored). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double lonSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        float zoom = (float) Math.min(21, Math.log(360 / Math.max(Math.max(latSpan, lonSpan), 1e-6)) / Math.log(2));
        LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new CameraUpdate(centre, zoom);
    }
}
