package com.rsa.crypto;

/** Stand-in for the Crypto-J core's random generator of a crypto module. */
public interface SecureRandom {
    void nextBytes(byte[] bytes);
}
