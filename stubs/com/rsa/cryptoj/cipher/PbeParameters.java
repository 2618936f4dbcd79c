package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's PBE parameters of a stored key: salt, iteration count, IV and PRF. */
public interface PbeParameters {
    byte[] getSalt();

    int getIterationCount();

    /** Null for PKCS #12 parameters, which have no IV. */
    byte[] getIv();

    String getPrfName();
}
