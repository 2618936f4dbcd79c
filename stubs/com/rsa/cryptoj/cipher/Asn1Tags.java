package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's tag names. */
public final class Asn1Tags {
    private Asn1Tags() {
    }

    public static String describe(int tag) {
        return Asn1Codec.tagToString(tag);
    }
}
