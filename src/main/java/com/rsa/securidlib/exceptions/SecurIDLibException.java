/*
 * Root of the library's exceptions; extending RuntimeException makes every subclass unchecked, so
 * none of them has to be declared.
 */
package com.rsa.securidlib.exceptions;

public class SecurIDLibException extends RuntimeException {
    public SecurIDLibException() {
        super();
    }

    public SecurIDLibException(String message) {
        super(message);
    }
}
