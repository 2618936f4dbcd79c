/*
 * A CTKIPException subtype named for failures to open a connection. It adds no state of its own.
 */
package com.rsa.ctkip.exceptions;

public class CtkipOpenConnectionException extends CTKIPException {
    public CtkipOpenConnectionException() {
        super();
    }

    public CtkipOpenConnectionException(String message) {
        super(message);
    }
}
