package com.rsa.cipher;

import com.rsa.crypto.core.AsymmetricCipher;
import com.rsa.crypto.core.CipherParameters;
import com.rsa.crypto.core.RsaInputException;
import com.rsa.key.RsaKey;
import com.rsa.math.bigint.MultiPrecisionInt;

/**
 * Raw RSA block operation: modular exponentiation of one input block
 * with the key's exponent, using Montgomery multiplication for odd moduli.
 */
public final class RsaCipher implements AsymmetricCipher {
  /**
   * Set by init; every other method reads these fields without checking, so it must run first.
   */
  private RsaKey key;
  private boolean encrypt;
  private int padBits;

  /**
   * Constructor for a cipher block.
   */
  public RsaCipher() {
  }

  /**
   * Returns the size of the cipher text in bytes
   * for one block of input.
   */
  @Override
  public final int getOutputSize() {
    // For a 1024-bit modulus this is 128 bytes when encrypting and 127 when decrypting.
    int size = this.key.modulus.bitLength();

    // rsa size
    int cipherBytes = (size + 7) / 8;

    // Decrypted output is one byte shorter than the modulus, which mirrors getInputSize.
    return (this.encrypt ? cipherBytes : (cipherBytes - 1));
  }

  /**
   * Returns the maximum number of bytes possible
   * for one block of input.
   */
  @Override
  public final int getInputSize() {
    // figure out how many bits in the rsa key
    int size = this.key.modulus.bitLength();

    int cipherBytes = (size + 7) / 8;

    // For a 1024-bit modulus, encryption accepts at most 127 bytes per block and decryption
    // accepts 128.
    return (this.encrypt ? cipherBytes - 1 : cipherBytes);
  }

  /**
   * The initialization for our cipher.
   */
  @Override
  public final void init(boolean encrypt, CipherParameters key) {
    // Throws ClassCastException unless the parameters are an RsaKey.
    this.key = (RsaKey) key;

    this.encrypt = encrypt;
    int bitSize = this.key.modulus.bitLength();

    // Counts the unused high bits of the modulus's top byte. For example, a 1021-bit modulus
    // leaves 3, and a 1024-bit one leaves 0.
    this.padBits = bitSize % 8;
    this.padBits = (this.padBits == 0 ? 0 : 8 - this.padBits);
  }

