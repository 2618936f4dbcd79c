package com.rsa.cryptoj.cipher;

import java.math.BigInteger;

/** Stand-in for the Crypto-J core's INTEGER type (universal tag 2); INTEGER is the untagged one. */
public final class Asn1IntegerTags extends PrimitiveAsn1Type {
    public static final Asn1IntegerTags INTEGER = new Asn1IntegerTags(-1, 2, null);

    private Asn1IntegerTags(int tagClass, int tagNumber, String identifier) {
        super(tagClass, tagNumber, 2, identifier);
    }

    @Override
    public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
        return new Asn1IntegerTags(tagClass, tagNumber, identifier);
    }

    @Override
    public Asn1Value2 fromBytes(byte[] content) {
        if (content.length == 0) {
            throw new Asn1Exception("An INTEGER has at least one content octet.");
        }
        return new DerInteger(this, content);
    }

    @Override
    public Asn1Value2 fromObject(Object content) {
        if (content instanceof BigInteger) {
            return new DerInteger(this, ((BigInteger) content).toByteArray());
        }
        if (content instanceof Number) {
            return new DerInteger(this, BigInteger.valueOf(((Number) content).longValue()).toByteArray());
        }
        return super.fromObject(content);
    }

    @Override
    public String toString() {
        return super.toString() + "INTEGER";
    }
}
