package com.rsa.cryptoj.cipher;

import com.rsa.crypto.PublicKey;

/** Stand-in for the Crypto-J core's public key on a PKCS#11 token. No token is rebuilt here: nothing implements it. */
public interface Pkcs11PublicKey extends PublicKey {
    byte[] getKeyId();
}
