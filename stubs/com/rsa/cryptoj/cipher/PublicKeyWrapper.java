package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PublicKey;

/** Stand-in for the Crypto-J core's JCE public key over a module key (encoded as X.509). */
public final class PublicKeyWrapper extends ModuleKeyWrapper<PublicKey> implements java.security.PublicKey {

    public PublicKeyWrapper(String algorithm, PublicKey key) {
        super(algorithm, key, "X.509");
    }
}
