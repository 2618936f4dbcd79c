/*
 * A CertPathValidatorException subtype whose only constructor takes a message.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.CertPathValidatorException;

public class CrlPathValidatorException extends CertPathValidatorException
{
    public CrlPathValidatorException(String msg) {
	super(msg);
    }
}
