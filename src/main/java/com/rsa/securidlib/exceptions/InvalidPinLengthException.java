/*
 * Unchecked library exception holding just an optional message; callers react to its type alone.
 */
package com.rsa.securidlib.exceptions;

public class InvalidPinLengthException extends SecurIDLibException {
    public InvalidPinLengthException() {
        super();
    }

    public InvalidPinLengthException(String message) {
        super(message);
    }
}
