package com.rsa.crypto;

/** Stand-in for the Crypto-J core's NoSuchAlgorithmException of its crypto module API. */
public class NoSuchAlgorithmException extends CryptoException {
    public NoSuchAlgorithmException(String message) {
        super(message);
    }

    public NoSuchAlgorithmException(String message, Throwable cause) {
        super(message, cause);
    }
}
