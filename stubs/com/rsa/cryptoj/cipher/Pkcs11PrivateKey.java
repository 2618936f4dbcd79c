package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PrivateKey;

/** Stand-in for the Crypto-J core's private key on a PKCS#11 token. No token is rebuilt here: nothing implements it. */
public interface Pkcs11PrivateKey extends PrivateKey {
    byte[] keyBytes();
}
