package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's CMS ContentInfo of the data type (RFC 5652, 4): the content octets. */
public final class ContentInfo {
    private final byte[] content;

    public ContentInfo(byte[] content) {
        this.content = content == null ? null : content.clone();
    }

    public byte[] getContent() {
        return content == null ? null : content.clone();
    }
}
