/*
 * Adapts an underlying symmetric Cipher to the JCE CipherSpi contract. engineInit handles a
 * ClearKeysSpec by wiping the cipher; otherwise it checks the key, maps the JCE opmode to 1 or 2,
 * and creates the cipher once if it is still null. It then prepares a KeyHolder, builds parameters
 * through the subclass's createParams and initialises the cipher, clearing the holder afterwards.
 * Update and doFinal delegate to the cipher and convert its exceptions to the JCE ones. Wrap
 * encrypts a key's encoding and unwrap decrypts and rebuilds a key, wiping the intermediate bytes.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.jsafe.provider.SensitiveData;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Subclasses supply createParams, getTransformation, the AlgorithmParameters init and the mode and
 * padding setters. The shared fields cipher, module, mode and params are filled during engineInit.
 */
public abstract class BaseCipherSpi
  extends CipherSpi
{
  private static final String INVALID_OUTPUT_MSG = "Invalid output.";
  private static final String INVALID_PADDING_MSG = "The padding is invalid.";
  private static final String ENCODED_KEY_NULL_MSG = "Encoded key data is null.";
  public static final String INVALID_ALG_PARAMS_MSG = "Invalid Algorithm Parameters.";
  public static final String UNSUPPORTED_PARAM_SPEC_MSG = "Unsupported parameter spec: ";
  public static final String INVALID_KEY_MSG = "Invalid key.";
  private static final String NULL_KEY_MSG = "Key is null.";
  private static final String NULL_WRAPPED_KEY_MSG = "Wrapped key is null.";
  private static final String NOT_SECRET_KEY_MSG = "Not a secret key.";

  // Encrypt and wrap map to 1, everything else to 2.
  public static int toCipherMode(int opmode)
  {
    // The cases follow javax.crypto.Cipher's ENCRYPT_MODE 1, DECRYPT_MODE 2, WRAP_MODE 3 and
    // UNWRAP_MODE 4, so wrapping drives the cipher as an encryptor and unwrapping as a decryptor.
    switch (opmode)
    {
    case 1:
    case 3:
      return 1;

    case 2:
    case 4:
        return 2;
    }
    return 2;
  }

  /**
   * keyType follows Cipher.PUBLIC_KEY 1, PRIVATE_KEY 2 and SECRET_KEY 3. Public keys are decoded
   * as X.509, private keys as PKCS#8, and secret keys as raw bytes tagged with the algorithm name.
   */
  private static Key createUnwrappedKey(String algorithm, int keyType, ProviderContext p, List<Capability> impls, CryptoModule m, byte[] data)
    throws NoSuchAlgorithmException
  {
    Object result = null;

    switch (keyType)
    {
    case 1:
    case 2:
    // The default label shares this branch, and inside it only keyType 1 takes the public path, so
    // any type other than 1 or 3 is parsed as PKCS#8. engineUnwrap calls checkWrappedKey first,
    // which keeps such values out.
    default:
      KeyFactoryBase kf = AlgorithmRegistry.getKeyFactory(algorithm, p, impls, m);
      try
      {
        if (keyType == 1)
        {
          KeySpec ks = new X509EncodedKeySpec(data);
          result = kf.engineGeneratePublic(ks);
        }
        else
        {
          KeySpec ks = new PKCS8EncodedKeySpec(data);
          result = kf.engineGeneratePrivate(ks);
        }
      }
      catch (InvalidKeySpecException e)
      {
        // The method can only declare NoSuchAlgorithmException, so a spec the factory rejects is
        // reported that way with the same message.
        throw new NoSuchAlgorithmException(e.getMessage());
      }
      break;
    case 3:
      SecretKeySpec ks = new SecretKeySpec(data, algorithm);
      // result is assigned before the factory lookup, so that when no secret key factory exists
      // the plain SecretKeySpec is what gets returned.
      result = ks;
      try
      {
        BaseKeyFactory secretFactory = AlgorithmRegistry.getSecretKeyFactory(algorithm, p, impls, m);
        result = secretFactory.engineGenerateSecret(ks);
      }
      catch (NoSuchAlgorithmException e)
      {
        // No secret key factory available: the raw key spec is returned.
      }
      catch (InvalidKeySpecException e)
      {
        throw new NoSuchAlgorithmException(e.getMessage());
      }
    }

    return (Key)result;
  }

  /**
   * Runs before any decryption, so an unsupported type, null data or zero-length data fails
   * without touching the cipher.
   */
  public static void checkWrappedKey(byte[] wrappedKey, int wrappedKeyType)
    throws InvalidKeyException
  {
    if ((wrappedKeyType != 3) && (wrappedKeyType != 1) && (wrappedKeyType != 2))
      throw new InvalidKeyException("Specified wrappedKeyType not supported.");
    if ((wrappedKey == null) || (wrappedKey.length == 0))
      throw new InvalidKeyException("Wrapped key is null.");
  }

  /**
   * The name that checkKey looks for inside a key's algorithm name, and that engineGetKeySize
   * checks the other way round.
   */
  public final String algorithm;

  public final ProviderContext provider;

  public final List<Capability> implementations;

  public AlgInputParams params;

  /**
   * This stays null until the first engineInit, unless a subclass creates it earlier;
   * engineGetOutputSize refuses to run while it is null.
   */
  public Cipher cipher;

  /**
   * This holds 1 or 2 as produced by toCipherMode, and it is set before createParams is called.
   */
  public int mode;

  /**
   * This may be null at construction; engineInit then fills it from the module CipherFactory
   * chose.
   */
  public CryptoModule module;

  public BaseCipherSpi(String algorithm, ProviderContext provider, List<Capability> implementations, CryptoModule module)
  {
    this.algorithm = algorithm;
    this.provider = provider;
    this.implementations = implementations;
    this.module = module;
  }

  public abstract AlgInputParams createParams(Key key, AlgorithmParameterSpec spec, com.rsa.crypto.SecureRandom random)
    throws InvalidAlgorithmParameterException, InvalidKeyException;

  public abstract String getTransformation();

  /**
   * This is a substring test: with algorithm "AES", a key reporting "AES" passes and one reporting
   * "DESede" fails.
   */
  public void checkKey(Key key)
    throws InvalidKeyException
  {
    if ((key == null) || (!(key.getAlgorithm().contains(this.algorithm))))
      throw new InvalidKeyException("Invalid key.");
  }

  /**
   * Only the offset is bounded: an offset equal to output.length passes. A null output throws
   * NullPointerException on the length read.
   */
  public void checkOutputBuffer(byte[] output, int outputOffset)
  {
    if (output.length < outputOffset)
      throw new IllegalArgumentException("Invalid output.");
  }

  /**
   * engineInit clears the returned holder in its finally block, so the holder lives only for one
   * init.
   */
  public KeyHolder prepareKey(Key key)
  {
    return KeyHolder.create(key, key.getAlgorithm(), this.provider, this.implementations, this.module);
  }

  public void wipeCipher()
  {
    Zeroizer.Wiper.clearCipher(this.cipher);
  }

  @Override
  public int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
    throws BadPaddingException, IllegalBlockSizeException
  {
    // The buffer check runs before any cipher work, so a bad offset fails without consuming the
    // cipher's pending state.
    checkOutputBuffer(output, outputOffset);
    try
    {
      return this.cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
    }
    catch (com.rsa.crypto.BadPaddingException e)
    {
      throw new BadPaddingException(e.getMessage());
    }
    catch (com.rsa.crypto.IllegalBlockSizeException e)
    {
      throw new IllegalBlockSizeException(e.getMessage());
    }
    catch (com.rsa.crypto.InvalidAlgorithmParameterException e)
    {
      // CipherSpi.engineDoFinal declares only padding and block-size failures, so a parameter
      // failure from the cipher is reported as IllegalBlockSizeException.
      IllegalBlockSizeException failure = new IllegalBlockSizeException(e.getMessage());
      throw failure;
    }
  }

  @Override
  public byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
    throws BadPaddingException, IllegalBlockSizeException
  {
    int n = 0;

    // The output buffer is sized by the cipher's own estimate; this throws IllegalStateException
    // if init has not run.
    byte[] output = new byte[engineGetOutputSize(inputLen)];
    try
    {
      // With zero input length the array is replaced by an empty one, so a null input is never
      // passed to the cipher in that case.
      if (inputLen == 0)
        input = new byte[0];
      n = this.cipher.doFinal(input, inputOffset, inputLen, output, 0);
    }
    catch (com.rsa.crypto.BadPaddingException e)
    {
      throw new BadPaddingException(e.getMessage());
    }
    catch (com.rsa.crypto.IllegalBlockSizeException e)
    {
      throw new IllegalBlockSizeException(e.getMessage());
    }
    catch (com.rsa.crypto.InvalidAlgorithmParameterException e)
    {
      IllegalBlockSizeException failure = new IllegalBlockSizeException(e.getMessage());
      throw failure;
    }

    // n is the count doFinal reports as written, which can be less than the estimate, e.g. 16
    // bytes written into a 32-byte buffer.
    return ByteArrayUtil.truncate(n, output);
  }

  @Override
  public byte[] engineGetIV()
  {
    // The result is null before init or when the cipher's parameters carry no "iv" entry;
    // otherwise it is the stored "iv" value.
    byte[] result = null;
    if (this.cipher != null)
    {
      AlgInputParams ap = (AlgInputParams)this.cipher.getAlgorithmParams();
      if (ap != null)
        result = (byte[])ap.get("iv");
    }
    return result;
  }

  @Override
  public int engineGetKeySize(Key key)
    throws InvalidKeyException
  {
    // A DummyKey reports 0 bits. Other keys must be RAW-encoded SecretKeys whose algorithm name is
    // contained in this.algorithm, and the size is bytes times 8, e.g. a 16-byte key gives 128.
    if (key == null)
      throw new InvalidKeyException("Key is null.");
    if (key instanceof DummyKey)
      return 0;
    if (!(key instanceof SecretKey)) {
      throw new InvalidKeyException("Not a secret key.");
    }
    String keyAlgorithm = key.getAlgorithm();
    if (!(this.algorithm.contains(keyAlgorithm)))
      throw new InvalidKeyException(new StringBuilder().append("Wrong key algorithm: ").append(keyAlgorithm).append(", expected ").append(this.algorithm).append(".").toString());
    if (!("RAW".equals(key.getFormat())))
    {
      throw new InvalidKeyException("Unsupported encoding format, expected RAW.");
    }
    return key.getEncoded().length * 8;
  }

  @Override
  public int engineGetOutputSize(int inputLen)
  {
    if (this.cipher == null) {
      throw new IllegalStateException("Cipher not initialized.");
    }
    if (inputLen < 0) {
      throw new IllegalArgumentException("inputLen parameter is negative");
    }
    try
    {
      return this.cipher.getOutputSize(inputLen);
    }
    catch (CryptoException e)
    {
      // This method declares no checked exceptions, so a CryptoException from the cipher surfaces
      // as IllegalStateException.
      throw new IllegalStateException(e.getMessage());
    }
  }

  @Override
  public AlgorithmParameters engineGetParameters()
  {
    // Returns no parameters by default; the PBE subclasses override this to report their
    // parameters.
    return null;
  }

  @Override
  public abstract void engineInit(int opmode, Key key, AlgorithmParameters algorithmParameters, java.security.SecureRandom secureRandom)
    throws InvalidAlgorithmParameterException, InvalidKeyException;

  @Override
  public void engineInit(int opmode, Key key, java.security.SecureRandom secureRandom)
    throws InvalidKeyException
  {
    try
    {
      // This overload may only throw InvalidKeyException, so a parameter failure from the
      // spec-based init is wrapped in one.
      engineInit(opmode, key, (AlgorithmParameterSpec)null, secureRandom);
    }
    catch (InvalidAlgorithmParameterException e)
    {
      throw new InvalidKeyException(e);
    }
  }

  @Override
  public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, java.security.SecureRandom random)
    throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    // A ClearKeysSpec only wipes the cipher and returns, skipping the key check and any
    // re-initialisation.
    if (spec instanceof ClearKeysSpec) {
      wipeCipher();
      return;
    }

    checkKey(key);

    // The mode must be stored before createParams runs, because subclasses such as PbeCbcCipher
    // read it there.
    this.mode = toCipherMode(opmode);
    // The cipher is created only on the first init and reused afterwards. A known module builds it
    // directly; otherwise CipherFactory chooses one and reports it through the one-slot array.
    if (this.cipher == null)
      if (this.module != null)
      {
        this.cipher = this.module.newSymmetricCipher(getTransformation());
      }
      else
      {
        CryptoModule[] cm = new CryptoModule[1];
        this.cipher = CipherFactory.createCipher(getTransformation(), this.provider, this.implementations, cm);

        this.module = cm[0];
      }
    KeyHolder keyHolder = prepareKey(key);
    com.rsa.crypto.SecureRandom jSafeRandom = RandomFactory.wrap(random, this.provider);
    try {
      // The key-use check against the module runs only for encrypt-side inits (mode 1).
      if (this.mode == 1)
        KeyMaterialUtil.checkKeyUse(3, this.module, keyHolder.getKey());
      this.params = createParams(key, spec, jSafeRandom);
      this.cipher.init(this.mode, keyHolder.getKey(), this.params, jSafeRandom);
    }
    catch (com.rsa.crypto.InvalidAlgorithmParameterException e)
    {
      InvalidAlgorithmParameterException failure = new InvalidAlgorithmParameterException(e.getMessage());
      throw failure;
    }
    catch (com.rsa.crypto.InvalidKeyException e)
    {
      InvalidKeyException failure = new InvalidKeyException(e.getMessage());
      throw failure;
    }
    finally
    {
      // The prepared key is cleared whether init succeeds or throws.
      keyHolder.clear();
    }
  }

  @Override
  public abstract void engineSetMode(String mode)
    throws NoSuchAlgorithmException;

  @Override
  public abstract void engineSetPadding(String padding)
    throws NoSuchPaddingException;

  @Override
  public Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
    throws InvalidKeyException, NoSuchAlgorithmException
  {
    checkWrappedKey(wrappedKey, wrappedKeyType);
    byte[] unwrapped = null;
    try
    {
      // Decrypting with engineDoFinal requires the cipher to have been initialised in unwrap mode,
      // which toCipherMode maps to 2.
      unwrapped = engineDoFinal(wrappedKey, 0, wrappedKey.length);
      return createUnwrappedKey(wrappedKeyAlgorithm, wrappedKeyType, this.provider, this.implementations, this.module, unwrapped);
    }
    catch (IllegalBlockSizeException e) {
      throw new InvalidKeyException(e.getMessage());
    } catch (BadPaddingException e) {
      throw new InvalidKeyException(e.getMessage());
    }
    finally {
      // The decrypted key bytes are wiped after the key is rebuilt and also when decryption or
      // rebuilding fails.
      Zeroizer.Wiper.wipe(unwrapped);
    }
  }

  @Override
  public int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
  {
    checkOutputBuffer(output, outputOffset);
    // Unlike doFinal, update passes straight to the cipher with no exception conversion.
    return this.cipher.update(input, inputOffset, inputLen, output, outputOffset);
  }

  @Override
  public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen)
  {
    // One extra block of headroom is added to the estimate, e.g. 16 input bytes on a 16-byte block
    // cipher allocate getOutputSize(16) plus 16.
    int outputSize = engineGetOutputSize(inputLen) + this.cipher.getBlockSize();
    byte[] output = new byte[outputSize];
    int length = this.cipher.update(input, inputOffset, inputLen, output, 0);
    return ByteArrayUtil.truncate(length, output);
  }

  @Override
  public byte[] engineWrap(Key key)
    throws InvalidKeyException, IllegalBlockSizeException
  {
    // The key's encoding is encrypted with engineDoFinal, so the cipher must already be
    // initialised in wrap mode (mapped to 1).
    if (key == null) {
      throw new InvalidKeyException("Key is null.");
    }
    byte[] keyBytes = null;
    try
    {
      keyBytes = key.getEncoded();

      if (keyBytes == null) {
        throw new InvalidKeyException("Encoded key data is null.");
      }
      return engineDoFinal(keyBytes, 0, keyBytes.length);
    }
    catch (BadPaddingException e) {
      // engineWrap cannot declare BadPaddingException, so a padding failure is reported as
      // IllegalBlockSizeException.
      throw new IllegalBlockSizeException("The padding is invalid.");
    }
    finally {
      SensitiveData.clear(keyBytes);
    }
  }
}
