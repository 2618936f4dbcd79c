/*
 * Shared constants: byte lengths of twenty record fields, plus a 16-byte salt and key.
 */
package com.rsa.securidlib.ctf;

public interface CtfConstants {
    int[] fieldLengths = { 1, 1, 1, 32, 32, 16, 16, 16, 1, 1, 1, 1, 1, 1, 8, 8, 8, 2, 96, 32 };

    byte[] dataSalt = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    byte[] secretKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
}
