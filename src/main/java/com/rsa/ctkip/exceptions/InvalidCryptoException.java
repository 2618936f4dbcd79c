/*
 * A CTKIPException subtype named for invalid cryptographic data. It adds no state of its own.
 */
package com.rsa.ctkip.exceptions;

public class InvalidCryptoException extends CTKIPException {
    public InvalidCryptoException() {
        super();
    }

    public InvalidCryptoException(String message) {
        super(message);
    }
}
