package com.rsa.jsafe.provider;

/** Stand-in for Crypto-J's key on a PKCS#11 token (its token's manufacturer and its id). No token is rebuilt here. */
public interface PKCS11Key extends java.security.Key {
    String getManufacturerId();

    byte[] getKeyId();
}
