package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's universal types by name (OCTET_STRING) and tag names. */
public final class Asn1Tags {
    /** The untagged OCTET STRING type (universal tag 4). */
    public static final Asn1Type OCTET_STRING = new OctetStringType(-1, 4, null);

    private Asn1Tags() {
    }

    public static String describe(int tag) {
        return Asn1Codec.tagToString(tag);
    }

    private static final class OctetStringType extends PrimitiveAsn1Type {
        OctetStringType(int tagClass, int tagNumber, String identifier) {
            super(tagClass, tagNumber, 4, identifier);
        }

        @Override
        public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
            return new OctetStringType(tagClass, tagNumber, identifier);
        }

        @Override
        public Asn1Value2 fromBytes(byte[] content) {
            return new Asn1OctetString(this, content);
        }

        @Override
        public String toString() {
            return super.toString() + "OCTET STRING";
        }
    }
}
