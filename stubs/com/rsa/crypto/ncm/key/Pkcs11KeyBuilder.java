package com.rsa.crypto.ncm.key;

import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;

/**
 * Stand-in for the Crypto-J native (PKCS#11) module's key builder: keys on a token from their encodings or ids. No
 * device is rebuilt here: nothing implements it.
 */
public interface Pkcs11KeyBuilder extends e {
    PrivateKey rsaPrivateKey(byte[] keyBytes);

    PrivateKey dsaPrivateKey(byte[] keyBytes);

    PrivateKey ecPrivateKey(byte[] keyBytes);

    PublicKey rsaPublicKey(byte[] keyId);

    PublicKey dsaPublicKey(byte[] keyId);

    PublicKey ecPublicKey(byte[] keyId);
}
