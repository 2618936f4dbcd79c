/*
 * Unchecked library error for null or unusable arguments, distinct from
 * java.security.InvalidParameterException despite the shared simple name.
 */
package com.rsa.securidlib.exceptions;

public class InvalidParameterException extends SecurIDLibException {
    public InvalidParameterException() {
        super();
    }

    public InvalidParameterException(String message) {
        super(message);
    }
}
