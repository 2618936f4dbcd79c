package com.rsa.crypto.ncm.key;

import com.rsa.crypto.KeyBuilder;

/**
 * Stand-in for the key builder type of the Crypto-J native (PKCS#11) module, under its obfuscated name. No device is
 * rebuilt here: nothing implements it, and a software module's key builder is never one.
 */
public interface e extends KeyBuilder {
}
