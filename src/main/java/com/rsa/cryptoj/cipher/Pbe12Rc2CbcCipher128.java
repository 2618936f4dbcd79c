/*
 * Binds the PBE/PKCS12/SHA1/RC2/CBC/128 transformation to the PBE base and returns 8 from
 * defaultBlockSize.
 */
package com.rsa.cryptoj.cipher;

import java.util.List;

public class Pbe12Rc2CbcCipher128 extends PbeCipherSpi
{
  public Pbe12Rc2CbcCipher128(ProviderContext p, List<Capability> impls)
  {
    super("PBE/PKCS12/SHA1/RC2/CBC/128", p, impls);
  }

  @Override
  public int defaultBlockSize()
  {
    return 8;
  }
}
