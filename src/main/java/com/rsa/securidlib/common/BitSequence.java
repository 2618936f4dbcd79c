package com.rsa.securidlib.common;

/**
 * A fixed run of bits, one boolean a bit (CTF v1/v2 strings carry three bits an octal digit).
 */
public final class BitSequence {
    public final boolean[] values;

    public BitSequence(int size) {
        this.values = new boolean[size];
    }
}
