package com.rsa.ctkip.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The HTTP transport SoapExchange posts CT-KIP messages over.
 */
public interface HttpConnection {
    void open(String url) throws IOException;

    /** Prepares the opened connection for a POST request. */
    void initRequest() throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    OutputStream openOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    InputStream openInputStream() throws IOException;

    /** Called before the response is read; returns the content length, -1 when unknown. */
    int prepareRead() throws IOException;

    void close() throws IOException;
}
