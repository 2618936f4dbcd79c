/*
 * Unchecked SecurIDLibException subtype that carries an optional message; it adds no state, so
 * only its type sets it apart.
 */
package com.rsa.securidlib.ctf.exceptions;

public class CtfExpiredDeathDateException extends com.rsa.securidlib.exceptions.SecurIDLibException {
    public CtfExpiredDeathDateException() {
        super();
    }

    public CtfExpiredDeathDateException(String message) {
        super(message);
    }
}
