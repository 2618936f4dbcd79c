package com.rsa.crypto;

/** Stand-in for the Crypto-J core's BadPaddingException of its crypto module API. */
public class BadPaddingException extends CryptoException {
    public BadPaddingException(String message) {
        super(message);
    }

    public BadPaddingException(String message, Throwable cause) {
        super(message, cause);
    }
}
