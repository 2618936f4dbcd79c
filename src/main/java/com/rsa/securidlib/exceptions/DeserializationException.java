/*
 * Unchecked subtype of SecurIDLibException with an optional message and no further state.
 */
package com.rsa.securidlib.exceptions;

public class DeserializationException extends SecurIDLibException {
    public DeserializationException() {
        super();
    }

    public DeserializationException(String message) {
        super(message);
    }
}
