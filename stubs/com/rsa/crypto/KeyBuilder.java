package com.rsa.crypto;

/** Stand-in for the Crypto-J core's key builder of a crypto module (keys from raw material or a password). */
public interface KeyBuilder {
    SecretKey newSecretKey(byte[] data, int offset, int length, String algorithm);

    PasswordKey newPasswordKey(char[] password, int offset, int length);

    /** DSA domain parameters from the unsigned big-endian P, Q and G. */
    PQGParams newPQGParams(byte[] p, byte[] q, byte[] g);

    PrivateKey newDSAPrivateKey(byte[] x, PQGParams params);

    PublicKey newDSAPublicKey(byte[] y, PQGParams params);
}
