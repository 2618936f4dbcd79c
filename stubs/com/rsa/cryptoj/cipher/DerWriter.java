package com.rsa.cryptoj.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Stand-in for the Crypto-J core's writer of a primitive value's content: written to the Sink as one element on close. */
public final class DerWriter {
    private final int tag;
    private final Sink out;
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public DerWriter(int tag, int universalTag, Sink out) {
        this.tag = tag;
        this.out = out;
    }

    public void write(byte[] data) throws IOException {
        content.write(data);
    }

    public void close() throws IOException {
        byte[] bytes = content.toByteArray();
        out.writeBytesAt(tag, bytes, 0, bytes.length);
    }
}
