package com.rsa.securidlib.otp;

/**
 * What the derived key is for: the tokencode length and the time step it serves.
 */
public final class KeyDerivationParameters {
    public final int numDigits;
    public final int timeStepSize;

    public KeyDerivationParameters(int numDigits, int timeStepSize) {
        this.numDigits = numDigits;
        this.timeStepSize = timeStepSize;
    }
}
