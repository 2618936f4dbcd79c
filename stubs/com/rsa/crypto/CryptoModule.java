package com.rsa.crypto;

/**
 * Stand-in for the Crypto-J core's crypto module (one implementation, software or device, that makes ciphers, keys,
 * KDFs and parameters). The software module is {@code com.rsa.cryptoj.cipher.CryptoModules.SOFTWARE}.
 */
public interface CryptoModule {
    String getDeviceType();

    KeyBuilder getKeyBuilder();

    Cipher newSymmetricCipher(String transformation);

    AlgInputParams newAlgInputParams();

    /** A KDF by name, e.g. "PBKDF2/SHA256". */
    KDF newKDF(String algorithm);
}
