package com.rsa.cryptoj.cipher;

/**
 * Stand-in for the Crypto-J core's ASN.1 value: its type, its content length (-1 when its encoding has
 * no definite length) and its encodings into a Sink (DER, BER with indefinite lengths, CER). As the
 * library's values call and override them, each operation stands under several names: encodeDer /
 * encodeTo / writeDer / encodeDefinite, encodeBer / encodeIndefiniteForm / writeBer / encodeIndefinite,
 * encodeCer / encodeCanonicalForm / writeCer / encodeCanonical, withType / copyWith / retag, ...
 */
public abstract class Asn1Value2 {
    protected final Asn1Type type;
    protected final long length;
    protected final boolean constructed;

    protected Asn1Value2(Asn1Type type, long length, boolean constructed) {
        if (type == null) {
            throw new IllegalArgumentException("The type parameter is null.");
        }
        this.type = type;
        this.length = length;
        this.constructed = constructed;
    }

    public Asn1Type getType() {
        return type;
    }

    /** Identifier, length and content octets; -1 when the length is not definite. */
    public long getEncodedLength() {
        return length < 0 ? -1 : Asn1Codec.headerLength(type.getEncodedTag(), length) + length;
    }

    public long encodedLength() {
        return getEncodedLength();
    }

    public void encodeDer(Sink sink) {
        writeDer(sink);
    }

    public void encodeTo(Sink sink) {
        writeDer(sink);
    }

    public void writeDer(Sink sink) {
        encodeDefinite(sink);
    }

    public void encodeDefinite(Sink sink) {
        throw new Asn1Exception("Cannot encode " + type.typeString());
    }

    public void encodeBer(Sink sink) {
        writeBer(sink);
    }

    public void encodeIndefiniteForm(Sink sink) {
        writeBer(sink);
    }

    public void writeBer(Sink sink) {
        encodeIndefinite(sink);
    }

    public void encodeIndefinite(Sink sink) {
        writeDer(sink);
    }

    public void encodeCer(Sink sink) {
        writeCer(sink);
    }

    public void encodeCanonicalForm(Sink sink) {
        writeCer(sink);
    }

    public void writeCer(Sink sink) {
        encodeCanonical(sink);
    }

    public void encodeCanonical(Sink sink) {
        writeDer(sink);
    }

    /** The same value under another (implicitly tagged) type. */
    public Asn1Value2 withType(Asn1Type other) {
        return copyWith(other);
    }

    public Asn1Value2 copyWith(Asn1Type other) {
        return retag(other);
    }

    public Asn1Value2 retag(Asn1Type other) {
        throw new Asn1Exception("Cannot retag " + type.typeString());
    }

    public Asn1Value2 componentAt(int index) {
        throw new Asn1Exception(type.typeString() + " has no components.");
    }

    public Asn1Value2 getComponent(int index) {
        return componentAt(index);
    }

    public Asn1Value2 getElement(int index) {
        return componentAt(index);
    }

    public int componentCount() {
        return 0;
    }

    public int size() {
        return componentCount();
    }

    public Asn1Value2 componentByIdentifier(String identifier) {
        throw new Asn1Exception(type.typeString() + " has no components.");
    }

    /** The component named [identifier], null when an OPTIONAL or DEFAULT one is absent. */
    public Asn1Value2 get(String identifier) {
        return componentByIdentifier(identifier);
    }

    public Asn1Value2 componentByTag(int tag) {
        throw new Asn1Exception(type.typeString() + " has no components.");
    }

    public String valueString() {
        return toQuotedString();
    }

    public String toQuotedString() {
        return toString();
    }
}
