package com.rsa.cryptoj.cipher;

import java.util.List;

public class Pbe12Rc2Cipher128 extends AbstractPbe12Cipher
{
  private static final int BLOCK_SIZE = 8;

  public Pbe12Rc2Cipher128(ProviderContext p, List<Capability> impls)
  {
    // PKCS#12 SHA-1 RC2 CBC cipher; getBlockSize returns 8, matching BLOCK_SIZE.
    super("PBE/PKCS12/SHA1/RC2/CBC/128", p, impls);
  }

  @Override
  public int getBlockSize()
  {
    return BLOCK_SIZE;
  }
}
