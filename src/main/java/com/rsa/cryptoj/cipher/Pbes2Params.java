/*
 * Holds PBES2 parameters: salt and iteration count through a PbeParams, an optional key length,
 * the PBKDF2 PRF name, the cipher name and the IV. The byte-array constructor decodes a
 * PBES2-params structure, and the salt, count and IV constructor keeps the field defaults for
 * everything else. toAlgorithmIdentifier builds the matching encoding from salt, count and IV.
 */
package com.rsa.cryptoj.cipher;

public final class Pbes2Params implements PbeParameters {
    private PbeParams iterationParams;
    private final byte[] iv;
    /**
     * -1 means no key length was given, either because the encoding omitted it or because the
     * direct constructor was used.
     */
    private int keyLength = -1;
    /**
     * Default kept when the encoding has no prf field or the object was built directly.
     */
    private String prfName = "PBKDF2WithSHA1";
    private String cipherName = "DES_EDE/CBC/PKCS5PADDING";

    public Pbes2Params(byte[] data) {
        Asn1Value2 params = Asn1Codec.decode("PBES2-params", data, 0);
        // The KDF parameters are the parameters of the keyDerivationFunc AlgorithmIdentifier,
        // decoded as PBKDF2-Params.
        Asn1Value2 kdfParams = Asn1Codec.decode("PBKDF2-Params", new AlgorithmIdentifier(params.get("keyDerivationFunc")).getParameters(), 0);
        this.iterationParams = new PbeParams(kdfParams, "iterationCount");
        DerInteger kl = (DerInteger)kdfParams.get("keyLength");
        if (kl != null) {
            this.keyLength = kl.intValue();
        }
        Asn1Value2 prf = kdfParams.get("prf");
        if (prf != null) {
            // Only the PRF algorithm name is used, mapped case-insensitively; for example
            // "HmacSHA256" becomes "PBKDF2WithSHA256".
            this.prfName = this.mapPrfName(new AlgorithmIdentifier(prf).getAlgorithmName());
        }
        AlgorithmIdentifier encryptionScheme = new AlgorithmIdentifier(params.get("encryptionScheme"));
        // The IV is the encryption scheme's parameters, decoded as an OCTET STRING.
        this.iv = ((Asn1OctetString)Asn1Codec.decode(Asn1Tags.OCTET_STRING, encryptionScheme.getParameters(), 0)).getValue();
        this.cipherName = encryptionScheme.getAlgorithmName();
    }

    /**
     * The prf, cipher name and key length keep their field defaults.
     */
    public Pbes2Params(byte[] salt, int itCount, byte[] iv) {
        this.iterationParams = new PbeParams(salt, itCount);
        this.iv = iv;
    }

    public static Asn1Value2 toAlgorithmIdentifier(byte[] salt, int itCount, byte[] iv) {
        // Key length and PRF are passed as null inside PBKDF2-Params, and the IV is wrapped as an
        // OCTET STRING under the encryption-scheme OID.
        return Asn1Codec.encode("AlgorithmIdentifier", new Object[]{AlgorithmId.PBES2.getOid(), Asn1Codec.encode("PBES2-params", new Object[]{Asn1Codec.encode("AlgorithmIdentifier", new Object[]{AlgorithmId.PBKDF2.getOid(), Asn1Codec.encode("PBKDF2-Params", new Object[]{new Asn1OctetString(salt), Integer.valueOf(itCount), null, null})}), Asn1Codec.encode("AlgorithmIdentifier", new Object[]{AlgorithmId.PBES2_ENCRYPTION_SCHEME.getOid(), Asn1Codec.encode(Asn1Tags.OCTET_STRING, (Object)iv)})})});
    }

    // Maps the HMAC PRF name to the matching PBKDF2 algorithm name; anything else falls back to SHA-1.
    private String mapPrfName(String name) {
        if (name.equalsIgnoreCase("HMACSHA256")) {
            return "PBKDF2WithSHA256";
        }
        if (name.equalsIgnoreCase("HMACSHA224")) {
            return "PBKDF2WithSHA224";
        }
        if (name.equalsIgnoreCase("HMACSHA384")) {
            return "PBKDF2WithSHA384";
        }
        if (name.equalsIgnoreCase("HMACSHA512")) {
            return "PBKDF2WithSHA512";
        }
        return "PBKDF2WithSHA1";
    }

    @Override
    public byte[] getSalt() {
        return this.iterationParams.getSalt();
    }

    @Override
    public int getIterationCount() {
        return this.iterationParams.getIterationCount();
    }

    @Override
    public byte[] getIv() {
        return this.iv;
    }

    @Override
    public String getPrfName() {
        return this.prfName;
    }

    public int getKeyLength() {
        return this.keyLength;
    }

    public String getCipherName() {
        return this.cipherName;
    }
}
