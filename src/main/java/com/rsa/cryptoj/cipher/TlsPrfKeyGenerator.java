/*
 * Produces a secret key from the TLS pseudo-random function, using the spec held by the base
 * class. Generation requires prior initialization. The secret is passed as null when absent, the
 * label as UTF-8, and the output length converted from bytes to bits. The result is wrapped as a
 * "TlsPrf" key.
 */
package com.rsa.cryptoj.cipher;

import java.io.UnsupportedEncodingException;
import java.security.ProviderException;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TlsPrfKeyGenerator
  extends BaseTlsPrfGenerator
{
  public TlsPrfKeyGenerator(ProviderContext ctx, List<Capability> implementations)
  {
    super(ctx, implementations);
  }

  public SecretKey engineGenerateKey()
  {
    if (!this.initialized) {
      throw new IllegalStateException("TlsPrfGenerator must be initialized using a TlsPrfParameterSpec.");
    }
    try {
      SecretKey seck = spec.getSecret();
      byte[] secret = null;
      if (seck != null) {
        secret = seck.getEncoded();
      }
      // Every Java platform supports UTF-8, so the catch below only satisfies the checked
      // exception.
      byte[] label = spec.getLabel().getBytes("UTF8");

      // 771 is the TLS 1.2 protocol version (0x0303)
      byte[] kb = TlsPrf.compute(spec.getOutputLength() * 8, secret, label, spec.getSeed(), 771, spec.getPrfHashAlg(), this.provider, this.capabilities);
      return new SecretKeySpec(kb, "TlsPrf");
    } catch (UnsupportedEncodingException ex) {
      throw new ProviderException("Could not generate PRF.");
    }
  }
}
