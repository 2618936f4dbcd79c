package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Stand-in for the Crypto-J core's primitive ASN.1 type: its values come from their content octets. */
public abstract class PrimitiveAsn1Type extends Asn1Type {
    protected PrimitiveAsn1Type(int tagClass, int tagNumber, int universalTag, String identifier) {
        super(tagClass, tagNumber, universalTag, identifier);
    }

    public abstract Asn1Value2 fromBytes(byte[] content);

    public Asn1Value2 fromByteBuffer(ByteBuffer content) {
        byte[] bytes = new byte[content.remaining()];
        content.duplicate().get(bytes);
        return fromBytes(bytes);
    }

    @Override
    public Asn1Value2 fromObject(Object content) {
        if (content instanceof byte[]) {
            return fromBytes((byte[]) content);
        }
        return super.fromObject(content);
    }

    @Override
    public Asn1Value2 decodeValue(Asn1Reader reader) throws IOException {
        if (reader.isConstructed()) {
            throw new Asn1Exception("Expected primitive, was constructed.");
        }
        return fromBytes(reader.readContent());
    }
}
