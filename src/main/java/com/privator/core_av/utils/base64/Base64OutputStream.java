package com.privator.core_av.utils.base64;

import android.util.Base64DataException;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Single-byte writes are buffered up to 1024 bytes; array writes are coded at once, after any
 * pending bytes. Nothing is finished until close.
 */
public class Base64OutputStream extends FilterOutputStream {
    private byte[] buffer;
    private int bufferLength;
    private final Base64.Coder coder;
    private final int flags;

    private static byte[] EMPTY = new byte[0];

    /**
     * Performs Base64 encoding on the data written to the stream,
     * writing the encoded data to another OutputStream.
     *
     * @param out the OutputStream to write the encoded data to
     * @param flags_ bit flags for controlling the encoder; see the constants in Base64
     */
    public Base64OutputStream (final OutputStream out, final int flags_) {
        this(out, flags_, true);
    }

    /**
     * Performs Base64 encoding or decoding on the data written to the stream,
     * writing the coded data to another OutputStream.
     *
     * @param out the OutputStream to write the coded data to
     * @param flags_ bit flags for controlling the coder; see the constants in Base64
     * @param encode true to encode, false to decode
     */
    public Base64OutputStream (final OutputStream out, final int flags_, final boolean encode) {
        super(out);
        flags = flags_;
        coder = encode ? new Base64.Encoder(flags, null) : new Base64.Decoder(flags, null);
    }

    /**
     * Codes any buffered output bytes and finishes the coded data.
     * The underlying OutputStream is closed, or only flushed when the
     * NO_CLOSE flag is set. The first IOException raised is rethrown.
     */
    @Override
    public void close () throws IOException {
        IOException ex = null;
        // Coding errors are held rather than thrown, so the underlying stream still gets closed or
        // flushed below.
        try {
            flushBuffer();
            // An empty final chunk with finish set emits whatever partial coded data the coder
            // still holds.
            encodeChunk(EMPTY, 0, 0, true);
        } catch (IOException ex_) {
            ex = ex_;
        }
        try {
            // 0x10: NO_CLOSE flag
            if ((flags & 0x10) == 0) {
                out.close();
            } else {
                out.flush();
            }
        }
        catch (IOException ex_) {
            if (ex == null) {
                throw ex_;
            }
        }
        if (ex != null) {
            throw ex;
        }
    }

    /**
     * Encodes any buffered output bytes.
     *
     * @throws IOException in case of error
     */
    private void flushBuffer () throws IOException {
        if (bufferLength > 0) {
            encodeChunk(buffer, 0, bufferLength, false);
            bufferLength = 0;
        }
    }

    /**
     * Encodes len bytes from the given byte buffer starting at start.
     * If finish is true, any partial coded data is also encoded out.
     *
     * @throws IOException in case of error
     */
    private void encodeChunk (byte[] in, int start, int len, boolean finish) throws IOException {
        final Base64.Coder s = coder;
        // The coder's output array is reused across chunks and reallocated only when
        // maxOutputSize(len) exceeds its length.
        s.buffer = ensureCapacity(s.buffer, s.maxOutputSize(len));
        if (!coder.process(in, start, len, finish)) {
            // Base64DataException is an IOException, so a failure during close() is held until out
            // has been closed or flushed.
            throw new Base64DataException("bad base-64");
        }
        out.write(s.buffer, 0, s.outputLength);
    }

    /**
     * Ensures that the given byte array is large enough to hold the given number of bytes.
     * Returns either the given byte array, or a newly allocated one.
     */
    private byte[] ensureCapacity (final byte[] b, final int num) {
        if ((b == null) || (b.length < num)) {
            return new byte[num];
        }
        return b;
    }

    /**
     * Encodes and writes a single byte.
     */
    @Override public void write(int b) throws IOException {
        if (buffer == null) {
            buffer = new byte[1024];
        }
        // A full buffer is coded before the new byte is stored, so it never holds more than 1024
        // bytes.
        if (bufferLength >= buffer.length) {
            encodeChunk(buffer, 0, bufferLength, false);
            bufferLength = 0;
        }
        buffer[bufferLength++] = (byte)b;
    }

    /**
     * Encodes and writes len bytes starting at start
     */
    @Override public void write(byte[] b, int start, int len) throws IOException {
        if (len <= 0) {
            return;
        }
        // Pending single bytes go out first to keep output in write order. A zero or negative len
        // returns before this, leaving them buffered.
        flushBuffer();
        encodeChunk(b, start, len, false);
    }
}
