package com.rsa.cryptoj.cipher;

import java.math.BigInteger;

/** Stand-in for the Crypto-J core's ENUMERATED type (universal tag 10); UNIVERSAL is the untagged one. */
public final class Asn1TagClass extends PrimitiveAsn1Type {
    public static final Asn1TagClass UNIVERSAL = new Asn1TagClass(-1, 10, null);

    private Asn1TagClass(int tagClass, int tagNumber, String identifier) {
        super(tagClass, tagNumber, 10, identifier);
    }

    @Override
    public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
        return new Asn1TagClass(tagClass, tagNumber, identifier);
    }

    @Override
    public Asn1Value2 fromBytes(byte[] content) {
        return new Enumerated(this, content);
    }

    @Override
    public Asn1Value2 fromObject(Object content) {
        if (content instanceof Number) {
            return new Enumerated(this, BigInteger.valueOf(((Number) content).longValue()));
        }
        return super.fromObject(content);
    }

    @Override
    public String toString() {
        return super.toString() + "ENUMERATED";
    }
}
