package com.rsa.crypto;

/** Stand-in for the Crypto-J core's InvalidKeyException of its crypto module API. */
public class InvalidKeyException extends CryptoException {
    public InvalidKeyException(String message) {
        super(message);
    }

    public InvalidKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
