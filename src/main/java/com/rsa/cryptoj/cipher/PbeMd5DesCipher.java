/*
 * Binds the PBE/PKCS5/MD5/DES/CBC/64 transformation to the PBE base and returns 8 from
 * defaultBlockSize.
 */
package com.rsa.cryptoj.cipher;

import java.util.List;

public class PbeMd5DesCipher extends PbeCipherSpi
{
  public PbeMd5DesCipher(ProviderContext p, List<Capability> impls)
  {
    super("PBE/PKCS5/MD5/DES/CBC/64", p, impls);
  }

  @Override
  public int defaultBlockSize()
  {
    return 8;
  }
}
