/*
 * Binds the PBE/PKCS12/SHA1/DESede/CBC/192 transformation to the PKCS#12 base and reports an
 * 8-byte block size.
 */
package com.rsa.cryptoj.cipher;

import java.util.List;

public class Pbe12DesEde192Cipher extends AbstractPbe12Cipher
{
  public Pbe12DesEde192Cipher(ProviderContext p, List<Capability> impls)
  {
    super("PBE/PKCS12/SHA1/DESede/CBC/192", p, impls);
  }

  @Override
  public int getBlockSize()
  {
    return 8;
  }
}
