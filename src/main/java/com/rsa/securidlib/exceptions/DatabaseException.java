/*
 * Type-only unchecked error under SecurIDLibException, built with or without a message.
 */
package com.rsa.securidlib.exceptions;

public class DatabaseException extends SecurIDLibException {
    public DatabaseException() {
        super();
    }

    public DatabaseException(String message) {
        super(message);
    }
}
