package com.rsa.cryptoj.cipher;

import java.io.IOException;

/**
 * Stand-in for the Crypto-J core's ASN.1 type (its codec's type system): a type's tag and the universal
 * type it is built on, decoding from an Asn1Reader and building values from Java objects.
 * A tag is one int: the tag class (0 universal, 1 application, 2 context, 3 private) in the top bits
 * and the tag number below (see Asn1Codec). Several members are the same operation under two names, as
 * the library's types call them (identifierAt / getComponentIdentifier, decode / readValue, ...).
 */
public abstract class Asn1Type {
    private final int tag;
    private final int universalTag;
    private final String identifier;

    /** [tagClass] -1 (or 0) for the universal class; 1..3 or the BER class bits 0x40/0x80/0xC0 otherwise. */
    protected Asn1Type(int tagClass, int tagNumber, int universalTag, String identifier) {
        int cls = tagClass < 0 ? 0 : (tagClass > 3 ? tagClass >> 6 : tagClass);
        this.tag = Asn1Codec.makeTag(cls, tagNumber);
        this.universalTag = universalTag;
        this.identifier = identifier;
    }

    public int getTag() {
        return tag;
    }

    public int getEncodedTag() {
        return tag;
    }

    public int getTagNumber() {
        return tag;
    }

    public int getIdentifier() {
        return tag;
    }

    public int getUniversalTag() {
        return universalTag;
    }

    public boolean isConstructed() {
        return false;
    }

    public boolean isSequenceOf() {
        return false;
    }

    public boolean matchesTag(int actualTag) {
        return actualTag == tag;
    }

    /** The same kind of type (class and universal tag); constructed types also compare their components. */
    public boolean matchesType(Asn1Type other) {
        return other != null && other.getClass() == getClass() && other.universalTag == universalTag;
    }

    public boolean isSameType(Asn1Type other) {
        return matchesType(other);
    }

    /** This type under another tag (implicit tagging). */
    public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
        return create(tagClass, tagNumber, identifier);
    }

    public Asn1Type create(int tagClass, int tagNumber, String identifier) {
        throw new Asn1Exception(typeString() + " cannot be tagged.");
    }

    /** Decodes the element whose header the reader has just read (its content, then its children). */
    public Asn1Value2 decodeValue(Asn1Reader reader) throws IOException {
        throw new Asn1Exception("Cannot decode " + typeString());
    }

    public Asn1Value2 decode(Asn1Reader reader) throws IOException {
        return decodeValue(reader);
    }

    public Asn1Value2 readValue(Asn1Reader reader) throws IOException {
        return decode(reader);
    }

    public Asn1Value2 fromObject(Object content) {
        if (content instanceof Asn1Value2) {
            return (Asn1Value2) content;
        }
        throw new Asn1Exception("Cannot make a value of " + typeString() + " from "
                + (content == null ? "null" : content.getClass().getName()));
    }

    public Asn1Value2 fromValues(Object values) {
        return fromObject(values);
    }

    public String identifierAt(int index) {
        throw new Asn1Exception(typeString() + " has no components.");
    }

    public String getComponentIdentifier(int index) {
        return identifierAt(index);
    }

    public int indexOfIdentifier(String name) {
        throw new Asn1Exception(typeString() + " has no components.");
    }

    public int getComponentIndex(String name) {
        return indexOfIdentifier(name);
    }

    public int indexOfTag(int componentTag) {
        throw new Asn1Exception(typeString() + " has no components.");
    }

    public int getComponentIndexByTag(int componentTag) {
        return indexOfTag(componentTag);
    }

    public Asn1Type componentAt(int index) {
        throw new Asn1Exception(typeString() + " has no components.");
    }

    public Asn1Type getComponentType(int index) {
        return componentAt(index);
    }

    public int componentCount() {
        return 0;
    }

    public int getComponentCount() {
        return componentCount();
    }

    /** The type's name, or its description when it has none. */
    public String typeName() {
        return identifier != null ? identifier : typeString();
    }

    public String typeString() {
        return toString();
    }

    /** The tag prefix of an implicitly tagged type ("[CONTEXT 0] "); the subclasses add their kind. */
    @Override
    public String toString() {
        return Asn1Codec.tagClassOf(tag) == 0 ? "" : Asn1Codec.tagToString(tag) + " ";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Asn1Type && o.getClass() == getClass() && ((Asn1Type) o).tag == tag
                && ((Asn1Type) o).universalTag == universalTag;
    }

    @Override
    public int hashCode() {
        return tag * 31 + universalTag;
    }
}
