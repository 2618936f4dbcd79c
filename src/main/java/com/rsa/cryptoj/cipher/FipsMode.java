package com.rsa.cryptoj.cipher;

/**
 * Module-wide settings: the connect timeout (ms) for network fetches such as CRL downloads, from
 * the system property com.rsa.cryptoj.connectTimeout; 0 keeps the connection's default.
 */
public final class FipsMode {
    private FipsMode() {
    }

    public static int getConnectTimeout() {
        return Integer.getInteger("com.rsa.cryptoj.connectTimeout", 0);
    }
}
