package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's RELATIVE-OID type (universal tag 13); UNIVERSAL is the untagged one. */
public final class TagClass extends PrimitiveAsn1Type {
    public static final TagClass UNIVERSAL = new TagClass(-1, 13, null);

    private TagClass(int tagClass, int tagNumber, String identifier) {
        super(tagClass, tagNumber, 13, identifier);
    }

    @Override
    public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
        return new TagClass(tagClass, tagNumber, identifier);
    }

    @Override
    public Asn1Value2 fromBytes(byte[] content) {
        return new RelativeOid(this, content);
    }

    @Override
    public Asn1Value2 fromObject(Object content) {
        if (content instanceof String) {
            return new RelativeOid(this, (String) content);
        }
        return super.fromObject(content);
    }

    @Override
    public String toString() {
        return super.toString() + "RELATIVE-OID";
    }
}
