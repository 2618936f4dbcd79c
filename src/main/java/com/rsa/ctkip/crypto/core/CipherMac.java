/*
 * Computes an AES-CMAC tag with the engine and key held by a BlockCipher. init builds and keys a
 * fresh CMac, update feeds bytes into it, and doFinal returns the tag.
 */
package com.rsa.ctkip.crypto.core;

import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * OMAC1 (AES-CMAC, RFC 4493) over a keyed BlockCipher.
 */
public final class CipherMac {
    private final BlockCipher cipher;
    private CMac mac;

    public CipherMac(BlockCipher cipher) {
        this.cipher = cipher;
    }

    /**
     * Needs setKey on the BlockCipher first. Calling it again starts a new MAC.
     */
    public void init() {
        org.bouncycastle.crypto.BlockCipher engine = cipher.engine();
        mac = new CMac(engine);
        mac.init(new KeyParameter(cipher.key()));
    }

    public void update(byte[] data, int length) {
        // Feeds only data[0, length).
        mac.update(data, 0, length);
    }

    /** The 16-byte MAC. */
    public byte[] doFinal() {
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }
}
