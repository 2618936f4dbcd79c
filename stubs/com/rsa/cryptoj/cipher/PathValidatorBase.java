package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.X509CRL;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's PKIX path validator (RFC 5280 path validation: signatures, validity,
 * name chaining, basic constraints, key usage, policies and, when enabled, revocation from the
 * parameters' cert stores), done by the platform's PKIX CertPathValidator.
 */
public class PathValidatorBase extends PathValidatorBase2 {
    public final List<Capability> crlSources;
    public final X509CRL crl;

    public PathValidatorBase(ProviderContext context, List<Capability> crlSources, X509CRL crl) {
        super(context, crlSources);
        this.crlSources = crlSources;
        this.crl = crl;
    }

    @Override
    public CertPathValidatorResult validate(CertPath path, CertPathParameters params)
            throws InvalidAlgorithmParameterException, CertPathValidatorException {
        try {
            return CertPathValidator.getInstance("PKIX").validate(path, params);
        } catch (NoSuchAlgorithmException e) {
            throw new ProviderException(e);
        }
    }
}
