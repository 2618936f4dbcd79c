/*
 * Packs an ASN.1 tag's class into bits 29-30 and its number below, builds and decodes values of
 * named PKCS types from a table loaded on first use, and serializes through Encoder, which writes
 * identifier octets, short- or long-form lengths, and for a negative length the indefinite form
 * that finish closes with two zero octets. Each writeLong needs a matching finish, because finish
 * pops the flag that writeLong pushed.
 */
package com.rsa.cryptoj.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crypto-J core's ASN.1 codec: the tag layout (class in bits 29-30, number below),
 * DER/BER/CER encoding of values through a Sink that writes identifier and length octets, and decoding.
 */
public final class Asn1Codec {
    private static final String[] CLASSES = {"UNIVERSAL", "APPLICATION", "CONTEXT", "PRIVATE"};

    /** The named types of the standards the library reads (RFC 2268, RFC 2040, PKCS #12, PKCS #5 v2), made on first use. */
    private static final class Named {
        static final Map<String, Asn1Type> NAMED = new HashMap<String, Asn1Type>();

        static {
        NAMED.put("RC2CBCParameter", new SequenceType(new ComponentType[] {
            new ComponentType("rc2ParameterVersion", Asn1IntegerTags.INTEGER, 0),
            new ComponentType("iv", Asn1Tags.OCTET_STRING, 0)}));
        NAMED.put("RC5-CBC-Parameters", new SequenceType(new ComponentType[] {
            new ComponentType("version", Asn1IntegerTags.INTEGER, 0),
            new ComponentType("rounds", Asn1IntegerTags.INTEGER, 0),
            new ComponentType("blockSizeInBits", Asn1IntegerTags.INTEGER, 0),
            new ComponentType("iv", Asn1Tags.OCTET_STRING, ComponentType.OPTIONAL)}));
        NAMED.put("pkcs-12PbeParams", new SequenceType(new ComponentType[] {
            new ComponentType("salt", Asn1Tags.OCTET_STRING, 0),
            new ComponentType("iterations", Asn1IntegerTags.INTEGER, 0)}));
        SequenceType algorithmIdentifier = new SequenceType(new ComponentType[] {
            new ComponentType("algorithm", Asn1Tags.OBJECT_IDENTIFIER, 0),
            new ComponentType("parameters", Asn1Tags.ANY, ComponentType.OPTIONAL)});
        NAMED.put("AlgorithmIdentifier", algorithmIdentifier);
        NAMED.put("PBKDF2-Params", new SequenceType(new ComponentType[] {
            new ComponentType("salt", Asn1Tags.OCTET_STRING, 0),
            new ComponentType("iterationCount", Asn1IntegerTags.INTEGER, 0),
            new ComponentType("keyLength", Asn1IntegerTags.INTEGER, ComponentType.OPTIONAL),
            new ComponentType("prf", algorithmIdentifier, ComponentType.DEFAULT)}));
        NAMED.put("PBES2-params", new SequenceType(new ComponentType[] {
            new ComponentType("keyDerivationFunc", algorithmIdentifier, 0),
            new ComponentType("encryptionScheme", algorithmIdentifier, 0)}));
            NAMED.put("KeyIdentifier", Asn1Tags.OCTET_STRING);
            NAMED.put("SubjectKeyIdentifier", Asn1Tags.OCTET_STRING);
        }
    }

    private Asn1Codec() {
    }

    public static int makeTag(int tagClass, int tagNumber) {
        return (tagClass << 29) | tagNumber;
    }

    public static int tagClassOf(int tag) {
        return tag >>> 29;
    }

    public static int tagNumberOf(int tag) {
        return tag & 0x1FFFFFFF;
    }

    public static String tagToString(int tag) {
        return tag == -1 ? "[ANY]" : "[" + CLASSES[tagClassOf(tag)] + " " + tagNumberOf(tag) + "]";
    }

    /** Length of the identifier and length octets of an element. */
    public static int headerLength(int tag, long contentLength) {
        int number = tagNumberOf(tag);
        int n = 1;
        // Tag numbers from 31 up take one octet per 7 bits, and lengths from 128 up take one octet
        // per 8 bits, each on top of a leading byte. Example: number 5 with 200 content bytes
        // gives 1 + 1 + 1 = 3.
        if (number >= 31) {
            for (int v = number; v != 0; v >>>= 7) {
                n++;
            }
        }
        n++;
        if (contentLength >= 128) {
            for (long v = contentLength; v != 0; v >>>= 8) {
                n++;
            }
        }
        return n;
    }

    public static byte[] encode(Asn1Value2 value) {
        Encoder out = new Encoder();
        value.encodeDer(out);
        return out.toByteArray();
    }

