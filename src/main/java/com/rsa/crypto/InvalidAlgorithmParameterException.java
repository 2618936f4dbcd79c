package com.rsa.crypto;

import java.security.GeneralSecurityException;

/**
 * Algorithm parameters that cannot be read or written.
 */
public class InvalidAlgorithmParameterException extends GeneralSecurityException {
    public InvalidAlgorithmParameterException(String message) {
        super(message);
    }
}
