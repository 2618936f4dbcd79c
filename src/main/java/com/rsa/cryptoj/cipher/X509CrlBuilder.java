package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cert.IssuerInformation;
import com.rsa.jsafe.crl.CRLCreationException;
import com.rsa.jsafe.crl.CRLCreationParameterSpec;
import com.rsa.jsafe.crl.RevokedCertificate;
import com.rsa.jsafe.crl.X509CRLExtensionSpec;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CRLException;
import java.security.cert.X509CRL;
import java.util.Date;
import java.util.List;

/**
 * Builds a CRL in three steps: encode TBSCertList, sign those exact bytes, wrap everything in
 * CertificateList. The work is held in fields, so generate calls on one instance must not overlap.
 */
public final class X509CrlBuilder {

    //---Member Vars---//

    /**
     * Holds encoded bytes of tbsCertList.
     */
    private byte[] tbsBytes;

    /**
     * TBSCertList parts.
     */
    private Asn1Value2 tbsCertList;
    private Asn1Value2 extensionsData;
    private Asn1Value2 signatureAlgId;

    /**
     * Signature component.
     */
    private byte[] signatureBytes;

    /**
     * Crypto context for the Crypto provider.
     */
    private final ProviderContext provider;

    /**
     * SecureRandom generator for this object.
     */
    private final SecureRandom random;

    /**
     * CrlSigner delegate.
     */
    private final CrlSigner crlSigner;

    /**
     * The Certificate revocation list creation parameter.
     */
    private CRLCreationParameterSpec crlParams;

    /**
     * The signers issuer information.
     */
    private IssuerInformation issuerInfo;

    /**
     * The encoded CRL.
     */
    private byte[] encodedCrl;

    /**
     * Constructs the builder using the supplied context and {@link CrlSigner} type.
     * 
     * @param ctx       The crypto context.
     * @param signer    The {@link CrlSigner} instance to use.
     * @param random    The SecureRandom generator for this builder.
     */
    public X509CrlBuilder(
            final ProviderContext ctx, 
            final CrlSigner signer, 
            final SecureRandom random) {

        this.provider = ctx;
        this.random = random;
        this.crlSigner = signer;
    }

    /**
     * Sign the to be signed CertificateList.
     */
    private void sign() throws CRLCreationException {

        try {

            // Generate the signature.
            final Signature sig
                            = AlgorithmRegistry.getSignature(
                                issuerInfo.getSignatureAlgorithm(),
                                provider,
                                ProviderDefaults.DEFAULT_STORES);

            // Initialize
            sig.initSign(issuerInfo.getIssuerPrivateKey(), random);

            // Sign the tobe signed info
            sig.update(tbsBytes);
            // The signature covers tbsBytes, so sign must run after buildTbsCertList and before
            // the outer encoding.
            signatureBytes = sig.sign();

        } catch (GeneralSecurityException gse) {
            throw new CRLCreationException("Could not sign CRL with"
                    + " given private key.", gse);
        }
    }

    /**
     * Encode the CRL to be signed.
     */
    private void encodeCrl() throws CRLCreationException {

        // Construct the TBSCertList.
        buildTbsCertList();

        // Sign the TBSCertList.
        sign();

        // CertificateList:
        // ---------------------------
        //   tbsCertList         TBSCertList,
        //   signatureAlgorithm  AlgorithmIdentifier,
        //   signatureValue      BIT STRING }
        final Asn1Value2 sigBits =
            Asn1Codec.newValue(
                            (Asn1Type) UniqueIdTags.INSTANCE,
                            (Object)signatureBytes);

        // The field order here must match the CertificateList sequence. signatureAlgId is the same
        // value placed in the TBSCertList signature field.
        encodedCrl = Asn1Codec.encode(
                        Asn1Codec.build(
                            "CertificateList",
                            new Object[] { tbsCertList, signatureAlgId, sigBits }));
    }