    public static byte[] encodeBer(Asn1Value2 value) {
        Encoder out = new Encoder();
        value.encodeBer(out);
        return out.toByteArray();
    }

    public static byte[] encodeCer(Asn1Value2 value) {
        Encoder out = new Encoder();
        value.encodeCer(out);
        return out.toByteArray();
    }

    private static Asn1Type named(String name) {
        Asn1Type type = Named.NAMED.get(name);
        if (type == null) {
            throw new Asn1Exception("Unknown type: " + name);
        }
        return type;
    }

    /** A value of [type] from a Java value (Boolean, Number, String, byte[], List, ...). */
    public static Asn1Value2 create(Asn1Type type, Object content) {
        return type.fromObject(content);
    }

    /** A value of the named type from its components' values. */
    public static Asn1Value2 buildNamed(String name, List<?> components) {
        return named(name).fromValues(components);
    }

    /** A value of the named type from its components' values, in order (null for an absent OPTIONAL/DEFAULT one). */
    public static Asn1Value2 encode(String name, Object[] components) {
        return named(name).fromValues(components);
    }

    public static Asn1Value2 encode(Asn1Type type, Object content) {
        return create(type, content);
    }

    public static Asn1Value2 decode(String name, byte[] encoding, int offset) {
        return decode(named(name), encoding, offset);
    }

    /** The value of [type] that [encoding] holds from [offset] to its end. */
    public static Asn1Value2 decode(Asn1Type type, byte[] encoding, int offset) {
        return decode(type, offset == 0 ? encoding : Arrays.copyOfRange(encoding, offset, encoding.length));
    }

    public static Asn1Value2 decodeNamed(String name, byte[] encoding) {
        return decode(named(name), encoding);
    }

    public static Asn1Value2 decode(String name, byte[] encoding) {
        return decodeNamed(name, encoding);
    }

    /** The value of [type] that [encoding] holds (BER, so DER and CER too), all of it. */
    public static Asn1Value2 decode(Asn1Type type, byte[] encoding) {
        try {
            Asn1Reader reader = new Asn1Reader(encoding);
            if (!reader.hasNext() || !type.matchesTag(reader.getTag())) {
                throw new Asn1Exception("Expected " + tagToString(type.getTag()) + ", was "
                        + (encoding.length == 0 ? "nothing" : tagToString(reader.getTag())));
            }
            Asn1Value2 value = type.decode(reader);
            if (reader.hasNext()) {
                throw new Asn1Exception("Extra data after the value.");
            }
            return value;
        } catch (IOException e) {
            throw new Asn1Exception(e);
        }
    }

    /** A Sink that writes the identifier, length and content octets. */
    static final class Encoder implements Sink {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final Deque<Boolean> open = new ArrayDeque<Boolean>();

        byte[] toByteArray() {
            return out.toByteArray();
        }

        private void identifier(int tag, boolean constructed) {
            int number = tagNumberOf(tag);
            int first = (tagClassOf(tag) << 6) | (constructed ? 0x20 : 0);
            if (number < 31) {
                out.write(first | number);
                return;
            }
            out.write(first | 0x1F);
            // Leading zero 7-bit groups are skipped, and the higher groups carry the continuation
            // bit, so number 200 becomes 0x1F (with the class bits), 0x81, 0x48.
            int shift = 28;
            while (shift > 0 && (number >>> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                out.write(0x80 | ((number >>> shift) & 0x7F));
            }
            out.write(number & 0x7F);
        }

        private void length(long length) {
            if (length < 128) {
                out.write((int) length);
                return;
            }
            int n = 0;
            for (long v = length; v != 0; v >>>= 8) {
                n++;
            }
            // In the long form, a length of 300 becomes 0x82, 0x01, 0x2C.
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) {
                out.write((int) (length >>> (8 * i)));
            }
        }

        @Override
        public void writeLong(int tag, long contentLength) {
            identifier(tag, true);
            if (contentLength < 0) {
                out.write(0x80);
            } else {
                length(contentLength);
            }
            open.push(contentLength < 0);
        }

        @Override
        public void finish() {
            if (open.pop()) {
                out.write(0);
                out.write(0);
            }
        }

        @Override
        public void writeBuffer(int tag, ByteBuffer buffer) {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.duplicate().get(bytes);
            writeBytesAt(tag, bytes, 0, bytes.length);
        }

        @Override
        public void writeBytesAt(int tag, byte[] data, int offset, int len) {
            identifier(tag, false);
            length(len);
            out.write(data, offset, len);
        }

        @Override
        public void write(byte[] data, int offset, int len) {
            out.write(data, offset, len);
        }
    }
}
