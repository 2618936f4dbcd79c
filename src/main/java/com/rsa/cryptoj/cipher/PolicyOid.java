package com.rsa.cryptoj.cipher;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An ASN.1 object identifier (a certificate policy, content type, ...) compared by value; its
 * text is the dotted form.
 */
public final class PolicyOid {
    private final ASN1ObjectIdentifier oid;

    public PolicyOid(String dotted) {
        this.oid = new ASN1ObjectIdentifier(dotted);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PolicyOid && oid.equals(((PolicyOid) other).oid);
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public String toString() {
        return oid.getId();
    }
}
