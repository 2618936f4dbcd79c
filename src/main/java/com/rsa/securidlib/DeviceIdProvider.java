package com.rsa.securidlib;

import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;

/**
 * The device's identifiers, tried in order for device binding. Each may be null when unavailable.
 */
public interface DeviceIdProvider {
    String getPrimaryDeviceId() throws DeviceIDInaccessibleException;

    String getSecondaryDeviceId() throws DeviceIDInaccessibleException;

    String getTertiaryDeviceId() throws DeviceIDInaccessibleException;
}
