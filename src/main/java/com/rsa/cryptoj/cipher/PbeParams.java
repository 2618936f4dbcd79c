/*
 * Holds the salt and iteration count for password-based encryption, read either from a decoded
 * ASN.1 parameter structure or passed in directly. It can also encode them as a PKCS12 PBE
 * AlgorithmIdentifier.
 */
package com.rsa.cryptoj.cipher;

public final class PbeParams implements PbeParameters {
    private final byte[] salt;
    private final int iterationCount;

    public PbeParams(Asn1Value2 params) {
        this(params, "iterations");
    }

    /**
     * fieldName names the field that holds the count: "iterations" by default, while Pbes2Params
     * passes "iterationCount".
     */
    public PbeParams(Asn1Value2 params, String fieldName) {
        this.salt = ((Asn1OctetString)params.get("salt")).getValue();
        this.iterationCount = ((DerInteger)params.get(fieldName)).intValue();
    }

    public PbeParams(byte[] salt, int iterationCount) {
        this.salt = salt;
        this.iterationCount = iterationCount;
    }

    /**
     * Nests the pkcs-12PbeParams encoding of salt and count inside an AlgorithmIdentifier carrying
     * the PKCS12_PBE OID.
     */
    public static Asn1Value2 encodePkcs12Params(byte[] salt, int iterationCount) {
        return Asn1Codec.encode("AlgorithmIdentifier", new Object[]{AlgorithmId.PKCS12_PBE.getOid(), Asn1Codec.encode("pkcs-12PbeParams", new Object[]{salt, Integer.valueOf(iterationCount)})});
    }

    @Override
    public byte[] getSalt() {
        return this.salt;
    }

    @Override
    public int getIterationCount() {
        return this.iterationCount;
    }

    @Override
    public byte[] getIv() {
        // This scheme carries no IV, so callers get null.
        return null;
    }

    @Override
    public String getPrfName() {
        // The PRF is fixed at SHA-1 for these parameters.
        return "PBKDF2WithSHA1";
    }
}
