/*
 * Pairs inner cipher parameters with a ByteConsumer that receives output blocks; the constructor
 * stores both references as given, without null checks.
 */
package com.rsa.key;

import com.rsa.crypto.core.CipherParameters;
import com.rsa.io.ByteConsumer;

/**
 * Cipher parameters paired with an output consumer.
 */
public final class ParamsWithOutput implements CipherParameters {
  public ByteConsumer output;
  public CipherParameters inner;

  public ParamsWithOutput(CipherParameters inner, ByteConsumer output) {
    this.output = output;
    this.inner = inner;
  }
}
