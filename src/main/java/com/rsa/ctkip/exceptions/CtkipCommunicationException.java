/*
 * A CTKIPException subtype named for communication failures, so callers can catch it alone or
 * through the base.
 */
package com.rsa.ctkip.exceptions;

public class CtkipCommunicationException extends CTKIPException {
    public CtkipCommunicationException() {
        super();
    }

    public CtkipCommunicationException(String message) {
        super(message);
    }
}
