package com.rsa.securidlib.core.crypto;

/**
 * Marks a source of the library's ciphers (AesCipherFactory), handed to the crypto context.
 */
public interface CipherProvider {
}
