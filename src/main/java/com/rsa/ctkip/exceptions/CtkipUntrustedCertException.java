/*
 * A CTKIPException subtype named for untrusted certificates. It adds nothing beyond the message.
 */
package com.rsa.ctkip.exceptions;

public class CtkipUntrustedCertException extends CTKIPException {
    public CtkipUntrustedCertException() {
        super();
    }

    public CtkipUntrustedCertException(String message) {
        super(message);
    }
}
