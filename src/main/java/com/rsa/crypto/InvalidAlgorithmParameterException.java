package com.rsa.crypto;

/**
 * Algorithm parameters that cannot be read or written.
 */
public class InvalidAlgorithmParameterException extends CryptoException {
    public InvalidAlgorithmParameterException(String message) {
        super(message);
    }
}
