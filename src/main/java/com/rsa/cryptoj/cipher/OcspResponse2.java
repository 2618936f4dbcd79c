/*
 * Parses a DER OCSP response in the constructor and records the first problem as an error, leaving
 * valid false. Callers must check isValid before relying on the other methods. A parsed response
 * keeps the responder identity (a name or a key hash), one SingleResponse per certificate, the
 * embedded certificates, the response nonce, and the exact signed tbsResponseData bytes with their
 * signature. The remaining methods match a responder, verify the signature, compare nonces and
 * look up a certificate's single response by its CertID encoding.
 */
package com.rsa.cryptoj.cipher;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class OcspResponse2
{
    /**
     * Status of one certificate: 0 good, 1 revoked, 2 unknown. It is stored with the encoding of
     * its CertID so lookups can match it.
     */
    public class SingleResponse
    {
	/**
	 * Holds the complete DER encoding of the CertID, which lookups compare byte for byte.
	 */
	private final byte[] certIdHash;

	private final AlgorithmIdentifier hashAlgorithm;

	private Date revocationTime;

	private final Date thisUpdate;

	private Date nextUpdate;

	private final int certStatus;

	/**
	 * Stays -1 for good and unknown entries; only the revoked constructor sets a reason.
	 */
	private int revocationReason = -1;

	public SingleResponse(Asn1Value2 certId,
		Date revocationTime,
		int reason,
		Date thisUpdate,
		Date nextUpdate,
		Asn1Value2 extensions)
	{
	    certIdHash = Asn1Codec.encode(certId);
	    hashAlgorithm = new AlgorithmIdentifier(certId.get("hashAlgorithm"));
	    this.revocationTime = revocationTime;
	    // Dates are cloned on the way in and out, so callers cannot change the stored values.
	    this.thisUpdate = (Date) thisUpdate.clone();
	    if (nextUpdate != null)
	    {
		this.nextUpdate = (Date) nextUpdate.clone();
	    }
	    this.certStatus = 1;
	    this.revocationReason = reason;

	    parseExtensions(extensions);
	}

	public SingleResponse(Asn1Value2 certId,
		Date thisUpdate,
		Date nextUpdate,
		boolean unknown,
		Asn1Value2 extensions)
	{
	    certIdHash = Asn1Codec.encode(certId);
	    hashAlgorithm = new AlgorithmIdentifier(certId.get("hashAlgorithm"));
	    this.thisUpdate = (Date) thisUpdate.clone();
	    if (nextUpdate != null)
	    {
		this.nextUpdate = (Date) nextUpdate.clone();
	    }
	    // The non-revoked constructor yields 2 for unknown and 0 for good.
	    this.certStatus = unknown ? 2 : 0;

	    parseExtensions(extensions);
	}

	private void parseExtensions(Asn1Value2 extensions)
	{
	    // single response extensions are not evaluated
	}

	public Date getThisUpdate()
	{
	    return (Date) thisUpdate.clone();
	}

	public Date getNextUpdate()
	{
	    if(nextUpdate == null)
		return null;
	    return (Date) nextUpdate.clone();
	}

	public int getRevocationReason()
	{
	    return revocationReason;
	}

	public AlgorithmIdentifier getHashAlgorithm()
	{
	    return hashAlgorithm;
	}

	public byte[] getCertIdHash()
	{
	    return certIdHash;
	}

	/**
	 * revocationTime is null for good and unknown entries, so call this only when getCertStatus
	 * returns 1.
	 */
	public Date getRevocationTime()
	{
	    return (Date) revocationTime.clone();
	}

	public int getCertStatus()
	{
	    return certStatus;
	}
    }

    private X500Principal responderName;
    private byte responderKeyHash[];

    private final List<X509Certificate> certificates = new ArrayList<X509Certificate>();

    private final List<SingleResponse> singleResponses =
	new ArrayList<SingleResponse>();

    private final ProviderContext provider;

    private AlgorithmIdentifier signatureAlgorithm;

    private byte signature[];

    private byte[] tbsResponseData;

    private boolean valid;

    private final List<Capability> certSources;

    private String errorMessage;

    private byte[] responseNonce;

    public OcspResponse2(ProviderContext provider, List<Capability> certSources, byte[] ocspResponse)
    {
	this.provider = provider;
	this.certSources = certSources;
	try
	{
	    Asn1Value2 response = Asn1Codec.decode("OCSPResponse", ocspResponse, 0);
	    Enumerated status = (Enumerated) response.get("responseStatus");
	    // A responseStatus of 0 means successful; any other value stops parsing with that code in
	    // the message.
	    if (status.toInt() != 0)
	    {
		errorMessage = "OCSP response status was not successful (" + status.toInt() + ")";
		return;
	    }

	    // 0 - successful
	    Asn1Value2 responseBytes = response.get("responseBytes");
	    if (responseBytes == null)
	    {
		errorMessage = "OCSP response did not not contain status information.";
		return;
	    }
	    // Only the basic response type is accepted.
	    if (!responseBytes.get("responseType").equals(AlgorithmId.OCSP_BASIC.toAsn1()))

	    {
		errorMessage = "Only basic OCSP responders are supported";
		return;
	    }

	    ByteBuffer buffer = ((Asn1OctetString) responseBytes.get("response")).asBuffer();
	    Asn1Value2 br = Asn1Codec.decodeBuffer("BasicOCSPResponse", buffer);

	    // Fills in the responder identity, the single responses and the nonce. A false result has
	    // already set errorMessage.
	    if (!checkResponseData(br.get("tbsResponseData")))
		return;

	    signatureAlgorithm = new AlgorithmIdentifier(br.get("signatureAlgorithm"));
	    signature = ((UniqueIdentifier) br.get("signature")).getBits();

	    Asn1Value2 certs = br.get("certs");
	    // The decoded count bounds the raw certificate loop below.
	    int certCount = certs == null ? 0 : certs.size();

	    ((Buffer) buffer).rewind();
	    Asn1Codec.skipHeader(buffer); // outer sequence
	    tbsResponseData = ((RawValue) Asn1Codec.readValue(RawType.INSTANCE, buffer)).getRawBytes();
	    Asn1Codec.nextElement(buffer); // signatureAlgorithm
	    Asn1Codec.nextElement(buffer); // signature

	    // Leftover bytes mean the optional certs field is present; its explicit tag and the inner
	    // SEQUENCE header are both skipped.
	    if (buffer.remaining() > 0)
	    {
		Asn1Codec.skipHeader(buffer); // certs
		Asn1Codec.skipHeader(buffer); // sequence

		// read certificates
		for (int i = 0; i < certCount; ++i)
		{
		    ByteBuffer b = Asn1Codec.nextElement(buffer);

		    try
		    {
			// One certificate that fails to parse makes the whole response invalid.
			certificates.add(CertificateParserFactory.parse(provider, certSources, b));
		    } catch (CertificateException e)
		    {
			errorMessage = "Error reading certificates.";
			return;
		    }
		}
	    }

	    valid = true;
	} catch (Asn1Exception e)
	{
	    errorMessage = "Invalid OCSP response.";
	}
    }

    private boolean checkResponseData(Asn1Value2 responseData)
    {
	Asn1Value2 version = responseData.get("version");

	// An absent version means the default version 1, encoded as 0.
	if (version != null && ((DerInteger) version).intValue() != 0)
	{
	    errorMessage = "Only OCSP version 1 is supported.";
	    return false;
	}

	Asn1Value2 responderID = responseData.get("responderID");
	// A responderID with tag number 1 is a name; any other is taken as a key hash. For a name,
	// skipping the outer tag header leaves the DER Name bytes that X500Principal expects.
	if (Asn1Codec.tagNumber(responderID.getTag().getValue()) == 1)
	{
	    ByteBuffer buf = ByteBuffer.wrap(Asn1Codec.getEncoded(responderID));
	    Asn1Codec.skipHeader(buf);
	    byte tmp[] = new byte[buf.remaining()];
	    buf.get(tmp);
	    responderName = new X500Principal(tmp);
	} else
	{
	    responderKeyHash = ((Asn1OctetString) responderID).getOctets();
	}

	Asn1Value2 responses = responseData.get("responses");
	// The first single response that fails to parse rejects the whole response.
	for (int i = 0; i < responses.size(); i++)
	    if (!parseSingleResponse(responses.elementAt(i)))
		return false;

	Asn1Value2 extensions = responseData.get("responseExtensions");
	parseResponseExtensions(extensions);

	return true;
    }

    private void parseResponseExtensions(Asn1Value2 extensions)
    {
	// check for Nonce extension and get value
	if (extensions == null)
	    return;

	CrlExtensions crlExts =
	    new CrlExtensions(extensions, 4);
	// Stores the extension value as it appears in the response; nonceMatches encodes the expected
	// nonce to compare against it.
	responseNonce = crlExts.getExtensionValue(AlgorithmId.OCSP_NONCE.toString());
    }

    private boolean parseSingleResponse(Asn1Value2 response)
    {
	Asn1Value2 certStatus = response.get("certStatus");
	int status = Asn1Codec.tagNumber(certStatus.getTag().getChoiceValue());

	Date thisUpdated = ((AsnTime) response.get("thisUpdate")).toDate();
	Date nextUpdated = null;
	// A missing nextUpdate is filled in as thisUpdate plus the configured interval, so every
	// SingleResponse built here has one. For example, an interval of 3600000 ms turns a thisUpdate
	// of 09:00 into a nextUpdate of 10:00.
	if(response.get("nextUpdate") == null)
	{
	    long l = thisUpdated.getTime();
	    l += OcspConfig.getNextUpdateIntervalMs();
	    nextUpdated = new Date(l);
	}
	else
	    nextUpdated = ((AsnTime) response.get("nextUpdate")).toDate();

	SingleResponse r;
	if (status == 1)
	{
	    Enumerated reason =
		(Enumerated) certStatus.get("revocationReason");
	    // A revoked entry without a reason is recorded as reason 0.
	    int r2 = reason == null ? 0 : reason.toInt();

	    Asn1Value2 certId = response.get("certID");
	    Date revocationTime =
		((AsnTime) certStatus.get("revocationTime")).toDate();
	    Asn1Value2 extensions = response.get("singleExtensions");

	    r = new SingleResponse(certId, revocationTime, r2, thisUpdated, nextUpdated, extensions);
	} else
	{
	    Asn1Value2 certId = response.get("certID");
	    boolean unknown = (status == 2);
	    Asn1Value2 extensions = response.get("singleExtensions");

	    r = new SingleResponse(certId, thisUpdated, nextUpdated, unknown, extensions);
	}

	// One single response with an unsupported digest rejects the whole response.
	if (r.getHashAlgorithm().getDigest().isUnsupported())
	{
	    errorMessage = "OCSP response uses unsupported message digest algorithm.";
	    return false;
	}

	singleResponses.add(r);

	return true;
    }

    /**
     * Recomputes the certificate's CertID with each entry's own hash algorithm and returns the
     * first entry whose encoding matches, or null if none does.
     */
    public SingleResponse findSingleResponse(X509Certificate cert, PublicKey key)
    throws InvalidAlgorithmParameterException
    {
	for (SingleResponse r : singleResponses)
	    if (Arrays.equals(OcspUtil.encodeCertId(provider, certSources, r.getHashAlgorithm().getName(), cert, key), r.getCertIdHash()))
		return r;

	return null;
    }

    public X500Principal getResponderName()
    {
	return responderName;
    }

    public boolean matchesResponder(OcspResponse response)
    {
	// The response's certificate, when present, takes priority over its subject and public key.
	if(response.getCertificate() != null)
	    return isResponderFor(response.getCertificate());
	if (responderName != null)
	    return responderName.equals(response.getSubject());

	// compare against both key hash variants
	return
	Arrays.equals(responderKeyHash,
		OcspUtil.computeKeyHash(response.getPublicKey(),
			false, provider, certSources)) ||
	Arrays.equals(responderKeyHash,
		OcspUtil.computeKeyId(response.getPublicKey(),
			provider, certSources));
    }

    /**
     * Call only on a valid response; before parsing reaches the signature, signatureAlgorithm is
     * still null. Every security exception is reported as false.
     */
    public boolean verifySignature(PublicKey key)
    {
	String algName = signatureAlgorithm.getName();
	boolean result;
	try
	{
	    Signature sig = AlgorithmRegistry.getSignature(algName, provider, certSources);
	    sig.initVerify(key);
	    sig.update(tbsResponseData);
	    result = sig.verify(signature);
	} catch (GeneralSecurityException e)
	{
	    return false;
	}

	if (!result)
	    return false;

	return true;
    }

    public boolean isResponderFor(X509Certificate x509)
    {
	if (responderName != null)
	    return responderName.equals(x509.getSubjectX500Principal());

	// compare against both key hash variants
	return
	Arrays.equals(responderKeyHash,
		OcspUtil.computeKeyHash(x509.getPublicKey(),
			false, provider, certSources)) ||
	Arrays.equals(responderKeyHash,
		OcspUtil.computeKeyId(x509.getPublicKey(),
			provider, certSources));
    }

    /**
     * An expected nonce of null always matches. A non-null expected nonce fails when the response
     * has none; otherwise the nonce is ASN.1-encoded to compare with the stored extension value.
     */
    public boolean nonceMatches(byte[] nonce)
    {
	if(nonce == null && responseNonce == null)
	    return true;
	if(nonce == null)
	    return true;
	if(responseNonce == null)
	    return false;
	
	byte[] encodedNonce = Asn1Codec.getEncoded(Asn1Codec.createValue((Asn1Type) Asn1Tags.INSTANCE, (Object)nonce));

	return Arrays.equals(responseNonce, encodedNonce);
    }

    /**
     * Matches against a CertID encoding the caller already computed, without recomputing it per
     * entry.
     */
    public SingleResponse findSingleResponseByHash(byte[] certIdHash)
    {
	for(SingleResponse s : singleResponses)
	    if(Arrays.equals(certIdHash, s.getCertIdHash()))
		return s;

	return null;
    }

    public List<X509Certificate> getCertificates()
    {
	// Returns the internal list itself, not a copy.
	return certificates;
    }

    public boolean isValid()
    {
	return valid;
    }

    public String getError()
    {
	return errorMessage;
    }
}
