package com.rsa.crypto;

/** Stand-in for the Crypto-J core's IllegalBlockSizeException of its crypto module API. */
public class IllegalBlockSizeException extends CryptoException {
    public IllegalBlockSizeException(String message) {
        super(message);
    }

    public IllegalBlockSizeException(String message, Throwable cause) {
        super(message, cause);
    }
}
