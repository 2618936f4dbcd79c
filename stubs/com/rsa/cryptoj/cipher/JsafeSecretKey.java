package com.rsa.cryptoj.cipher;

import com.rsa.crypto.SecretKey;

/** Stand-in for the Crypto-J core's JCE secret key over a module secret key (RAW, the module key's bytes). */
public class JsafeSecretKey implements javax.crypto.SecretKey {
    private final SecretKey key;

    public JsafeSecretKey(SecretKey key) {
        this.key = key;
    }

    public SecretKey getKey() {
        return key;
    }

    @Override
    public String getAlgorithm() {
        return key.getAlg();
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        return key.getKeyData();
    }
}
