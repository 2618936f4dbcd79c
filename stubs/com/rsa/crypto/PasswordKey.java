package com.rsa.crypto;

/** Stand-in for the Crypto-J core's password key of a crypto module: the password a KDF reads. */
public interface PasswordKey extends Key {
    char[] getPassword();
}
