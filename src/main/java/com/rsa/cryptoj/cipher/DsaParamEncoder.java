/*
 * Converts RSAES-OAEP-params between DER bytes and JCE-style names through Bouncy Castle's ASN.1
 * classes. decode reads the structure starting at an offset and returns OaepFields holding names.
 * encode accepts only MGF1 with PSpecified and builds the DER from names. Both directions map
 * between digest names and object identifiers through the parallel DIGESTS and DIGEST_OIDS tables,
 * so SHA-1, SHA-224, SHA-256, SHA-384 and SHA-512 are the only digests either one handles.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.InvalidAlgorithmParameterException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAESOAEPparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.Arrays;

/**
 * DER encoding of algorithm parameters: RSAES-OAEP-params (PKCS #1) through Bouncy Castle.
 */
public final class DsaParamEncoder {
    /**
     * Index i here names the identifier at index i of DIGEST_OIDS, so the two arrays must be
     * edited together and kept in the same order.
     */
    private static final String[] DIGESTS = { "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512" };
    /**
     * SHA-1 is given by its dotted identifier, and the other four come from the NIST constants.
     */
    private static final ASN1ObjectIdentifier[] DIGEST_OIDS = { new ASN1ObjectIdentifier("1.3.14.3.2.26"),
            NISTObjectIdentifiers.id_sha224, NISTObjectIdentifiers.id_sha256, NISTObjectIdentifiers.id_sha384,
            NISTObjectIdentifiers.id_sha512 };

    private DsaParamEncoder() {
    }

    /** The fields of RSAES-OAEP-params, by their JCE names. */
    public static final class OaepFields {
        /**
         * The name of the OAEP hash taken from DIGESTS, such as SHA-256.
         */
        public final String hashAlgorithm;
        public final String mgfAlgorithm;
        /**
         * The digest parameter of the mask generation function, named from the same table.
         */
        public final String mgfDigest;
        /**
         * SpecifiedParams for id-pSpecified, otherwise the dotted identifier of the source.
         */
        public final String pSourceAlgorithm;
        /**
         * The label octets, or null when the source carries no parameters.
         */
        public final byte[] pSourceValue;

        OaepFields(String hashAlgorithm, String mgfAlgorithm, String mgfDigest, String pSourceAlgorithm,
                byte[] pSourceValue) {
            this.hashAlgorithm = hashAlgorithm;
            this.mgfAlgorithm = mgfAlgorithm;
            this.mgfDigest = mgfDigest;
            this.pSourceAlgorithm = pSourceAlgorithm;
            this.pSourceValue = pSourceValue;
        }
    }

    /**
     * Parses from offset to the end of the array. Any RuntimeException raised while reading is
     * rethrown as InvalidAlgorithmParameterException carrying the cause's message, and that
     * includes digestName's rejection of an unknown digest.
     */
    public static OaepFields decode(byte[] encoded, int offset) throws InvalidAlgorithmParameterException {
        try {
            RSAESOAEPparams params = RSAESOAEPparams.getInstance(
                    Arrays.copyOfRange(encoded, offset, encoded.length));
            AlgorithmIdentifier mgf = params.getMaskGenAlgorithm();
            // A mask generation function other than MGF1 keeps its dotted identifier as its name,
            // but its parameters are still read as a digest AlgorithmIdentifier.
            String mgfName = PKCSObjectIdentifiers.id_mgf1.equals(mgf.getAlgorithm()) ? "MGF1"
                    : mgf.getAlgorithm().getId();
            String mgfDigest = digestName(AlgorithmIdentifier.getInstance(mgf.getParameters()).getAlgorithm());
            AlgorithmIdentifier pSource = params.getPSourceAlgorithm();
            String pSourceName = PKCSObjectIdentifiers.id_pSpecified.equals(pSource.getAlgorithm()) ? "SpecifiedParams"
                    : pSource.getAlgorithm().getId();
            // Missing pSource parameters give a null value rather than an empty array.
            byte[] value = pSource.getParameters() == null ? null
                    : DEROctetString.getInstance(pSource.getParameters()).getOctets();
            return new OaepFields(digestName(params.getHashAlgorithm().getAlgorithm()), mgfName, mgfDigest,
                    pSourceName, value);
        } catch (RuntimeException e) {
            throw new InvalidAlgorithmParameterException("bad OAEP parameters: " + e.getMessage());
        }
    }

    public static byte[] encode(String hashAlgorithm, String mgfAlgorithm, String mgfDigest, String pSourceAlgorithm,
            byte[] pSourceValue) throws InvalidAlgorithmParameterException {
        if (!"MGF1".equals(mgfAlgorithm) || !"PSpecified".equals(pSourceAlgorithm)) {
            throw new InvalidAlgorithmParameterException("unsupported OAEP parameters");
        }
        // Digest identifiers are written with explicit NULL parameters.
        AlgorithmIdentifier hash = new AlgorithmIdentifier(digestOid(hashAlgorithm), DERNull.INSTANCE);
        AlgorithmIdentifier mgf = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1,
                new AlgorithmIdentifier(digestOid(mgfDigest), DERNull.INSTANCE));
        AlgorithmIdentifier pSource = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_pSpecified,
                new DEROctetString(pSourceValue == null ? new byte[0] : pSourceValue));
        try {
            return new RSAESOAEPparams(hash, mgf, pSource).getEncoded("DER");
        } catch (IOException e) {
            // The checked IOException is rethrown as the module's exception, keeping only its
            // message.
            throw new InvalidAlgorithmParameterException(e.getMessage());
        }
    }

    private static ASN1ObjectIdentifier digestOid(String name) throws InvalidAlgorithmParameterException {
        // Uppercases the name and inserts the hyphen: sha256 becomes SHA256, then SHA-256, which
        // matches index 2. A name that already has the hyphen passes through unchanged, and null
        // becomes an empty string that matches nothing.
        String normal = name == null ? "" : name.toUpperCase().replace("SHA1", "SHA-1").replace("SHA256", "SHA-256")
                .replace("SHA224", "SHA-224").replace("SHA384", "SHA-384").replace("SHA512", "SHA-512");
        for (int i = 0; i < DIGESTS.length; i++) {
            if (DIGESTS[i].equals(normal)) {
                return DIGEST_OIDS[i];
            }
        }
        // Unknown and null names end here, and encode passes this checked exception on to its
        // caller.
        throw new InvalidAlgorithmParameterException("unsupported digest: " + name);
    }

    /**
     * The reverse lookup of digestOid. An unknown identifier throws IllegalArgumentException,
     * which decode's catch rewraps.
     */
    private static String digestName(ASN1ObjectIdentifier oid) {
        for (int i = 0; i < DIGEST_OIDS.length; i++) {
            if (DIGEST_OIDS[i].equals(oid)) {
                return DIGESTS[i];
            }
        }
        throw new IllegalArgumentException("unsupported digest " + oid.getId());
    }
}
