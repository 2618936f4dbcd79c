package com.rsa.crypto;

/** Stand-in for the Crypto-J core's symmetric (block or stream) cipher of a crypto module. */
public interface SymmCipher extends Cipher {
}
