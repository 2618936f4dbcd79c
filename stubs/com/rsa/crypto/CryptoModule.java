package com.rsa.crypto;

/**
 * Stand-in for the Crypto-J core's crypto module (one implementation, software or device, that makes ciphers, keys
 * and parameters). The software module is {@code com.rsa.cryptoj.cipher.CryptoModules.SOFTWARE}.
 */
public interface CryptoModule {
    String getDeviceType();

    KeyBuilder getKeyBuilder();

    Cipher newSymmetricCipher(String transformation);

    AlgInputParams newAlgInputParams();
}
