/*
 * Password-based CBC ciphers that take an explicit IV. createParams reduces the spec to an
 * IvParameterSpec, or generates a random IV for encryption when none is given. It then takes the
 * salt and iteration count from the PBEKey and packs iv, salt and iterCount into AlgInputParams
 * for the cipher. The chosen IV is kept in a field that engineGetIV returns as a copy. checkKey
 * matches algorithmName, which each nested subclass sets in its constructor, so a key is checked
 * against "AES" or "DESede" rather than "PBE". The nested classes fix the transformation strings,
 * and the DESede variant narrows defaultBlockSize to 8.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.jsafe.provider.ExtendedPBEParameterSpec;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class PbeCbcCipher extends PbeCipherSpi
{
  private static final String ALG_PARAMS_NULL_MSG = "AlgorithmParameters was null.";
  private static final String IV_REQUIRED_MSG = "IV required for this operation mode.";
  /**
   * This is the IV chosen by the last createParams, whether supplied or generated, and it stays
   * null until then.
   */
  private byte[] iv;
  /**
   * checkKey looks for this substring; each nested subclass sets it in its constructor.
   */
  public String algorithmName;

  public PbeCbcCipher(String algorithm, ProviderContext provider, List<Capability> impls)
  {
    super(algorithm, provider, impls);
  }

  @Override
  public AlgInputParams createParams(Key key, AlgorithmParameterSpec spec, com.rsa.crypto.SecureRandom random)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    // Only the IV is taken from an ExtendedPBEParameterSpec; the salt and iteration count come
    // from the key below.
    if ((spec instanceof ExtendedPBEParameterSpec))
    {
      ExtendedPBEParameterSpec jsspec = (ExtendedPBEParameterSpec)spec;
      spec = new IvParameterSpec(jsspec.getIV());
    }
    else if ((spec != null) && (!(spec instanceof IvParameterSpec)))
    {
      // Any other non-null spec, e.g. a plain PBEParameterSpec, is rejected with its class name in
      // the message.
      throw new InvalidAlgorithmParameterException(new StringBuilder().append("Expected an IvParameterSpec or an ExtendedPBEParameterSpec but was ").append(spec.getClass().getName()).toString());
    }
    byte[] salt = null;
    int iterationCount = 0;
    if (spec == null)
    {
      // this.mode was set by engineInit before this call and holds 1 or 2, so decryption without
      // an IV fails here.
      if ((this.mode == 2) || (this.mode == 4))
      {
        throw new InvalidAlgorithmParameterException("IV required for this operation mode.");
      }
      // For encryption, a fresh IV of engineGetBlockSize() bytes is filled from the wrapped random
      // source.
      this.iv = new byte[engineGetBlockSize()];
      random.nextBytes(this.iv);
    }
    else
    {
      this.iv = ((IvParameterSpec)spec).getIV();
    }
    // The salt and iteration count are read from the key itself, so the spec never overrides them.
    if ((key instanceof PBEKey))
    {
      PBEKey k = (PBEKey)key;
      salt = k.getSalt();
      iterationCount = k.getIterationCount();
    }
    else if ((key instanceof PBEKeySpec))
    {
      PBEKeySpec k = (PBEKeySpec)key;
      salt = k.getSalt();
      iterationCount = k.getIterationCount();
    }
    else
    {
      throw new InvalidKeyException("Illegal key object, expected PBEKey OR PBEKeySpec.");
    }

    // The "iv", "salt" and "iterCount" entries are what the underlying cipher's init receives.
    AlgInputParams p = CipherFactory.newAlgInputParams(this.provider, this.implementations);
    p.set("iv", this.iv);
    p.set("salt", salt);
    p.set("iterCount", iterationCount);

    return p;
  }

  public void setAlgorithmName(String algorithmName)
  {
    this.algorithmName = algorithmName;
  }

  @Override
  public void checkKey(Key key)
    throws InvalidKeyException
  {
    // For the AES subclasses, a key whose algorithm name contains "AES" passes; "PBE" alone is not
    // enough.
    if ((key == null) || (!(key.getAlgorithm().contains(this.algorithmName))))
      throw new InvalidKeyException("Invalid key.");
  }

  @Override
  public int defaultBlockSize()
  {
    // AES-based variants keep 16; the DESede subclass overrides this with 8.
    return 16;
  }

  @Override
  public byte[] engineGetIV()
  {
    // Returns null before any createParams, and otherwise a clone, so callers cannot change the
    // stored IV.
    if (this.iv == null) {
      return null;
    }
    return this.iv.clone();
  }

  @Override
  public void engineInit(int opmode, Key key, AlgorithmParameters params, java.security.SecureRandom secureRandom)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    if (params == null) {
      throw new InvalidAlgorithmParameterException("AlgorithmParameters was null.");
    }
    IvParameterSpec ivSpec = null;
    try
    {
      // The parameters must convert to an IvParameterSpec, unlike the PBEParameterSpec that
      // PbeCipherSpi expects; the conversion's message is kept.
      ivSpec = params.getParameterSpec(IvParameterSpec.class);
    }
    catch (InvalidParameterSpecException e) {
      throw new InvalidAlgorithmParameterException(e.getMessage());
    }

    engineInit(opmode, key, ivSpec, secureRandom);
  }

  @Override
  public void engineInit(int opmode, Key key, java.security.SecureRandom secureRandom)
    throws InvalidKeyException
  {
    try
    {
      // This re-enables the no-parameter init that PbeCipherSpi refuses. Encryption then gets a
      // random IV, while decryption fails in createParams and surfaces here as InvalidKeyException
      // with that message.
      engineInit(opmode, key, (AlgorithmParameterSpec)null, secureRandom);
    } catch (InvalidAlgorithmParameterException e) {
      throw new InvalidKeyException(e.getMessage());
    }
  }

  public static class PbeSha1DesEde192Cipher extends PbeCbcCipher
  {
    public PbeSha1DesEde192Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA1/DESede/CBC/192", provider, impls);
      setAlgorithmName("DESede");
    }

    @Override
    public int defaultBlockSize()
    {
      // This is DESede's 8-byte block, so a generated IV for this variant is sized from it rather
      // than the base 16.
      return 8;
    }
  }

  /**
   * The AES variants below differ only in their transformation string and keep the base 16-byte
   * default block size.
   */
  public static class PbeSha512Aes256Cipher extends PbeCbcCipher
  {
    public PbeSha512Aes256Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA512/AES/CBC/256", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha512Aes128Cipher extends PbeCbcCipher
  {
    public PbeSha512Aes128Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA512/AES/CBC/128", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha384Aes256Cipher extends PbeCbcCipher
  {
    public PbeSha384Aes256Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA384/AES/CBC/256", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha384Aes128Cipher extends PbeCbcCipher
  {
    public PbeSha384Aes128Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA384/AES/CBC/128", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha256Aes256Cipher extends PbeCbcCipher
  {
    public PbeSha256Aes256Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA256/AES/CBC/256", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha256Aes128Cipher extends PbeCbcCipher
  {
    public PbeSha256Aes128Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA256/AES/CBC/128", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha224Aes256Cipher extends PbeCbcCipher
  {
    public PbeSha224Aes256Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA224/AES/CBC/256", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha224Aes128Cipher extends PbeCbcCipher
  {
    public PbeSha224Aes128Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA224/AES/CBC/128", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha1Aes256Cipher extends PbeCbcCipher
  {
    public PbeSha1Aes256Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA1/AES/CBC/256", provider, impls);
      setAlgorithmName("AES");
    }
  }

  public static class PbeSha1Aes128Cipher extends PbeCbcCipher
  {
    public PbeSha1Aes128Cipher(ProviderContext provider, List<Capability> impls)
    {
      super("PBE/PKCS5V2/SHA1/AES/CBC/128", provider, impls);
      setAlgorithmName("AES");
    }
  }
}
