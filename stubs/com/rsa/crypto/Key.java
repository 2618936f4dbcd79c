package com.rsa.crypto;

/** Stand-in for the Crypto-J core's key of a crypto module: its algorithm and a way to wipe it. */
public interface Key {
    String getAlg();

    void clearSensitiveData();
}
