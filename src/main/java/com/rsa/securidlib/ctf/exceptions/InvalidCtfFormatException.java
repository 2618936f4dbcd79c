/*
 * Unchecked marker subtype of SecurIDLibException; the only data it carries is the optional
 * message string.
 */
package com.rsa.securidlib.ctf.exceptions;

public class InvalidCtfFormatException extends com.rsa.securidlib.exceptions.SecurIDLibException {
    public InvalidCtfFormatException() {
        super();
    }

    public InvalidCtfFormatException(String message) {
        super(message);
    }
}
