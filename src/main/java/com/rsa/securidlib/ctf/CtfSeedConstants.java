/*
 * Holds a fixed six-byte table exposed as seedBytes.
 */
package com.rsa.securidlib.ctf;

public interface CtfSeedConstants {

    byte[] seedBytes = {-40, -11, 50, 83, -126, -119};
}
