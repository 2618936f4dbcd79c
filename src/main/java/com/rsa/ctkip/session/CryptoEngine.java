package com.rsa.ctkip.session;

/**
 * The crypto of one SOAP exchange, over the session's CryptoSuite.
 */
public final class CryptoEngine {
    public final CryptoSuite suite;

    public CryptoEngine(CryptoSuite suite) {
        this.suite = suite;
    }
}
