/*
 * Adapts the standard KeyPairGenerator API onto a crypto module's own key pair generator, held in
 * delegate. The constructor fixes the module and delegate. It uses the given module if there is
 * one; otherwise it takes the first capability whose module supports the algorithm. Each
 * initialize overload validates its input through the subclass hooks, resolves a random, builds
 * module parameters and initializes the delegate, and only then sets initialized. generateKeyPair
 * needs that flag. It reseeds the stored random, asks the delegate for a pair and wraps both
 * halves for the caller.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgorithmParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.PKCS11KeyAttribute;
import com.rsa.jsafe.provider.PKCS11KeyGenParamSpec;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

public abstract class BaseKeyPairGenerator extends KeyPairGenerator implements Serializable
{
  public ProviderContext provider;
  public CryptoModule module;
  /**
   * Becomes true only after the delegate accepts parameters; a failed initialize leaves it
   * unchanged.
   */
  public boolean initialized;
  public SecureRandom random;
  /**
   * Stays null, like module, when the constructor gets neither a module nor capabilities.
   */
  public com.rsa.crypto.KeyPairGenerator delegate;
  
  public static final String INVALID_PARAMS_MESSAGE =
    "Parameters not valid for key generation algorithm.";

  public BaseKeyPairGenerator(String algorithm, ProviderContext provider,
    List<Capability> capabilities, CryptoModule module)
  {
    super(algorithm);
    this.provider = provider;
    // An explicit module takes precedence, and the capability list is then ignored.
    if(module != null)
    {
      this.module = module;
      delegate = module.newKeyPairGenerator(algorithm);
    }
    else if(capabilities != null)
    {
      // Capabilities are tried in list order. For example, with [A, B] where A's module lacks the
      // algorithm, A's exception is swallowed and B is kept, and the return skips the throw below.
      for(Capability capability : capabilities)
      {
        try
        {
          this.module = CryptoModules.getModule(provider, capability);
          this.delegate = this.module.newKeyPairGenerator(algorithm);
          return;
        }
        catch(NoSuchAlgorithmException ex)
        {
          //Try next token
        }
        catch(ModuleException2 ex)
        {
          //Try Next Token.
        }
      }

      // Reached when every capability failed, including when the list is empty.
      throw new NoSuchAlgorithmException("Algorithm not supported on any devices");
    }
  }

  public void clearSensitiveData()
  {
    delegate.clearSensitiveData();
  }

  public KeyPair generateKeyPair()
  {
    if (!initialized) {
      throw new CryptoException("Key pair generation not initialized.");
    }
    // The random stored by the last initialize is seeded right before each generation.
    RandomSeeder.seed(this.random);

    com.rsa.crypto.KeyPair pair;
    try {
      pair = delegate.generate();
    } catch (NullPointerException ex) {
      // A NullPointerException from the delegate is reported as unusable parameters rather than
      // passed on.
      throw new IllegalStateException(INVALID_PARAMS_MESSAGE);
    }
    // Both halves are wrapped with the subclass's algorithm name and the same module that
    // generated them.
    return new KeyPair(KeyWrapper.wrapPublic(getAlgorithmName(), pair.getPublic(), module),
            KeyWrapper.wrapPrivate(getAlgorithmName(), pair.getPrivate(), module));
  }

  public abstract String getAlgorithmName();

  /**
   * Hook that rejects an unsupported size by throwing; it runs before any state changes.
   */
  public abstract void checkKeySize(int keysize, boolean isFipsMode);

  public abstract AlgorithmParams buildParams(int keysize, SecureRandom random);

  public abstract void checkSpec(AlgorithmParameterSpec spec, boolean isFipsMode)
    throws InvalidAlgorithmParameterException;

  public abstract AlgorithmParams buildParams(AlgorithmParameterSpec spec)
    throws InvalidAlgorithmParameterException;

  public void initialize(int keysize)
  {
    initialize(keysize, null);
  }

  /**
   * A null random is passed on to RandomFactory, which resolves one using the provider.
   */
  public void initialize(int keysize, java.security.SecureRandom random)
  {
    checkKeySize(keysize, provider.isFipsMode());

    SecureRandom cryptoRandom = RandomFactory.getRandom(random, provider);
    AlgorithmParams params = buildParams(keysize, cryptoRandom);
    try
    {
      this.random = cryptoRandom;

      delegate.initialize(params, cryptoRandom);
      initialized = true;
    } catch (com.rsa.crypto.InvalidAlgorithmParameterException ex) {
      // This overload declares no checked exception, so a module rejection is rethrown unchecked.
      throw new SecurityException(ex.getMessage());
    }
  }

  public void initialize(AlgorithmParameterSpec spec, java.security.SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    checkSpec(spec, provider.isFipsMode());

    // A ClearKeysSpec only wipes the delegate's sensitive data; it neither initializes nor resets
    // the initialized flag.
    if (spec instanceof ClearKeysSpec)
    {
      clearSensitiveData();
      return;
    }

    List<PKCS11KeyAttribute> keyAttributes;
    AlgorithmParameterSpec keySpecParams = null;
    // The PKCS#11 wrapper carries key attributes and, optionally, an inner spec. Without an inner
    // spec it takes the key-strength path and then applies the attributes.
    if (spec instanceof PKCS11KeyGenParamSpec)
    {
      PKCS11KeyGenParamSpec pkcs11Spec = (PKCS11KeyGenParamSpec)spec;
      keyAttributes = pkcs11Spec.getKeyAttributes();

      keySpecParams = pkcs11Spec.getKeySpec();
      if (keySpecParams == null)
      {
        initialize(pkcs11Spec.getKeyStrength(), random);

        setKeyAttributes(keyAttributes);
        return;
      }
      // The inner spec replaces the wrapper, so buildParams sees only the algorithm-specific spec.
      spec = keySpecParams;
    }
    else
    {
      keyAttributes = null;
    }
    SecureRandom cryptoRandom = RandomFactory.getRandom(random, provider);
    AlgorithmParams params = buildParams(spec);
    try
    {
      this.random = cryptoRandom;

      delegate.initialize(params, cryptoRandom);
      // Attributes are set on the delegate after its parameters are accepted, and before the
      // generator counts as initialized.
      setKeyAttributes(keyAttributes);

      this.initialized = true;
    } catch (com.rsa.crypto.InvalidAlgorithmParameterException ex) {
      throw new InvalidAlgorithmParameterException(ex.getMessage());
    }
  }

  private void setKeyAttributes(List<PKCS11KeyAttribute> attributes)
  {
    // A null list leaves the delegate untouched; otherwise each attribute's id and value are
    // passed in list order.
    if (attributes != null) {
      com.rsa.crypto.ncm.key.k keyGen = (com.rsa.crypto.ncm.key.n)delegate;

      for (PKCS11KeyAttribute attr : attributes)
        keyGen.a(attr.getAttributeId(), attr.getValue());
    }
  }
}
