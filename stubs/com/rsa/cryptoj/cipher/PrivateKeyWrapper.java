package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PrivateKey;

/** Stand-in for the Crypto-J core's JCE private key over a module key (encoded as PKCS#8). */
public final class PrivateKeyWrapper extends ModuleKeyWrapper<PrivateKey> implements java.security.PrivateKey {

    public PrivateKeyWrapper(String algorithm, PrivateKey key) {
        super(algorithm, key, "PKCS#8");
    }
}
