/*
 * Unchecked SecurIDLibException subtype that adds only its type to the optional message.
 */
package com.rsa.securidlib.exceptions;

public class InvalidPinException extends SecurIDLibException {
    public InvalidPinException() {
        super();
    }

    public InvalidPinException(String message) {
        super(message);
    }
}
