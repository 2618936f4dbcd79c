/*
 * Validates a certificate against an OCSP response whose bytes come from the parameters. After
 * parsing, the checks run in order: the parse is valid, the responder ID matches the trusted
 * responder certificate, the signature verifies with that certificate's key, the nonce matches,
 * and a single response exists for the certificate. Finally, thisUpdate and nextUpdate must
 * bracket the validation time. Result code 0 means good, 1 means failed or revoked, and 2 means
 * unknown.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jcp.OCSPWithResponseParameters;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

public class OcspRevocationChecker implements OcspResponseChecker
{
    private final ProviderContext provider;
    private final List<Capability> certificates;
    private final OCSPWithResponseParameters responseParameters;

    public OcspRevocationChecker(ProviderContext provider,
	    List<Capability> certificates,
	    OCSPWithResponseParameters responseParameters)
    {
	this.provider = provider;
	this.certificates = certificates;
	this.responseParameters = responseParameters;
    }

    @Override
    public ValidationResult validate(X509Certificate x509, OcspResponse response, Date validationTime)
    throws InvalidAlgorithmParameterException
    {
	OcspResponse2 parsed = 
	    new OcspResponse2(provider, certificates, responseParameters.getResponseBytes());

	if (!parsed.isValid())
	    return new ValidationResult(1, parsed.getError(), AlgorithmId.OCSP);

	if (!parsed.isResponderFor(responseParameters.getTrustedResponderCert()))
	    return new ValidationResult(1, "ResponderID in response did not match responder certificate.", AlgorithmId.OCSP);

	if (!parsed.verifySignature(responseParameters.getTrustedResponderCert().getPublicKey()))
	    return new ValidationResult(1, "Could not verify OCSP response.", AlgorithmId.OCSP);

	if (!parsed.nonceMatches(responseParameters.getExpectedNonce()))
	    return new ValidationResult(1, "Incorrect nonce returned in response.", AlgorithmId.OCSP);

	// Only the public key of the passed OcspResponse is used, to build the CertID for the lookup.
	OcspResponse2.SingleResponse r = parsed.findSingleResponse(x509, response.getPublicKey());

	if(r == null)
	    return new ValidationResult(1, "OCSP Response did not contain the status for the certificate.", AlgorithmId.OCSP);

	// thisUpdate must not be after the validation time, and nextUpdate must not be before it. With
	// thisUpdate at 09:00 and nextUpdate at 10:00, a validation time of 10:30 is rejected.
	if(r.getThisUpdate().after(validationTime))
	    return new ValidationResult(1, 
		    "Unreliable responder: thisUpdate was later than current time.", AlgorithmId.OCSP);
	// Responses parsed by OcspResponse2 always carry a nextUpdate, because a missing one is filled
	// in during parsing.
	if(r.getNextUpdate() != null)
	    if(r.getNextUpdate().before(validationTime))
		return new ValidationResult(1, 
			"Unreliable responder: nextUpdate was earlier than current time.", AlgorithmId.OCSP);

	switch(r.getCertStatus())
	{
	case 0:
	    return new ValidationResult(0, null, AlgorithmId.OCSP);
	case 1:
	    return new ValidationResult(1, 
		    "Certificate revoked on " + 
		    r.getRevocationTime() + 
		    " for reason: " + 
		    RevocationReasons.DESCRIPTIONS.get(r.getRevocationReason()),
		    AlgorithmId.OCSP);
	case 2:
	    return new ValidationResult(2, 
		    "Certificate revocation status unknown: ", 
		    AlgorithmId.OCSP);
	}

	// Reached for any status other than 0, 1 or 2.
	return new ValidationResult(2, "Response contained invalid status.", AlgorithmId.OCSP);
    }
}
