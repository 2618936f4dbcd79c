/*
 * Unchecked; SdtidImporter throws it when the supplied password bytes are null or empty.
 */
package com.rsa.securidlib.exceptions;

public class InvalidPasswordException extends SecurIDLibException {
    public InvalidPasswordException() {
        super();
    }

    public InvalidPasswordException(String message) {
        super(message);
    }
}
