/*
 * Builds a DER-encoded OCSP request for one certificate. The constructor computes the CertID once
 * from the certificate, the public key and the configured digest. encodeRequest then assembles the
 * TBSRequest from the request list and either caller-supplied or generated extensions. It signs
 * that encoding when the configuration enables signing and wraps both in an OCSPRequest. A nonce
 * is created only while generated extensions are built, so getNonce returns one only after
 * encodeRequest, when no extensions were supplied and nonces are in use.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jcp.OCSPResponderConfig;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class OcspRequestBuilder
{
    private static final String signingErrorMessage = "Error signing OCSP request.";

    private static final int NONCE_LENGTH = 16;

    /**
     * Computed once in the constructor; both the request list and encodeCertId reuse it, so the
     * encoding callers see matches what was sent.
     */
    private final Asn1Value2 certId;

    private final OCSPResponderConfig config;

    private final ProviderContext provider;

    /**
     * Null until encodeRequest generates one. Each later encodeRequest call with nonces in use
     * replaces it with a fresh value.
     */
    private byte nonce[];

    private SecureRandom random;

    private final List<Capability> certificates;

    private Asn1Value2 extensions;

    public OcspRequestBuilder(ProviderContext provider, List<Capability> certificates,
	    X509Certificate x509, PublicKey publicKey, OCSPResponderConfig config)
    throws InvalidAlgorithmParameterException
    {
	this.provider = provider;
	this.certificates = certificates;
	this.config = config;
	this.certId = OcspUtil.createCertId(config.getDigestAlgorithm(), provider, certificates, x509, publicKey);
    }

    public OcspRequestBuilder(ProviderContext provider, List<Capability> certificates,
	    X509Certificate x509, PublicKey publicKey,
	    OCSPResponderConfig config, byte[] exts)
    throws InvalidAlgorithmParameterException
    {
	this(provider, certificates, x509, publicKey, config);

	// given request extensions are used instead of the generated ones
	if (exts != null)
	    extensions = Asn1Codec.decode("Extensions", exts, 0).retag(Asn1Codec.contextTag(2));
    }

    private Object[] sign(byte[] data) throws CertPathValidatorException
    {
	// Null leaves the optionalSignature field of the OCSPRequest absent.
	if (!config.isSigningEnabled())
	    return null;

	try
	{
	    Signature signAlg = AlgorithmRegistry.getSignature(config.getSigningAlgorithm(), provider, certificates);

	    signAlg.initSign(config.getSigningKey(), random);
	    signAlg.update(data);
	    byte signature[] = signAlg.sign();

	    // Signature
	    return new Object[] {
		    // signatureAlgorithm
		    new Object[] {
			    // algorithm
			    AlgorithmRegistry2.lookup(config.getSigningAlgorithm())
			    .toAsn1(),
			    // parameters
			    null },
			    // signature
			    signature,
			    // certs
			    buildCertificates() };
	}
	catch (NoSuchAlgorithmException e)
	{
	    throw new CertPathValidatorException(
		    signingErrorMessage, e);
	}
	catch (SignatureException e)
	{
	    throw new CertPathValidatorException(
		    signingErrorMessage, e);
	}
	catch (InvalidKeyException e)
	{
	    throw new CertPathValidatorException(
		    signingErrorMessage, e);
	}
    }

    private void generateNonce()
    {
	nonce = new byte[NONCE_LENGTH];

	// With no random source set on this builder, the provider's random source fills the nonce.
	if (random == null)
	    RandomProvider.getRandom(provider).nextBytes(nonce);
	else
	    random.nextBytes(nonce);
    }

    private Asn1Value2 buildTbsRequest()
    {
	return 
	Asn1Codec.create("TBSRequest", new Object[] {
		// version
		null,
		// requestorName
		config.isSigningEnabled() ? new Object[] { buildRequestorName() } : null,
			// requestList
			buildRequestList(),
			// requestExtensions
			extensions == null ? buildNonceExtension() : extensions });
    }

    private Asn1Value2 buildRequestorName()
    {
	// Takes the subject of the first extra certificate, so signing requires at least one extra
	// certificate in the configuration.
	final byte subject[] = 
	    ((X509Certificate) config.getExtraCerts().get(0)).getSubjectX500Principal().getEncoded();
	final Asn1Value2 x = Asn1Codec.decode("Name", subject, 0);

	// Re-tagged with context tag 4 to sit as a GeneralName choice inside requestorName.
	return x.retag(Asn1Codec.contextTag(4));
    }

    private Object[] buildNonceExtension()
    {
	// With nonces in use, the extension list holds a fresh nonce extension followed by the
	// standard extension; otherwise it holds only the standard extension.
	if (config.isNonceInUse())
	{
	    generateNonce();
	    return new Object[] { OcspUtil.createNonceExtension(nonce), // nonce
		    OcspUtil.createStandardExtension() };
	} else
	    return new Object[] { OcspUtil.createStandardExtension() };
    }

    private Object[] buildRequestList()
    {
	// reqCert, singleRequestExtensions
	return new Object[] { new Object[] { certId, null } };
    }

    private List<Asn1Value2> buildCertificates() throws CertPathValidatorException
    {
	List<Asn1Value2> cs = new ArrayList<Asn1Value2>();
	for (X509Certificate cert : config.getExtraCerts())
	{
	    try
	    {
		// Each extra certificate is re-decoded from its DER encoding; one that cannot be encoded
		// aborts the whole request.
		cs.add(Asn1Codec.decode("Certificate", cert.getEncoded(), 0));
	    } catch (CertificateEncodingException e)
	    {
		throw new CertPathValidatorException("Could not construct OCSP request: error including extra certificates.");
	    }
	}

	return cs;
    }

    public byte[] encodeRequest() throws CertPathValidatorException
    {
	Asn1Value2 tbsRequest = buildTbsRequest();
	// The signature covers the DER encoding of the same tbsRequest embedded below, so the
	// TBSRequest, which may generate the nonce, must be built before signing.
	Object[] s = sign(Asn1Codec.encode(tbsRequest));
	Asn1Value2 x = 
	    Asn1Codec.create("OCSPRequest", new Object[] {
		    tbsRequest,
		    // optionalSignature
		    s });

	return Asn1Codec.encode(x);
    }

    public byte[] encodeCertId()
    {
	return Asn1Codec.getEncoded(certId);
    }

    public byte[] getNonce()
    {
	return nonce;
    }
}
