/*
 * Unchecked library exception whose only content is an optional message; callers identify it by
 * type.
 */
package com.rsa.securidlib.exceptions;

public class TokenNotFoundException extends SecurIDLibException {
    public TokenNotFoundException() {
        super();
    }

    public TokenNotFoundException(String message) {
        super(message);
    }
}
