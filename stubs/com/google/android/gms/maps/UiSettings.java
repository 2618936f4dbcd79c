/* Stand-in for Google Maps' UiSettings (play-services-maps, not served to this build): the map's controls and gestures, kept. */
package com.google.android.gms.maps;

/**
 * Each setter only stores its flag and nothing here reacts to it, whereas the Maps SDK shows or
 * hides these controls and gestures on the drawn map.
 */
public final class UiSettings {
    private boolean indoorLevelPicker = true, mapToolbar = true, zoomControls, compass = true, myLocationButton = true;
    private boolean zoomGestures = true, scrollGestures = true, rotateGestures = true, tiltGestures = true;

    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPicker = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
}
