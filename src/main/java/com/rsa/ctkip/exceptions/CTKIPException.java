/*
 * The checked base exception for CT-KIP failures, optionally carrying a message.
 */
package com.rsa.ctkip.exceptions;

public class CTKIPException extends Exception {
    public CTKIPException() {
        super();
    }

    public CTKIPException(String message) {
        super(message);
    }
}
