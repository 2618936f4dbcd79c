/*
 * Unchecked library exception; apart from its type, it holds only the optional message text.
 */
package com.rsa.securidlib.exceptions;

public class DeviceIDInaccessibleException extends SecurIDLibException {
    public DeviceIDInaccessibleException() {
        super();
    }

    public DeviceIDInaccessibleException(String message) {
        super(message);
    }
}
