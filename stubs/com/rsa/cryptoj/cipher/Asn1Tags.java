package com.rsa.cryptoj.cipher;

import java.io.IOException;

/** Stand-in for the Crypto-J core's universal types by name (OCTET_STRING) and tag names. */
public final class Asn1Tags {
    /** The untagged OCTET STRING type (universal tag 4). */
    public static final Asn1Type OCTET_STRING = new OctetStringType(-1, 4, null);

    /** The untagged OBJECT IDENTIFIER type (universal tag 6): values from a PolicyOid or its dotted text. */
    public static final Asn1Type OBJECT_IDENTIFIER = new ObjectIdType(-1, 6, null);

    /** ANY: an element of whatever tag, kept as its whole encoding (an AlgorithmIdentifier's parameters). */
    public static final Asn1Type ANY = new AnyType();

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

    private static final class ObjectIdType extends PrimitiveAsn1Type {
        ObjectIdType(int tagClass, int tagNumber, String identifier) {
            super(tagClass, tagNumber, 6, identifier);
        }

        @Override
        public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
            return new ObjectIdType(tagClass, tagNumber, identifier);
        }

        @Override
        public Asn1Value2 fromBytes(byte[] content) {
            return new Asn1ObjectId(this, content);
        }

        @Override
        public Asn1Value2 fromObject(Object content) {
            if (content instanceof PolicyOid || content instanceof String) {
                return fromBytes(Asn1ObjectId.contentOf(content.toString()));
            }
            return super.fromObject(content);
        }

        @Override
        public String toString() {
            return super.toString() + "OBJECT IDENTIFIER";
        }
    }

    private static final class AnyType extends Asn1Type {
        AnyType() {
            super(-1, 0, 0, null);
        }

        @Override
        public int getTag() {
            return -1;
        }

        @Override
        public boolean matchesTag(int actualTag) {
            return true;
        }

        @Override
        public Asn1Value2 decodeValue(Asn1Reader reader) throws IOException {
            return new AnyValue(this, reader.readElement());
        }

        @Override
        public String toString() {
            return "ANY";
        }
    }

    private static final class AnyValue extends Asn1Value2 {
        private final byte[] element;

        AnyValue(Asn1Type type, byte[] element) {
            super(type, element.length, false);
            this.element = element;
        }

        @Override
        public long getEncodedLength() {
            return element.length;
        }

        @Override
        public void writeDer(Sink sink) {
            sink.write(element, 0, element.length);
        }
    }
}
