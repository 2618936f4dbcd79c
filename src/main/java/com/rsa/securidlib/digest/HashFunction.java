package com.rsa.securidlib.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The hash of CTF v1/v2 checksums and binding tags: SHA-256.
 */
public final class HashFunction {
    public byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
