/*
 * A path builder that plugs in SuiteBPathValidator, so built paths are also held to the Suite B
 * checks; the constructor that takes a CRL passes that CRL on to the validator.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.X509CRL;
import java.util.List;

public class SuiteBPathBuilder extends CertPathBuilderBase {
    public SuiteBPathBuilder(ProviderContext context, List<Capability> crlSources) {
        super(context, crlSources);
    }
    public SuiteBPathBuilder(ProviderContext context, List<Capability> crlSources, X509CRL crl) {
        super(context, crlSources, crl);
    }
    @Override
    public PathValidatorBase2 createValidator() {
    	return new SuiteBPathValidator(context, crlSources, crl);
    }
}
