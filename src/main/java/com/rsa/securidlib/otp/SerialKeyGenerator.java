package com.rsa.securidlib.otp;

import com.rsa.securidlib.otp.exceptions.KdfComputeException;
import com.rsa.securidlib.otp.exceptions.KdfInitializationException;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Derives the per-serial intermediate key: the seed is chained through Prf over each 16-byte
 * state block in turn, each result keying the next evaluation.
 */
public final class SerialKeyGenerator {
    private final String serialNumber;
    /** An optional label, chained first when present (null: none). */
    private final String label;

    public SerialKeyGenerator(String serialNumber, String label) {
        this.serialNumber = serialNumber;
        this.label = label;
    }

    public byte[] generate(Vector stateBlocks, byte[] seed) throws KdfInitializationException, KdfComputeException {
        if (serialNumber == null || stateBlocks == null || stateBlocks.isEmpty()) {
            throw new KdfInitializationException("input invalid");
        }
        byte[] key = seed;
        if (label != null) {
            byte[] block = new byte[16];
            byte[] text = label.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, block, 0, Math.min(16, text.length));
            key = Prf.compute(block, key);
        }
        for (int i = 0; i < stateBlocks.size(); i++) {
            key = Prf.compute((byte[]) stateBlocks.elementAt(i), key);
        }
        return key;
    }
}
