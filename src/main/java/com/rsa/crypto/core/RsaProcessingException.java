package com.rsa.crypto.core;

/**
 * Failure while handing RSA output blocks on.
 */
public class RsaProcessingException extends Exception {
    public RsaProcessingException() {
        super();
    }

    public RsaProcessingException(String message) {
        super(message);
    }
}
