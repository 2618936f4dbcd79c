package com.rsa.cryptoj.cipher;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream writing into a cipher's Sink; closing it finishes the sink, then closes the
 * given Closeable (if any). providerIndex and cipherId name the provider and cipher it serves.
 */
public final class SinkOutputStream extends OutputStream {
    public final int providerIndex;
    public final int cipherId;
    private final Sink sink;
    private final Closeable closeable;
    private boolean closed;

    public SinkOutputStream(int providerIndex, int cipherId, Sink sink, Closeable closeable) {
        this.providerIndex = providerIndex;
        this.cipherId = cipherId;
        this.sink = sink;
        this.closeable = closeable;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (closed) {
            throw new IOException("stream closed");
        }
        sink.write(data, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            sink.finish();
        } finally {
            if (closeable != null) {
                closeable.close();
            }
        }
    }
}
