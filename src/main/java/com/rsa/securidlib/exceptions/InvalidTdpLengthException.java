/*
 * Unchecked SecurIDLibException subtype with no fields or logic beyond the two message
 * constructors.
 */
package com.rsa.securidlib.exceptions;

public class InvalidTdpLengthException extends SecurIDLibException {
    public InvalidTdpLengthException() {
        super();
    }

    public InvalidTdpLengthException(String message) {
        super(message);
    }
}
