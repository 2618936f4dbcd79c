package com.rsa.crypto.core;

/**
 * Marker for the parameters handed to a cipher's init (keys, key plus output).
 */
public interface CipherParameters {
}
