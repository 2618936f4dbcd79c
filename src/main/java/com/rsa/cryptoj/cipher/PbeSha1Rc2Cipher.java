/*
 * Binds the PBE/PKCS5/SHA1/RC2/CBC/64 transformation to the PBE base and returns 8 from
 * defaultBlockSize.
 */
package com.rsa.cryptoj.cipher;

import java.util.List;

public class PbeSha1Rc2Cipher extends PbeCipherSpi
{
  public PbeSha1Rc2Cipher(ProviderContext p, List<Capability> impls)
  {
    super("PBE/PKCS5/SHA1/RC2/CBC/64", p, impls);
  }

  @Override
  public int defaultBlockSize()
  {
    return 8;
  }
}
