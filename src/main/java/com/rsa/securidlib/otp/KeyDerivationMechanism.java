package com.rsa.securidlib.otp;

/**
 * The two mechanism bytes of the derivation state: byte 0 holds the tree type (high nybble) and
 * the digit count (low nybble); the high nybble of byte 1 codes the time step (1: 30 s, 2: 60 s,
 * 0: any other).
 */
public final class KeyDerivationMechanism {
    public final byte[] value;

    public KeyDerivationMechanism(KeyDerivationParameters kdp, KdfTreeType treeType) {
        if (kdp == null || treeType == null) {
            this.value = null;
            return;
        }
        int tree = treeType == KdfTreeType.FIRST ? 1 : 2;
        int step = kdp.timeStepSize == 30 ? 1 : kdp.timeStepSize == 60 ? 2 : 0;
        this.value = new byte[] { (byte) ((tree << 4) | (kdp.numDigits & 0x0F)), (byte) (step << 4) };
    }
}
