/*
 * Unchecked library exception with no fields of its own; callers tell it apart only by its type
 * and message.
 */
package com.rsa.securidlib.ctf.exceptions;

public class CtfPasswordIncorrectException extends com.rsa.securidlib.exceptions.SecurIDLibException {
    public CtfPasswordIncorrectException() {
        super();
    }

    public CtfPasswordIncorrectException(String message) {
        super(message);
    }
}
