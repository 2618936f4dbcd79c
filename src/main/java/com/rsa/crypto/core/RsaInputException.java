/*
 * An unchecked exception for rejected RSA input, with or without a message.
 */
package com.rsa.crypto.core;

public class RsaInputException extends RuntimeException {
    public RsaInputException() {
        super();
    }

    public RsaInputException(String message) {
        super(message);
    }
}
