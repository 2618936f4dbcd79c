package com.rsa.crypto;

/** Stand-in for the Crypto-J core's private key of a crypto module. */
public interface PrivateKey extends Key {
}
