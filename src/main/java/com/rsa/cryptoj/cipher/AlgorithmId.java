package com.rsa.cryptoj.cipher;

import java.util.HashMap;
import java.util.Map;

/**
 * A registered object identifier of the library (algorithms, extensions, policies).
 */
public final class AlgorithmId {
    private static final Map<String, AlgorithmId> BY_OID = new HashMap<String, AlgorithmId>();

    /** anyPolicy (RFC 5280, 4.2.1.4). */
    public static final AlgorithmId ANY_POLICY = new AlgorithmId("2.5.29.32.0");
    /** subjectKeyIdentifier (RFC 5280, 4.2.1.2). */
    public static final AlgorithmId SUBJECT_KEY_IDENTIFIER = new AlgorithmId("2.5.29.14");

    /** pbeWithSHAAnd3-KeyTripleDES-CBC (PKCS #12, B.4): the PBE of PKCS #12 key bags. */
    public static final AlgorithmId PKCS12_PBE = new AlgorithmId("1.2.840.113549.1.12.1.3");
    /** id-PBES2 (PKCS #5 v2, A.4). */
    public static final AlgorithmId PBES2 = new AlgorithmId("1.2.840.113549.1.5.13");
    /** id-PBKDF2 (PKCS #5 v2, A.2). */
    public static final AlgorithmId PBKDF2 = new AlgorithmId("1.2.840.113549.1.5.12");
    /** des-ede3-cbc (PKCS #5 v2, B.2.2): the PBES2 encryption scheme the library writes. */
    public static final AlgorithmId PBES2_ENCRYPTION_SCHEME = new AlgorithmId("1.2.840.113549.3.7");

    private final PolicyOid oid;

    private AlgorithmId(String dotted) {
        this.oid = new PolicyOid(dotted);
        BY_OID.put(dotted, this);
    }

    /** The registered identifier of [oid], or a new one for an object identifier not registered. */
    public static synchronized AlgorithmId forOid(PolicyOid oid) {
        AlgorithmId id = BY_OID.get(oid.toString());
        return id != null ? id : new AlgorithmId(oid.toString());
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