    /**
     * Construct the TBSCertList.
     */
    private void buildTbsCertList() throws CRLCreationException {

        /*
         * TBSCertList ::= SEQUENCE {
         *      version             Version OPTIONAL,
         *                           -- if present, shall be v2
         *      signature           AlgorithmIdentifier,
         *      issuer              Name,
         *      thisUpdate          Time,
         *      nextUpdate          Time OPTIONAL,
         *      revokedCertificates SEQUENCE OF SEQUENCE
         *          {
         *          userCertificate     INTEGER,
         *          revocationDate      Time,
         *          crlEntryExtensions  Extensions OPTIONAL
         *                                -- if present, shall be v2
         *          } OPTIONAL,
         *      crlExtensions   [0] EXPLICIT Extensions OPTIONAL
         *                           -- if present, MUST be v2
         * }
         */

        // VERSION
        final Integer ver = crlParams.getVersion().getIntValue();

        // Encode the update times.
        final Asn1Value2 thisUpdate = CertUtils.toTime(
                                        crlParams.getThisDate()==null
                                            ? new Date()
                                            : crlParams.getThisDate());

        // A null next-update date leaves the optional nextUpdate field out. A null this-update
        // date is replaced by the current time above.
        final Asn1Value2 nextUpdate = (crlParams.getNextUpdate() == null)
                            ? null
                            : CertUtils.toTime(crlParams.getNextUpdate());

        // Obtain Signature Algorithm
        final AlgorithmId signingAlg =
            AlgorithmRegistry2.lookupSignatureAlgorithm(issuerInfo.getSignatureAlgorithm());

        // This fails before anything is encoded, so no partial CRL state is produced.
        if (signingAlg == null) {
           throw new CRLCreationException("Unsupported signing algorithm.");
        }

        // Explicitly tag extensions data
        final Asn1Value2 taggedExts =
            ((extensionsData != null) ?
                extensionsData.tagExplicit(Asn1Codec.contextTag(0))
                : null);

        // Populate revoked cert data

        Object[] revokedCerts;
        final List<RevokedCertificate> entries
                                    = crlParams.getRevokedCertificates();

        // A null list omits revokedCertificates. An empty list gives a zero-length array, not
        // null.
        if (entries != null) {
            revokedCerts
                 = new Object[entries.size()];

            for (int i = 0; i < entries.size(); i++) {
                // Each entry is decoded from its own encoding and placed in list order.
                revokedCerts[i]
                        = Asn1Codec.decode("TBSCertListEntry",
                                    entries.get(i).getEncoded(), 0);
            }
        } else {
            revokedCerts = null;
        }

        // Built once and reused in the outer CertificateList, so both algorithm fields match.
        signatureAlgId = (new AlgorithmIdentifier(signingAlg)).toAsn1();

        // Construct the TBSCertList
        tbsCertList = Asn1Codec.build("TBSCertList", new Object[] {
                            ver,                                    //tbsCertList.version
                            signatureAlgId,                         //   .signature
                            Asn1Codec.decode("Name",                //   .issuer
                                issuerInfo.getIssuerName().getEncoded(), 0),
                            thisUpdate,                             //   .thisUpdate
                            nextUpdate,                             //   .nextUpdate
                            revokedCerts,                           //   .revokedCerts
                            taggedExts                              //   .crlExtensions
                            });

        // These are exactly the bytes that sign() covers.
        tbsBytes = Asn1Codec.encode(tbsCertList);
    }

    /**
     * Fetches the signature algorithm for the current CRL signature.
     *
     * @return  The signature algorithm.
     */
    public String getSignatureAlgorithm() {
        return crlSigner.getSignatureAlgorithm();
    }

    /**
     * Construct and sign A Certificate revocation list.
     *
     * @param issuer issuer information
     * @param info   CRL creation parameters
     * @return a CRL signed by the issuer
     */
    public X509CRL generate(final IssuerInformation issuer
                        , final CRLCreationParameterSpec info)
                                throws CRLCreationException {

        // Parameter validation.
        if (issuer == null) {
            throw new IllegalArgumentException("Issuer information is null");
        }
        else if (info == null) {
            throw new IllegalArgumentException(
                    "CRL creation parameter spec object is null");
        }

        // Defensively copy the parameters.
        crlParams = (CRLCreationParameterSpec)info.clone();

        // Get extension spec and encode it
        final X509CRLExtensionSpec extensions = crlParams.getExtensions();
        extensionsData = null;
        if (extensions != null) {
            extensionsData = ExtensionsEncoder.encode(extensions);
        }

        // The signer checks the issuer, parameters and encoded extensions before issuerInfo is set
        // or anything is encoded, so a rejection produces no CRL.
        crlSigner.validate(issuer, crlParams, extensionsData);

        // Set members
        this.issuerInfo = issuer;

        encodeCrl();

        // The encoded bytes and a buffer over them are both passed to the parsed CRL.
        final ByteBuffer crlBuf = ByteBuffer.wrap(encodedCrl);
        try {
            return new X509CrlImpl(provider,
                                   ProviderDefaults.DEFAULT_STORES,
                                   crlBuf,
                                   encodedCrl);

        } catch (CRLException ce) {
            // Parsing the freshly encoded CRL can fail. That failure is reported as a creation
            // error.
            throw new CRLCreationException(ce);
        }
    }
}
