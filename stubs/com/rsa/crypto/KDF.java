package com.rsa.crypto;

/** Stand-in for the Crypto-J core's key derivation function of a crypto module: a secret key from a password key. */
public interface KDF {
    SecretKey generate(PasswordKey password, AlgInputParams params) throws InvalidAlgorithmParameterException;

    /** Wipes what the KDF keeps of its last run (the software module's keep nothing). */
    default void clearSensitiveData() {
    }
}
