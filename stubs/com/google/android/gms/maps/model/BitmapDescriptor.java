/* Stand-in for Google Maps' BitmapDescriptor (play-services-maps, not served to this build): a marker's image, by resource or hue. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
