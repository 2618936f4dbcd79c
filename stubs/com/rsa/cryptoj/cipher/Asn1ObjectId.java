package com.rsa.cryptoj.cipher;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.IOException;

/** Stand-in for the Crypto-J core's OBJECT IDENTIFIER value; Bouncy Castle turns it to and from the dotted form. */
public final class Asn1ObjectId extends Asn1Value {
    Asn1ObjectId(Asn1Type type, byte[] content) {
        super(type, content);
    }

    static byte[] contentOf(String dotted) {
        try {
            byte[] der = new ASN1ObjectIdentifier(dotted).getEncoded();
            int start = (der[1] & 0x80) == 0 ? 2 : 2 + (der[1] & 0x7F);
            byte[] content = new byte[der.length - start];
            System.arraycopy(der, start, content, 0, content.length);
            return content;
        } catch (IOException e) {
            throw new Asn1Exception(e);
        }
    }

    public PolicyOid getOid() {
        Asn1Codec.Encoder out = new Asn1Codec.Encoder();
        out.writeBytesAt(Asn1Codec.makeTag(0, 6), bytes, 0, bytes.length);
        return new PolicyOid(ASN1ObjectIdentifier.getInstance(out.toByteArray()).getId());
    }

    @Override
    public Asn1Value2 withType(Asn1Type other) {
        return new Asn1ObjectId(other, bytes);
    }

    @Override
    public String toString() {
        return getOid().toString();
    }
}
