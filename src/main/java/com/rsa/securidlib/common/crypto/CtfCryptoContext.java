package com.rsa.securidlib.common.crypto;

import com.rsa.securidlib.core.crypto.CipherProvider;

/**
 * The crypto context handed to token importers: the provider of the library's ciphers.
 */
public final class CtfCryptoContext {
    private final CipherProvider cipherProvider;

    public CtfCryptoContext(CipherProvider cipherProvider) {
        this.cipherProvider = cipherProvider;
    }

    public CipherProvider getCipherProvider() {
        return cipherProvider;
    }
}
