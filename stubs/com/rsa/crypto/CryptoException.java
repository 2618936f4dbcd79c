package com.rsa.crypto;

/** Stand-in for the Crypto-J core's base exception of its crypto module API (unchecked: callers catch it where they choose). */
public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
