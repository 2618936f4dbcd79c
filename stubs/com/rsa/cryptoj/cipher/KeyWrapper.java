package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;

/** Stand-in for the Crypto-J core's wrapping of module keys as JCE keys. */
public final class KeyWrapper {
    private KeyWrapper() {
    }

    public static java.security.PublicKey wrap(String algorithm, PublicKey key, CryptoModule module) {
        return new PublicKeyWrapper(algorithm, key);
    }

    public static java.security.PrivateKey wrap(String algorithm, PrivateKey key, CryptoModule module) {
        return new PrivateKeyWrapper(algorithm, key);
    }
}
