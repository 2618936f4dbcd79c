/*
 * Base for password-based ciphers whose underlying cipher is built eagerly in the constructor from
 * the transformation, which is the algorithm string itself. Keys must carry "PBE" in their
 * algorithm name and are prepared with KeyHolder.createForPbe. Parameters come from
 * AlgParamsFactory using the mode and spec. Init is accepted with a spec or with
 * AlgorithmParameters holding a PBEParameterSpec, but not with no parameters. Mode and padding are
 * fixed by the transformation, so their setters do nothing.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

import javax.crypto.spec.PBEParameterSpec;

public abstract class PbeCipherSpi extends SymmetricCipherBase
{
  public static final String ILLEGAL_KEY_MSG = "Illegal key object, expected PBEKey OR PBEKeySpec.";
  public static final int DEFAULT_BLOCK_SIZE = 8;

  public PbeCipherSpi(String algorithm, ProviderContext p, List<Capability> impls)
  {
    // A null module is passed up and then replaced with the module CipherFactory picks, so
    // engineInit's lazy creation branch is skipped.
    super(algorithm, p, impls, null);
    CryptoModule[] cm = new CryptoModule[1];
    // getTransformation returns this.algorithm, which super has already assigned by this point.
    this.cipher = CipherFactory.createCipher(getTransformation(), p, impls, cm);

    this.module = cm[0];
  }

  @Override
  public AlgInputParams createParams(Key key, AlgorithmParameterSpec spec, com.rsa.crypto.SecureRandom random)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    return AlgParamsFactory.createInputParams(this.mode, spec, this.provider, this.implementations, random);
  }

  @Override
  public String getTransformation()
  {
    return this.algorithm;
  }

  @Override
  public void checkKey(Key key) throws InvalidKeyException
  {
    if ((key == null) || (!key.getAlgorithm().contains("PBE"))) throw new InvalidKeyException("Invalid key.");
  }

  @Override
  public KeyHolder prepareKey(Key key)
  {
    // The PBE-specific holder is built without the module or the key's algorithm name, unlike the
    // base prepareKey.
    return KeyHolder.createForPbe(key, this.provider, this.implementations);
  }

  @Override
  public byte[] engineGetIV()
  {
    if (this.cipher == null) {
      return null;
    }
    // Returns a new zero-filled array of engineGetBlockSize() bytes rather than reading an IV from
    // the cipher.
    return new byte[engineGetBlockSize()];
  }

  @Override
  public AlgorithmParameters engineGetParameters()
  {
    return AlgParamsFactory.createParameters(this.provider, this.cipher, this.implementations);
  }

  @Override
  public void engineInit(int opmode, Key key, AlgorithmParameters algorithmParameters, java.security.SecureRandom secureRandom)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    if (algorithmParameters == null)
      throw new InvalidAlgorithmParameterException("AlgorithmParameters was null.");
    PBEParameterSpec spec = null;
    try
    {
      spec = algorithmParameters.getParameterSpec(PBEParameterSpec.class);
    }
    catch (InvalidParameterSpecException e)
    {
      // The message names the supplied parameters' algorithm so a mismatch can be seen.
      throw new InvalidAlgorithmParameterException(new StringBuilder().append("Unsupported Algorithm Parameters ").append(algorithmParameters.getAlgorithm()).append(", PBE expected.").toString());
    }

    engineInit(opmode, key, spec, secureRandom);
  }

  @Override
  public void engineInit(int opmode, Key key, java.security.SecureRandom secureRandom)
    throws InvalidKeyException
  {
    // Every init through this overload fails, because these ciphers need salt and iteration data
    // from a spec or parameters.
    throw new InvalidKeyException("Default parameters not supported");
  }

  /**
   * Mode and padding are part of the transformation string, so any requested value is ignored.
   */
  @Override
  public void engineSetMode(String mode)
  {
  }

  @Override
  public void engineSetPadding(String padding)
  {
  }
}
