/*
 * A path builder that plugs in SuiteBTlsPathValidator, so built paths are also held to the Suite B
 * TLS checks; the constructor that takes a CRL passes that CRL on to the validator.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.X509CRL;
import java.util.List;

public class SuiteBTlsPathBuilder extends CertPathBuilderBase {
    public SuiteBTlsPathBuilder(ProviderContext context, List<Capability> crlSources) {
        super(context, crlSources);
    }
    public SuiteBTlsPathBuilder(ProviderContext context, List<Capability> crlSources, X509CRL crl) {
        super(context, crlSources, crl);
    }
    @Override
    public PathValidatorBase2 createValidator() {
    	return new SuiteBTlsPathValidator(context, crlSources, crl);
    }
}
