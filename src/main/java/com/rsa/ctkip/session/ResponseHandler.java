package com.rsa.ctkip.session;

/**
 * Receives the raw body of a CT-KIP server response.
 */
public interface ResponseHandler {
    void handleResponse(byte[] response);
}
