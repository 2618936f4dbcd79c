package com.privator.core_av.utils.base64;

import java.io.ByteArrayOutputStream;

/**
 * The streaming Base64 coders that {@link Base64OutputStream} feeds chunk by chunk (flags as in
 * android.util.Base64): each keeps the bytes of an unfinished group for the next chunk, and the
 * groups themselves are coded by android.util.Base64.
 */
class Base64 {
    static final int NO_PADDING = android.util.Base64.NO_PADDING;
    static final int NO_WRAP = android.util.Base64.NO_WRAP;
    static final int CRLF = android.util.Base64.CRLF;
    static final int URL_SAFE = android.util.Base64.URL_SAFE;

    /** Line length of the wrapped output, as android.util.Base64 writes it. */
    static final int LINE_LENGTH = 76;

    abstract static class Coder {
        /** Output of the last process call: buffer[0, outputLength). */
        public byte[] buffer;
        public int outputLength;

        /** Codes len bytes of input from offset; finish codes what is still held. False on bad input. */
        public abstract boolean process(byte[] input, int offset, int len, boolean finish);

        /** The most bytes that process can write for len input bytes. */
        public abstract int maxOutputSize(int len);

        final void emit(byte[] bytes) {
            if (buffer == null || buffer.length < bytes.length) buffer = new byte[bytes.length];
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
            outputLength = bytes.length;
        }
    }

    static class Encoder extends Coder {
        private final int flags;
        private final byte[] pending = new byte[2];
        private int pendingLength;
        private int column;

        Encoder(int flags, byte[] output) {
            this.flags = flags;
            this.buffer = output;
        }

        @Override
        public int maxOutputSize(int len) {
            int chars = (len + pendingLength + 2) / 3 * 4;
            return chars + (chars / LINE_LENGTH + 2) * 2;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            byte[] all = new byte[pendingLength + len];
            System.arraycopy(pending, 0, all, 0, pendingLength);
            System.arraycopy(input, offset, all, pendingLength, len);
            int coded = finish ? all.length : all.length / 3 * 3;
            pendingLength = all.length - coded;
            System.arraycopy(all, coded, pending, 0, pendingLength);
            byte[] chars = coded == 0 ? new byte[0]
                : android.util.Base64.encode(all, 0, coded, NO_WRAP | (flags & (NO_PADDING | URL_SAFE)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte c : chars) {
                if ((flags & NO_WRAP) == 0 && column == LINE_LENGTH) newline(out);
                out.write(c);
                column++;
            }
            if (finish && (flags & NO_WRAP) == 0 && column > 0) newline(out);
            emit(out.toByteArray());
            return true;
        }

        private void newline(ByteArrayOutputStream out) {
            if ((flags & CRLF) != 0) out.write('\r');
            out.write('\n');
            column = 0;
        }
    }

    static class Decoder extends Coder {
        private final int flags;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        Decoder(int flags, byte[] output) {
            this.flags = flags;
            this.buffer = output;
        }

        @Override
        public int maxOutputSize(int len) {
            return (len + pending.size()) * 3 / 4 + 3;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            for (int i = offset; i < offset + len; i++) {
                byte c = input[i];
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') pending.write(c);
            }
            byte[] all = pending.toByteArray();
            int coded = finish ? all.length : all.length / 4 * 4;
            pending.reset();
            pending.write(all, coded, all.length - coded);
            try {
                emit(coded == 0 ? new byte[0] : android.util.Base64.decode(all, 0, coded, flags & URL_SAFE));
                return true;
            } catch (IllegalArgumentException e) {
                outputLength = 0;
                return false;
            }
        }
    }
}
