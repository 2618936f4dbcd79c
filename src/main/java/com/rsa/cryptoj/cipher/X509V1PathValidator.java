/*
 * Keeps the provider context and capability list supplied at construction and passes them, with
 * the path and parameters, to a fresh X509V1PathValidator2 on every engineValidate call.
 */
package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.util.List;

/**
 * Certification path validator that hands each validation to a new
 * X509V1PathValidator2.
 */
public class X509V1PathValidator extends CertPathValidatorSpi  {

    public X509V1PathValidator(ProviderContext context,
                               List<Capability> certificates) { 
        this.context = context;
        this.certificates = certificates;
    }

    @Override
    public CertPathValidatorResult
    engineValidate(CertPath cp, CertPathParameters params)
            throws InvalidAlgorithmParameterException, CertPathValidatorException {
        // Parameters are forwarded without a type check here, and any exception from validate
        // reaches the caller unchanged; because each call builds its own validator, nothing from
        // an earlier validation is reused.
        return new X509V1PathValidator2(context, certificates).validate(cp, params);
    }

    private final ProviderContext context;

    private final List<Capability> certificates;
}
