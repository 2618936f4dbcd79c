package com.rsa.cryptoj.cipher;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the Crypto-J core's BER reader. hasNext() reads the header of the next element at the
 * current level (getTag, isConstructed describe it); a type's decode then takes it: a primitive's content
 * with readContent(), a constructed element's children by calling hasNext() again, which first enters it.
 * hasNext() returns false at the end of the element being read (definite length or end-of-contents).
 */
public final class Asn1Reader {
    private final byte[] data;
    private int pos;
    private final Deque<Integer> ends = new ArrayDeque<Integer>();
    private int tag;
    private boolean constructed;
    private int contentLength;
    private int contentStart;
    private int headerStart;
    private boolean pending;

    public Asn1Reader(byte[] data) {
        this.data = data;
        ends.push(data.length);
    }

    public boolean hasNext() throws IOException {
        if (pending) {
            pending = false;
            if (constructed) {
                ends.push(contentLength < 0 ? -1 : contentStart + contentLength);
            }
            pos = contentStart;
            if (!constructed) {
                pos += contentLength;
            }
        }
        int end = ends.peek();
        if (end < 0) {
            if (pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0) {
                pos += 2;
                ends.pop();
                return false;
            }
        } else if (pos >= end) {
            if (ends.size() > 1) {
                ends.pop();
            }
            return false;
        }
        readHeader();
        pending = true;
        return true;
    }

    private int next() throws IOException {
        if (pos >= data.length) {
            throw new EOFException("The encoding ends too early.");
        }
        return data[pos++] & 0xFF;
    }

    private void readHeader() throws IOException {
        headerStart = pos;
        int first = next();
        constructed = (first & 0x20) != 0;
        int number = first & 0x1F;
        if (number == 0x1F) {
            number = 0;
            int b;
            do {
                b = next();
                number = (number << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        tag = Asn1Codec.makeTag(first >> 6, number);
        int l = next();
        if (l == 0x80) {
            if (!constructed) {
                throw new Asn1Exception("Indefinite length on a primitive encoding.");
            }
            contentLength = -1;
        } else if (l > 0x80) {
            contentLength = 0;
            for (int i = l & 0x7F; i > 0; i--) {
                contentLength = (contentLength << 8) | next();
            }
        } else {
            contentLength = l;
        }
        contentStart = pos;
        if (contentLength > data.length - contentStart) {
            throw new EOFException("The encoding ends too early.");
        }
    }

    public int getTag() {
        return tag;
    }

    public boolean isConstructed() {
        return constructed;
    }

    public int getDepth() {
        return ends.size() - 1;
    }

    /** The content octets of the primitive element just read. */
    public byte[] readContent() throws IOException {
        if (!pending || constructed) {
            throw new Asn1Exception("No primitive element to read.");
        }
        pending = false;
        byte[] content = new byte[contentLength];
        System.arraycopy(data, contentStart, content, 0, contentLength);
        pos = contentStart + contentLength;
        return content;
    }

    /** The whole encoding (identifier, length and content octets) of the element just read, definite length only. */
    public byte[] readElement() throws IOException {
        if (!pending || contentLength < 0) {
            throw new Asn1Exception("No element of definite length to read.");
        }
        pending = false;
        pos = contentStart + contentLength;
        byte[] element = new byte[pos - headerStart];
        System.arraycopy(data, headerStart, element, 0, element.length);
        return element;
    }

    /** Whether every octet was read. */
    public boolean isAtEnd() {
        return !pending && pos == data.length;
    }
}
