package com.rsa.crypto;

/** Stand-in for the Crypto-J core's public key of a crypto module. */
public interface PublicKey extends Key {
}
