/*
 * Unchecked library error without extra state; construct it bare or with a message.
 */
package com.rsa.securidlib.exceptions;

public class InvalidTxDataLengthException extends SecurIDLibException {
    public InvalidTxDataLengthException() {
        super();
    }

    public InvalidTxDataLengthException(String message) {
        super(message);
    }
}
