/*
 * Unchecked; SdtidImporter throws it when the token file's Death date has already passed.
 */
package com.rsa.securidlib.exceptions;

public class ExpiredTokenException extends SecurIDLibException {
    public ExpiredTokenException() {
        super();
    }

    public ExpiredTokenException(String message) {
        super(message);
    }
}
