/*
 * Unchecked SecurIDLibException subtype that holds nothing beyond an optional message; catch it by
 * type.
 */
package com.rsa.securidlib.exceptions;

public class CryptoInitializationException extends SecurIDLibException {
    public CryptoInitializationException() {
        super();
    }

    public CryptoInitializationException(String message) {
        super(message);
    }
}
