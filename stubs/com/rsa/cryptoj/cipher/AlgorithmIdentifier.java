package com.rsa.cryptoj.cipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Crypto-J core's AlgorithmIdentifier (RFC 5280, 4.1.1.2) read from its ASN.1 value: the
 * algorithm, its name in the library's form and the DER encoding of its parameters.
 */
public final class AlgorithmIdentifier {
    /** The algorithms that the PBES2 parameters name: the PBKDF2 PRFs (RFC 8018, B.1) and the encryption schemes. */
    private static final Map<String, String> NAMES = new HashMap<String, String>();

    static {
        NAMES.put("1.2.840.113549.2.7", "HMACSHA1");
        NAMES.put("1.2.840.113549.2.8", "HMACSHA224");
        NAMES.put("1.2.840.113549.2.9", "HMACSHA256");
        NAMES.put("1.2.840.113549.2.10", "HMACSHA384");
        NAMES.put("1.2.840.113549.2.11", "HMACSHA512");
        NAMES.put("1.2.840.113549.3.7", "DES_EDE/CBC/PKCS5PADDING");
        NAMES.put("2.16.840.1.101.3.4.1.2", "AES/CBC/PKCS5PADDING");
        NAMES.put("2.16.840.1.101.3.4.1.22", "AES/CBC/PKCS5PADDING");
        NAMES.put("2.16.840.1.101.3.4.1.42", "AES/CBC/PKCS5PADDING");
        NAMES.put("1.2.840.113549.1.5.13", "PBES2");
        NAMES.put("1.2.840.113549.1.5.12", "PBKDF2");
    }

    private final AlgorithmId algorithm;
    private final Asn1Value2 parameters;

    /** [value]: an AlgorithmIdentifier SEQUENCE (algorithm, parameters OPTIONAL). */
    public AlgorithmIdentifier(Asn1Value2 value) {
        this.algorithm = AlgorithmId.forOid(((Asn1ObjectId) value.componentAt(0)).getOid());
        this.parameters = value.componentCount() > 1 ? value.componentAt(1) : null;
    }

    public AlgorithmId getAlgorithm() {
        return algorithm;
    }

    /** The DER encoding of the parameters, null when there are none. */
    public byte[] getParameters() {
        return parameters == null ? null : Asn1Codec.encode(parameters);
    }

    /** The algorithm's name, or its dotted object identifier when the library has no name for it. */
    public String getAlgorithmName() {
        String name = NAMES.get(algorithm.toString());
        return name != null ? name : algorithm.toString();
    }
}
