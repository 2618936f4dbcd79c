package com.rsa.securidlib.otp;

import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.otp.exceptions.KdfComputeException;
import com.rsa.securidlib.otp.exceptions.KdfInitializationException;

import java.util.Arrays;
import java.util.Date;

/**
 * Computes the tokencode of a time-based token. The time, moved by the offset and the window
 * and truncated to the time step, selects a key derived (OtpKeyDerivation, second tree) from the
 * seed, the serial and the hour; that key encrypts the 16-byte block
 * BCD time to the second (7) | encoded serial (4) | 0xBB (4) | mode (1), and the first four
 * bytes of the result, read as an unsigned number modulo 10^numDigits, give the code.
 */
public final class OtpGenerator {
    public int numDigits;
    /** Seconds. */
    public int timeStepSize;
    /** The PIN held for this computation (merged into the code by the caller). */
    public ByteZeroizer pinnedSeed;
    /** Clock drift in seconds, added to the time. */
    public int offset;
    public String serialNumber;
    /** The serial packed by SerialParser into 4 bytes. */
    public byte[] encodedSerial;
    /** Event counter; -1 for a time-based token. */
    public long counter;
    /** The window offset of generate counts in time steps. */
    public boolean timeWindowMode;

    private OtpClock clock;
    private int mode;
    private byte[] seed;

    public void setClock(OtpClock clock) {
        this.clock = clock;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSimpleSeed(byte[] seed) {
        this.seed = seed == null ? null : seed.clone();
    }

    public StringBuffer generate(int windowOffset) throws DecryptFailException, InvalidParameterException {
        if (seed == null || clock == null || serialNumber == null || encodedSerial == null || encodedSerial.length != 4
                || numDigits < 1 || numDigits > 9 || timeStepSize <= 0) {
            throw new InvalidParameterException();
        }
        OtpClock time = clock.copy();
        long millis = time.millis + offset * 1000L;
        if (timeWindowMode) {
            millis += (long) windowOffset * timeStepSize * 1000L;
        }
        time.setMillis(millis);
        time.truncateTo(timeStepSize);

        byte[] key = null;
        byte[] out = null;
        try {
            key = new OtpKeyDerivation(seed, serialNumber, KdfTreeType.SECOND)
                    .generate(new Date(time.millis), new KeyDerivationParameters(numDigits, timeStepSize));
            byte[] block = new byte[16];
            System.arraycopy(time.toBcdBytes(7), 0, block, 0, 7);
            System.arraycopy(encodedSerial, 0, block, 7, 4);
            Arrays.fill(block, 11, 15, (byte) 0xBB);
            block[15] = (byte) mode;
            out = Prf.compute(block, key);
        } catch (KdfInitializationException | KdfComputeException e) {
            throw new DecryptFailException(e.getMessage());
        } finally {
            ByteZeroizer.zeroize(key);
            ByteZeroizer.zeroize(seed);
            seed = null;
        }
        String code = digits(out, numDigits);
        ByteZeroizer.zeroize(out);
        return new StringBuffer(code);
    }

    /** The first four bytes of value, unsigned, modulo 10^numDigits, left-padded with zeros. */
    static String digits(byte[] value, int numDigits) {
        long number = ((value[0] & 0xFFL) << 24) | ((value[1] & 0xFFL) << 16) | ((value[2] & 0xFFL) << 8)
                | (value[3] & 0xFFL);
        long modulus = 1;
        for (int i = 0; i < numDigits; i++) {
            modulus *= 10;
        }
        StringBuilder code = new StringBuilder(Long.toString(number % modulus));
        while (code.length() < numDigits) {
            code.insert(0, '0');
        }
        return code.toString();
    }
}
