package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's OCTET STRING value. */
public final class Asn1OctetString extends Asn1Value {
    public Asn1OctetString(byte[] octets) {
        this(Asn1Tags.OCTET_STRING, octets.clone());
    }

    Asn1OctetString(Asn1Type type, byte[] octets) {
        super(type, octets);
    }

    public byte[] getValue() {
        return bytes.clone();
    }

    @Override
    public Asn1Value2 withType(Asn1Type other) {
        return new Asn1OctetString(other, bytes);
    }
}
