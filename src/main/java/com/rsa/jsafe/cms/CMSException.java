package com.rsa.jsafe.cms;

/**
 * A CMS (RFC 5652) structure could not be built or opened, e.g. a content key failed to unwrap.
 */
public class CMSException extends Exception {
    public CMSException() {
        super();
    }

    public CMSException(String message) {
        super(message);
    }
}
