package com.rsa.cryptoj.cipher;

import com.rsa.crypto.SecretKey;

/** Stand-in for the Crypto-J core's JCE secret key over a module key, named by the factory that made it. */
public final class WrappedSecretKey extends JsafeSecretKey {
    private final String algorithm;

    public WrappedSecretKey(SecretKey key, String algorithm) {
        super(key);
        this.algorithm = algorithm;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }
}
