/*
 * Adds nothing to SecurIDLibException but its type, so it is unchecked and may carry a message.
 */
package com.rsa.securidlib.ctf.exceptions;

public class CtfTypoChecksumException extends com.rsa.securidlib.exceptions.SecurIDLibException {
    public CtfTypoChecksumException() {
        super();
    }

    public CtfTypoChecksumException(String message) {
        super(message);
    }
}
