package com.rsa.jsafe.provider;

import java.security.spec.KeySpec;

/** Stand-in for Crypto-J's spec of a key on a PKCS#11 token: the token's manufacturer and the key's id. */
public final class PKCS11KeySpec implements KeySpec {
    private final String manufacturerId;
    private final byte[] keyId;

    public PKCS11KeySpec(String manufacturerId, byte[] keyId) {
        this.manufacturerId = manufacturerId;
        this.keyId = keyId.clone();
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public byte[] getKeyId() {
        return keyId.clone();
    }
}
