package com.rsa.crypto;

import java.math.BigInteger;

/** Stand-in for the Crypto-J core's DSA domain parameters of a crypto module (P, Q, G). */
public interface PQGParams {
    BigInteger getP();

    BigInteger getQ();

    BigInteger getG();
}
