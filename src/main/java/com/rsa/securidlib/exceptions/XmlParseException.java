/*
 * Unchecked SecurIDLibException subtype that carries only an optional message string.
 */
package com.rsa.securidlib.exceptions;

public class XmlParseException extends SecurIDLibException {
    public XmlParseException() {
        super();
    }

    public XmlParseException(String message) {
        super(message);
    }
}
