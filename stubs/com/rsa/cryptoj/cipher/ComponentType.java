package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's component of a SEQUENCE or SET type: its name, type and flags (1 DEFAULT, 2 OPTIONAL). */
public final class ComponentType {
    public static final int DEFAULT = 1;
    public static final int OPTIONAL = 2;

    private final String identifier;
    private final Asn1Type type;
    private final int flags;

    public ComponentType(String identifier, Asn1Type type, int flags) {
        this.identifier = identifier;
        this.type = type;
        this.flags = flags;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Asn1Type getType() {
        return type;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentType && ((ComponentType) o).identifier.equals(identifier)
                && ((ComponentType) o).type.equals(type) && ((ComponentType) o).flags == flags;
    }

    @Override
    public int hashCode() {
        return identifier.hashCode() * 31 + type.hashCode() + flags;
    }

    @Override
    public String toString() {
        return identifier + " " + type.typeName() + ((flags & DEFAULT) != 0 ? " DEFAULT" : "")
                + ((flags & OPTIONAL) != 0 ? " OPTIONAL" : "");
    }
}
