/*
 * Unchecked; SdtidImporter throws it when the file's DeviceID matches none of the device's three
 * identifiers.
 */
package com.rsa.securidlib.exceptions;

public class InvalidDeviceBindingException extends SecurIDLibException {
    public InvalidDeviceBindingException() {
        super();
    }

    public InvalidDeviceBindingException(String message) {
        super(message);
    }
}
