/*
 * Unchecked subtype of the library's root exception; it may carry a message and nothing more.
 */
package com.rsa.securidlib.exceptions;

public class InvalidTokenOperationException extends SecurIDLibException {
    public InvalidTokenOperationException() {
        super();
    }

    public InvalidTokenOperationException(String message) {
        super(message);
    }
}
