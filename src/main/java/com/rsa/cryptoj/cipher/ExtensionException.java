package com.rsa.cryptoj.cipher;

/**
 * Unchecked exception carrying a message.
 */
public class ExtensionException extends RuntimeException {
    /**
     * Unchecked, so callers do not have to declare or catch it.
     */
    public ExtensionException(String message) {
        super(message);
    }
}
