package com.rsa.cryptoj.cipher;

import java.math.BigInteger;

/** Stand-in for the Crypto-J core's INTEGER value (two's complement content octets). */
public final class DerInteger extends Asn1Value {
    DerInteger(Asn1Type type, byte[] content) {
        super(type, content);
    }

    public BigInteger bigIntegerValue() {
        return new BigInteger(bytes);
    }

    public int intValue() {
        return bigIntegerValue().intValue();
    }

    @Override
    public Asn1Value2 withType(Asn1Type other) {
        return new DerInteger(other, bytes);
    }

    @Override
    public String toString() {
        return bigIntegerValue().toString();
    }
}
