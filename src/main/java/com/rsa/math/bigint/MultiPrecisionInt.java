package com.rsa.math.bigint;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Non-negative multi-precision integer held as 32-bit words, most significant first
 * (no leading zero words), with the word-array primitives RsaCipher's square-and-multiply uses.
 */
public final class MultiPrecisionInt {
    private static final BigInteger WORD = BigInteger.ONE.shiftLeft(32);

    /** Magnitude, big-endian 32-bit words. */
    public int[] digits;

    /** Cached -n^-1 mod 2^32 of this value used as a modulus; -1 while not computed. */
    public long montInv = -1L;

    private final int sign;

    public MultiPrecisionInt(int sign, byte[] magnitude) {
        this(sign, new BigInteger(1, magnitude));
    }

    public MultiPrecisionInt(int sign, int[] words) {
        this(sign, toBig(words));
    }

    private MultiPrecisionInt(int sign, BigInteger value) {
        this.sign = value.signum() == 0 ? 0 : (sign < 0 ? -1 : 1);
        this.digits = toWords(value, 0);
    }

    private BigInteger value() {
        BigInteger v = toBig(digits);
        return sign < 0 ? v.negate() : v;
    }

    public int bitLength() {
        return toBig(digits).bitLength();
    }

    public MultiPrecisionInt shiftLeft(int bits) {
        return new MultiPrecisionInt(sign, value().shiftLeft(bits));
    }

    public MultiPrecisionInt mod(MultiPrecisionInt modulus) {
        return new MultiPrecisionInt(1, value().mod(modulus.value()));
    }

    public MultiPrecisionInt remainder(MultiPrecisionInt divisor) {
        BigInteger r = value().remainder(divisor.value());
        return new MultiPrecisionInt(r.signum(), r.abs());
    }

    /** Two's-complement big-endian bytes, as BigInteger gives them (a leading zero sign byte may appear). */
    public byte[] toByteArray() {
        return value().toByteArray();
    }

    /** Reduces the value held in {@code acc} modulo {@code modulus}; the result fills the low words of acc. */
    public void reduce(int[] acc, int[] modulus) {
        BigInteger r = toBig(acc).mod(toBig(modulus));
        int[] words = toWords(r, acc.length);
        System.arraycopy(words, 0, acc, 0, acc.length);
    }

    /** acc = a * a, right-aligned in acc. */
    public static void square(int[] acc, int[] a) {
        multiply(acc, a, a);
    }

    /** acc = a * b, right-aligned in acc. */
    public static void multiply(int[] acc, int[] a, int[] b) {
        BigInteger p = toBig(a).multiply(toBig(b));
        int[] words = toWords(p, acc.length);
        System.arraycopy(words, 0, acc, 0, acc.length);
    }

    /**
     * Montgomery product: a = a * b * R^-1 mod n with R = 2^(32 * n.length). {@code scratch} is work space,
     * n0p is -n^-1 mod 2^32.
     */
    public static void montMul(int[] scratch, int[] a, int[] b, int[] n, long n0p) {
        int k = n.length;
        long[] t = new long[k + 2];
        // word-serial (CIOS) Montgomery multiplication over little-endian views of the big-endian arrays
        for (int i = 0; i < k; i++) {
            long bi = b[k - 1 - i] & 0xffffffffL;
            long carry = 0;
            for (int j = 0; j < k; j++) {
                long s = t[j] + (a[k - 1 - j] & 0xffffffffL) * bi + carry;
                t[j] = s & 0xffffffffL;
                carry = s >>> 32;
            }
            long s = t[k] + carry;
            t[k] = s & 0xffffffffL;
            t[k + 1] = s >>> 32;
            long m = (t[0] * n0p) & 0xffffffffL;
            s = t[0] + m * (n[k - 1] & 0xffffffffL);
            carry = s >>> 32;
            for (int j = 1; j < k; j++) {
                s = t[j] + m * (n[k - 1 - j] & 0xffffffffL) + carry;
                t[j - 1] = s & 0xffffffffL;
                carry = s >>> 32;
            }
            s = t[k] + carry;
            t[k - 1] = s & 0xffffffffL;
            t[k] = t[k + 1] + (s >>> 32);
        }
        boolean subtract = t[k] != 0;
        if (!subtract) {
            subtract = true;
            for (int j = k - 1; j >= 0; j--) {
                long nj = n[k - 1 - j] & 0xffffffffL;
                if (t[j] != nj) {
                    subtract = t[j] > nj;
                    break;
                }
            }
        }
        if (subtract) {
            long borrow = 0;
            for (int j = 0; j < k; j++) {
                long d = t[j] - (n[k - 1 - j] & 0xffffffffL) - borrow;
                t[j] = d & 0xffffffffL;
                borrow = (d >> 63) & 1;
            }
        }
        for (int j = 0; j < k; j++) {
            a[k - 1 - j] = (int) t[j];
        }
        if (scratch != null) {
            clear(scratch);
        }
    }

    public static void clear(int[] words) {
        Arrays.fill(words, 0);
    }

    /**
     * Extended Euclid of {@code a} and 2^32: returns the gcd and puts x, y with a*x + 2^32*y = gcd
     * into result[0], result[1].
     */
    public static long extendedGcd(long a, long[] result) {
        long oldR = a, r = 0x100000000L;
        long oldS = 1, s = 0;
        long oldT = 0, t = 1;
        while (r != 0) {
            long q = oldR / r;
            long tmp = oldR - q * r; oldR = r; r = tmp;
            tmp = oldS - q * s; oldS = s; s = tmp;
            tmp = oldT - q * t; oldT = t; t = tmp;
        }
        result[0] = oldS;
        result[1] = oldT;
        return oldR;
    }

    private static BigInteger toBig(int[] words) {
        byte[] bytes = new byte[words.length * 4];
        for (int i = 0; i < words.length; i++) {
            bytes[4 * i] = (byte) (words[i] >>> 24);
            bytes[4 * i + 1] = (byte) (words[i] >>> 16);
            bytes[4 * i + 2] = (byte) (words[i] >>> 8);
            bytes[4 * i + 3] = (byte) words[i];
        }
        return new BigInteger(1, bytes);
    }

    /** Big-endian words of a non-negative value; minimal length when {@code length} is 0. */
    private static int[] toWords(BigInteger value, int length) {
        BigInteger v = value.abs();
        int n = length > 0 ? length : (v.bitLength() + 31) / 32;
        int[] words = new int[n];
        for (int i = n - 1; i >= 0 && v.signum() != 0; i--) {
            words[i] = v.mod(WORD).intValue();
            v = v.shiftRight(32);
        }
        return words;
    }
}
