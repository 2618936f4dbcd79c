/*
 * Unchecked; SdtidImporter throws it for a missing SN, bad Base64, wrong lengths, or numbers and
 * dates that will not parse.
 */
package com.rsa.securidlib.exceptions;

public class UnsupportedTokenFormatException extends SecurIDLibException {
    public UnsupportedTokenFormatException() {
        super();
    }

    public UnsupportedTokenFormatException(String message) {
        super(message);
    }
}
