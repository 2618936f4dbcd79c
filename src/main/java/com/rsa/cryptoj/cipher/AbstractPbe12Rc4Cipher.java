/*
 * A password-based PKCS#12 RC4 stream cipher whose keys must carry "PBE" in their algorithm name.
 * Its input parameters come from AlgParamsFactory using the current mode, the spec and the random
 * source. An AlgorithmParameters-based init unpacks a PBEParameterSpec and passes it to the
 * spec-based engineInit overload. The two nested subclasses only fix the transformation string for
 * the 40 and 128 variants.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

import javax.crypto.spec.PBEParameterSpec;

public abstract class AbstractPbe12Rc4Cipher extends AbstractStreamCipher
{
  public AbstractPbe12Rc4Cipher(String algorithm, ProviderContext p, List<Capability> impls)
  {
    super(algorithm, p, impls);
  }

  @Override
  public AlgInputParams createParams(Key key, AlgorithmParameterSpec spec, com.rsa.crypto.SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    // Only the mode, spec, provider, capabilities and random reach the factory; the key argument
    // is not read here.
    return AlgParamsFactory.createInputParams(this.mode, spec, this.provider, this.implementations, random);
  }

  @Override
  public void checkKey(Key key)
    throws InvalidKeyException
  {
    // A null key is rejected before getAlgorithm is called. Any name containing "PBE" as a
    // substring passes.
    if ((key == null) || (key.getAlgorithm().indexOf("PBE") < 0)) throw new InvalidKeyException("Invalid key.");
  }

  @Override
  public AlgorithmParameters engineGetParameters()
  {
    return AlgParamsFactory.createParameters(this.provider, this.cipher, this.implementations);
  }

  @Override
  public void engineInit(int opmode, Key key, AlgorithmParameters params, java.security.SecureRandom secureRandom)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    if (params == null) {
      throw new InvalidAlgorithmParameterException("AlgorithmParameters was null.");
    }
    PBEParameterSpec pbeSpec = null;
    try
    {
      // A parameters object that cannot yield a PBEParameterSpec is reported with the generic
      // message, and the original cause is dropped.
      pbeSpec = params.getParameterSpec(PBEParameterSpec.class);
    }
    catch (InvalidParameterSpecException e) {
      throw new InvalidAlgorithmParameterException("Invalid Algorithm Parameters.");
    }

    // The init continues through the spec-based overload, so key checks and parameter creation
    // follow that single path.
    engineInit(opmode, key, pbeSpec, secureRandom);
  }

  public static class Pbe12Rc4Cipher40 extends AbstractPbe12Rc4Cipher
  {
    public Pbe12Rc4Cipher40(ProviderContext p, List<Capability> impls)
    {
      super("PBE/PKCS12/SHA1/RC4/40", p, impls);
    }
  }

  public static class Pbe12Rc4Cipher128 extends AbstractPbe12Rc4Cipher
  {
    public Pbe12Rc4Cipher128(ProviderContext p, List<Capability> impls)
    {
      super("PBE/PKCS12/SHA1/RC4/128", p, impls);
    }
  }
}