  /**
   * The main public/private key rsa block processing.
   */
  @Override
  public final byte[] processBlock(byte[] input, int offset, int length) {
    // Input may be one byte longer than getInputSize only if the top byte has the bit at (0x80 >>
    // padBits) clear.
    byte c[];
    MultiPrecisionInt res;

    // process the input data.
    if (length > this.getInputSize() + 1) {
      throw new RsaInputException("input too large for RSA cipher.\n");
    }
    else if (length == this.getInputSize() + 1 && 0 != (input[offset] & (0x80 >> this.padBits))) {
      // Only that one bit of the extra leading byte is tested.
      throw new RsaInputException("input too large for RSA cipher.\n");
    }

    // create our message number.
    if (offset == 0 && length == input.length) {
      // When the slice is the whole array, no copy is made here.
      c = input;
    }
    else {
      c = new byte[length];
      System.arraycopy(input, offset, c, 0, length);
    }
    MultiPrecisionInt message = new MultiPrecisionInt(1, c);

    MultiPrecisionInt exponent;
    MultiPrecisionInt modulus;
    exponent = this.key.exponent;
    modulus = this.key.modulus;

    // Digits are most significant first (values are right-aligned below), so the last word holds
    // the low bit. An odd modulus selects Montgomery multiplication.
    boolean useMont = ((modulus.digits[modulus.digits.length - 1] & 0x1)) == 1;
    long n0p = 0;
    int[] rr = null;
    int[] rrn = null;
    if (useMont) {
      // lazily compute and cache the Montgomery inverse of the modulus
      n0p = modulus.montInv;
      // -1 marks "not yet computed". The value is then stored on the modulus object, so later
      // blocks with the same key reuse it.
      if (n0p == -1L) {
        if (0 == (modulus.digits[modulus.digits.length - 1] & 0x1)) {
          n0p = -1L;
        }
        else {
          // Low 32-bit word of the modulus, complemented and forced odd, read as unsigned.
          long n = 0xffffffffL & (~modulus.digits[modulus.digits.length - 1] | 1L);
          long[] result = new long[2];
          long gcd = MultiPrecisionInt.extendedGcd(n, result);
          if (gcd != 1) {
            throw new ArithmeticException("Numbers not relatively prime.");
          }
          // Moves a negative coefficient into the range 0 to 2^32.
          if (result[0] < 0) {
            result[0] += 0x100000000L;
          }
          n0p = modulus.montInv = result[0];
        }
      }
      // convert the message to Montgomery form in rr
      rr = message.shiftLeft(modulus.digits.length * 32).mod(modulus).digits;
      if (rr.length <= modulus.digits.length) {
        useMont = true;
        // montMul scratch space needs k+1 words; shorter values are left-padded with zeros to k
        // words.
        rrn = new int[modulus.digits.length + 1];
        if (rr.length < modulus.digits.length) { // expand it
          int[] expanded = new int[modulus.digits.length];
          System.arraycopy(rr, 0, expanded, expanded.length - rr.length, rr.length);
          rr = expanded;
        }
      }
      else {
        useMont = false;
      }
    }
    if (!useMont) {
      // Without Montgomery form, the base is the message right-aligned into k words, reduced first
      // if it is longer.
      if (message.digits.length <= modulus.digits.length) {
        rr = new int[modulus.digits.length];
        System.arraycopy(message.digits, 0, rr, rr.length - message.digits.length, message.digits.length);
      }
      else {
        MultiPrecisionInt temp = message.remainder(modulus);
        rr = new int[modulus.digits.length];
        System.arraycopy(temp.digits, 0, rr, rr.length - temp.digits.length, temp.digits.length);
      }
      // Holds a full 2k-word square or product before reduce.
      rrn = new int[2 * modulus.digits.length];
    }
    int[] out = new int[modulus.digits.length];
    // Left-to-right square-and-multiply over exponent words, most significant word first.
    for (int i = 0; i < exponent.digits.length; ++i) {
      int exp = exponent.digits[i];
      int j = 0;
      if (i == 0) {
        // skip the leading zero bits and the top set bit of the exponent
        while (exp > 0) {
          exp <<= 1;
          j++;
        }
        System.arraycopy(rr, 0, out, 0, rr.length);
        j++;
        exp <<= 1;
      }
      // One squaring per remaining bit, and a multiply by the base when the current top bit (sign)
      // is set.
      while (exp != 0) {
        if (useMont) {
          MultiPrecisionInt.montMul(rrn, out, out, modulus.digits, n0p);
        }
        else {
          MultiPrecisionInt.square(rrn, out);
          message.reduce(rrn, modulus.digits);
          // The reduced value sits in the low k words of rrn, and rrn is cleared before reuse.
          System.arraycopy(rrn, rrn.length - out.length, out, 0, out.length);
          MultiPrecisionInt.clear(rrn);
        }
        j++;
        if (exp < 0) {
          if (useMont) {
            MultiPrecisionInt.montMul(rrn, out, rr, modulus.digits, n0p);
          }
          else {
            MultiPrecisionInt.multiply(rrn, out, rr);
            message.reduce(rrn, modulus.digits);
            System.arraycopy(rrn, rrn.length - out.length, out, 0, out.length);
            MultiPrecisionInt.clear(rrn);
          }
        }
        exp <<= 1;
      }
      // The bits left after exp became zero are all zero, so they only square. This gives 32 bit
      // steps per word.
      while (j < 32) {
        if (useMont) {
          MultiPrecisionInt.montMul(rrn, out, out, modulus.digits, n0p);
        }
        else {
          MultiPrecisionInt.square(rrn, out);
          message.reduce(rrn, modulus.digits);
          System.arraycopy(rrn, rrn.length - out.length, out, 0, out.length);
          MultiPrecisionInt.clear(rrn);
        }
        j++;
      }
    }
    if (useMont) {
      // leave Montgomery form by multiplying with 1
      MultiPrecisionInt.clear(rr);
      // rr now holds 1 in its least significant word. A Montgomery multiply by 1 divides out R.
      rr[rr.length - 1] = 1;
      MultiPrecisionInt.montMul(rrn, out, rr, modulus.digits, n0p);
    }
    res = new MultiPrecisionInt(1, out);

    // verify whether leading coefficient is zero.
    byte[] raw = res.toByteArray();
    if (this.encrypt) {
      // toByteArray may add a leading zero sign byte (129 bytes for a 1024-bit result), which is
      // dropped. Shorter results are left-padded to getOutputSize.
      if (raw[0] == 0 && raw.length > this.getOutputSize()) {
        c = new byte[raw.length - 1];
        System.arraycopy(raw, 1, c, 0, c.length);
      }
      else if (raw.length < this.getOutputSize()) {
        c = new byte[this.getOutputSize()];
        System.arraycopy(raw, 0, c, c.length - raw.length, raw.length);
      }
      else {
        c = raw;
      }
    }
    else {
      // Decryption strips at most one leading zero byte and never pads, so output length varies.
      c = (raw[0] == 0 ? new byte[raw.length - 1] : raw);
      if (raw[0] == 0) {
        System.arraycopy(raw, 1, c, 0, c.length);
      }
    }

    return c;
  }
}
