package com.rsa.key;

import com.rsa.crypto.core.CipherParameters;

/**
 * Base parameters type for cipher algorithms.
 */
public class RsaParams implements CipherParameters {
  /**
   * Defaults to false; the RsaKey constructor leaves it unchanged.
   */
  public boolean isPublic = false;
}
