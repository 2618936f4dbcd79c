package com.rsa.cryptoj.cipher;

import com.rsa.crypto.SecureRandom;

/** Stand-in for the Crypto-J core's random factory: a JCE random as a module random (a new platform one for null). */
public final class RandomFactory {
    private RandomFactory() {
    }

    public static SecureRandom create(java.security.SecureRandom random, ProviderContext context) {
        return wrap(random, context);
    }

    public static SecureRandom wrap(java.security.SecureRandom random, ProviderContext context) {
        java.security.SecureRandom source = random != null ? random : new java.security.SecureRandom();
        return source::nextBytes;
    }
}
