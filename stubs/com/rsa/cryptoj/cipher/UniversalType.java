package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's universal primitive type (the string types' base): a PrimitiveAsn1Type. */
public abstract class UniversalType extends PrimitiveAsn1Type {
    protected UniversalType(int tagClass, int tagNumber, int universalTag, String identifier) {
        super(tagClass, tagNumber, universalTag, identifier);
    }
}
