package com.rsa.securidlib.common.crypto;

import com.rsa.securidlib.exceptions.CryptoInitializationException;

/**
 * Shared crypto services, set up once with a crypto context before token import.
 */
public final class CryptoEngine {
    private static final CryptoEngine INSTANCE = new CryptoEngine();

    private CtfCryptoContext context;

    private CryptoEngine() {
    }

    public static CryptoEngine getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized void initialize(CtfCryptoContext ctx) throws CryptoInitializationException {
        if (ctx == null || ctx.getCipherProvider() == null) {
            throw new CryptoInitializationException();
        }
        this.context = ctx;
    }
}
