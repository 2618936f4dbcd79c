/*
 * Declares an output target for byte arrays, longs and buffers, written in sequence or at an
 * index, plus a finish() call.
 */
package com.rsa.cryptoj.cipher;

import java.nio.ByteBuffer;

public abstract interface Sink
{
  public abstract void finish();
  
  public abstract void writeLong(int index, long value);
  
  public abstract void writeBuffer(int index, ByteBuffer buffer);
  
  public abstract void writeBytesAt(int index, byte[] data, int offset, int length);
  
  public abstract void write(byte[] data, int offset, int length);
}
