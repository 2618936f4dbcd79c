/*
 * Unchecked SecurIDLibException subtype with no fields; both constructors pass straight through to
 * the base.
 */
package com.rsa.securidlib.exceptions;

public class TransactionSigningException extends SecurIDLibException {
    public TransactionSigningException() {
        super();
    }

    public TransactionSigningException(String message) {
        super(message);
    }
}
