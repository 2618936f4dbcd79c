package com.rsa.jcp;

/** Stand-in for the Crypto-J core's OCSP settings of a revocation check (the base of its OCSP parameter kinds). */
public abstract class OCSPParameters {
}
