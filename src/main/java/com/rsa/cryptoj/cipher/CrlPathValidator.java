/*
 * Checks one certificate's revocation status against CRLs gathered from the cert stores in the
 * validator parameters. CRLs are selected by the certificate's issuer name. A CRL is consulted
 * only if it is still current at the validation date and verifies with the given key. The outcome
 * is a CrlResult, which carries a reason when the certificate is not accepted.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jcp.X509V1ValidatorParameters;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class CrlPathValidator
{
    private static final String validationFailedMessage = "CRL path validation failed.";
    private static final String outdatedMessage = "CRL was outdated.";

    /**
     * Outcome of one check. The no-argument constructor means accepted with no message; the other
     * means rejected for the given reason.
     */
    public class CrlResult
    {
	public final boolean valid;

	public String message;

	public CrlResult()
	{
	    valid = true;
	}

	public CrlResult(String message)
	{
	    valid = false;
	    this.message = message;
	}
    }

    private final Set<TrustAnchor> trustAnchors;
    private final X509V1ValidatorParameters parameters;
    /**
     * Reason for the most recent CRL that was skipped. Every CRL that is not verified sets it, so
     * a rejection always carries a reason from the current call.
     */
    private String errorMessage;

    public CrlPathValidator(X509V1ValidatorParameters parameters,
	    CertPath toValidate, TrustAnchor anchor)
    {
	this.parameters = parameters;

	trustAnchors = new HashSet<TrustAnchor>();
	trustAnchors.add(anchor);
    }

    /**
     * Unions the matching CRLs of every configured store; duplicates collapse in the set. A
     * failure in any one store aborts the whole collection.
     */
    private Set<?> collectCrls(X509CRLSelector crlSelector) throws InvalidAlgorithmParameterException
    {
	final Set<Object> result = new HashSet<Object>();
	for (final CertStore cs : parameters.getCertStores())
	{
	    try
	    {
		result.addAll(cs.getCRLs(crlSelector));
	    } catch (CertStoreException e)
	    {
		throw new InvalidAlgorithmParameterException(e.getMessage());
	    }
	}

	return result;
    }

    /**
     * Any verification failure, including a key that does not match the CRL's signer, is reported
     * as false rather than thrown.
     */
    private boolean verifyCrl(X509CRL crl, PublicKey key)
    {
	try
	{
	    crl.verify(key);
	    return true;
	} catch (GeneralSecurityException e)
	{
	    return false;
	}
    }

    public CrlResult checkRevocation(X509Certificate certificate, PublicKey pubKey) throws InvalidAlgorithmParameterException
    {
	X509CRLSelector crlSelector = new X509CRLSelector();
	try
	{
	    // An issuer encoding that the selector rejects ends in a plain Error, not a checked
	    // exception.
	    crlSelector.addIssuerName(certificate.getIssuerX500Principal().getEncoded());
	} catch (IOException e)
	{
	    throw new Error();
	}

	Set<?> crls = collectCrls(crlSelector);

	// Stop if no CRLs were found.
	if (crls.isEmpty())
	    return new CrlResult("No CRLs were found for certificate.");

	boolean verified = false;
	for (Object o : crls)
	{
	    X509CRL crl = (X509CRL) o;

	    Date nextUpdate = crl.getNextUpdate();
	    // A CRL counts as current when it has no nextUpdate, or when nextUpdate is not before the
	    // validation date (the parameter date, else now). For example, with nextUpdate at noon on
	    // day 5, a check at noon on day 5 passes, while one on day 6 marks the CRL outdated.
	    if ((nextUpdate == null) || ((nextUpdate != null) && !nextUpdate.before(parameters.getDate() == null ? new Date() : parameters.getDate())))
	    {
		if (verifyCrl(crl, pubKey))
		{
		    verified = true;
		    // The first verified CRL that lists the certificate ends the search. Otherwise the
		    // remaining CRLs are still examined.
		    if (crl.isRevoked(certificate))
			return new CrlResult("Certificate has been revoked.");
		} else
		{
		    errorMessage = validationFailedMessage;
		}
	    } else
	    {
		errorMessage = outdatedMessage;
	    }
	}

	// A single current, verified CRL that does not list the certificate is enough, even if other
	// CRLs were outdated or failed verification.
	if (verified)
	    return new CrlResult();
	return new CrlResult(errorMessage);
    }

}
