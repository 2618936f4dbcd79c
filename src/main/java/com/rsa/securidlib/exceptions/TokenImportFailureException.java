/*
 * Unchecked; SdtidImporter throws it when the token file's MAC does not match the recomputed one.
 */
package com.rsa.securidlib.exceptions;

public class TokenImportFailureException extends SecurIDLibException {
    public TokenImportFailureException() {
        super();
    }

    public TokenImportFailureException(String message) {
        super(message);
    }
}
