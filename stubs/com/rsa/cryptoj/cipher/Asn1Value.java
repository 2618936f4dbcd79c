package com.rsa.cryptoj.cipher;

import java.util.Arrays;

/** Stand-in for the Crypto-J core's primitive ASN.1 value: its content octets (bytes, contents: the same array). */
public class Asn1Value extends Asn1Value2 {
    protected final byte[] bytes;
    protected final byte[] contents;

    public Asn1Value(Asn1Type type, byte[] bytes) {
        super(type, bytes.length, false);
        this.bytes = bytes;
        this.contents = bytes;
    }

    public byte[] getContents() {
        return bytes.clone();
    }

    @Override
    public void encodeDefinite(Sink sink) {
        sink.writeBytesAt(type.getEncodedTag(), bytes, 0, bytes.length);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Asn1Value && o.getClass() == getClass()
                && ((Asn1Value) o).type.getUniversalTag() == type.getUniversalTag() && Arrays.equals(((Asn1Value) o).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
