package com.rsa.io;

import com.rsa.crypto.core.RsaProcessingException;

/**
 * Receives blocks of output bytes.
 */
public interface ByteConsumer {
  /**
   * Each call hands over one block; failures surface as RsaProcessingException.
   */
  public void accept(byte[] data) throws RsaProcessingException;
}
