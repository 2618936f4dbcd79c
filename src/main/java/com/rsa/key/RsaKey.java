/*
 * Holds a modulus and exponent as public fields; RsaCipher reads both and sizes its blocks from
 * the modulus bit length.
 */
package com.rsa.key;

import com.rsa.math.bigint.MultiPrecisionInt;

public final class RsaKey extends RsaParams {

  public MultiPrecisionInt modulus;
  public MultiPrecisionInt exponent;

  /**
   * Constructor for the RSA key.
   */
  public RsaKey(MultiPrecisionInt modulus, MultiPrecisionInt exponent) {
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
