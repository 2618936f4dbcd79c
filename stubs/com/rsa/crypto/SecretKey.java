package com.rsa.crypto;

/** Stand-in for the Crypto-J core's secret key of a crypto module: the raw key bytes. */
public interface SecretKey extends Key {
    byte[] getKeyData();
}
