package com.rsa.cryptoj.cipher;

import java.util.List;

public class Pbe12Rc2Cipher40 extends AbstractPbe12Cipher
{
  private static final int KEY_SIZE = 40;

  public Pbe12Rc2Cipher40(ProviderContext p, List<Capability> impls)
  {
    // PKCS#12 SHA-1 RC2 CBC cipher; getBlockSize returns RC2's 8-byte block size.
    super("PBE/PKCS12/SHA1/RC2/CBC/40", p, impls);
  }

  @Override
  public int getBlockSize()
  {
    return 8;
  }
}
