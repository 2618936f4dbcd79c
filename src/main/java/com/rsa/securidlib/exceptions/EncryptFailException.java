/*
 * Unchecked SecurIDLibException subtype, declared by CipherFactory's creation methods; it carries
 * only a message.
 */
package com.rsa.securidlib.exceptions;

public class EncryptFailException extends SecurIDLibException {
    public EncryptFailException() {
        super();
    }

    public EncryptFailException(String message) {
        super(message);
    }
}
