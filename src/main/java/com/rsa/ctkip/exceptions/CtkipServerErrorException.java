/*
 * A CTKIPException subtype named for server errors. It adds no fields or behavior.
 */
package com.rsa.ctkip.exceptions;

public class CtkipServerErrorException extends CTKIPException {
    public CtkipServerErrorException() {
        super();
    }

    public CtkipServerErrorException(String message) {
        super(message);
    }
}
