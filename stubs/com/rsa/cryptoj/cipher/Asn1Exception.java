package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's ASN.1 error: an encoding that cannot be read or a value that cannot be built. */
public class Asn1Exception extends RuntimeException {
    public Asn1Exception(String message) {
        super(message);
    }

    public Asn1Exception(Throwable cause) {
        super(cause);
    }
}
