/*
 * Unchecked SecurIDLibException subtype with nothing but its type and an optional message.
 */
package com.rsa.securidlib.exceptions;

public class SerializationException extends SecurIDLibException {
    public SerializationException() {
        super();
    }

    public SerializationException(String message) {
        super(message);
    }
}
