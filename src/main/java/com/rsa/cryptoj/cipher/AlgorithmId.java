package com.rsa.cryptoj.cipher;

/**
 * A registered object identifier of the library (algorithms, extensions, policies).
 */
public final class AlgorithmId {
    /** anyPolicy (RFC 5280, 4.2.1.4). */
    public static final AlgorithmId ANY_POLICY = new AlgorithmId("2.5.29.32.0");
    /** subjectKeyIdentifier (RFC 5280, 4.2.1.2). */
    public static final AlgorithmId SUBJECT_KEY_IDENTIFIER = new AlgorithmId("2.5.29.14");

    private final PolicyOid oid;

    private AlgorithmId(String dotted) {
        this.oid = new PolicyOid(dotted);
    }

    public PolicyOid getOid() {
        return oid;
    }

    /** The dotted form. */
    @Override
    public String toString() {
        return oid.toString();
    }
}
