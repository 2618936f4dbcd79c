/*
 * Generates RSA key pairs by turning a key size or one of several parameter specs into module
 * input named keyType, keyBits, pubExp and, for test specs, startVals. Key-size initialization
 * uses the fixed exponent 65537, and generating before any initialization defaults to 2048 bits.
 * Sizes must lie between 256 bits (2048 in FIPS mode) and 4096. The nested PKCS#11 variant opens a
 * session module on initialization and then reuses the inherited initialize paths. After each
 * generation, an extended RSA private key is run through the X9.31 key test and the result is
 * recorded through CryptoJ.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.AlgorithmParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.RSAPrivateKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.crypto.CryptoJ;
import com.rsa.jsafe.provider.PKCS11CloseSessionParameterSpec;
import com.rsa.jsafe.provider.PKCS11KeyGenSpec;
import com.rsa.jsafe.provider.RSAGenParameterSpec;
import com.rsa.jsafe.security.spec.RSAKeyGenTestParameterSpec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.List;

public class RsaKeyPairGenerator extends BaseKeyPairGenerator
{
  /**
   * Values for the keyType input; keyTypeFor chooses between them.
   */
  private static final int KEY_TYPE_STANDARD = 0;
  private static final int KEY_TYPE_RESTRICTED = 1;
  /**
   * Public exponent used whenever the caller supplies none.
   */
  private static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537L);
  
  public RsaKeyPairGenerator(ProviderContext ctx, List<Capability> implementations,
                             CryptoModule module)
  {
    super("RSA", ctx, implementations, module);
  }
  
  public static class Pkcs11RsaKeyPairGenerator extends RsaKeyPairGenerator
  {
    private static final String NOT_INITIALIZED_MESSAGE = "PKCS11 is not initialized";

    public Pkcs11RsaKeyPairGenerator(ProviderContext ctx, List<Capability> implementations)
    {
      // No capabilities or module are passed, so module and delegate stay null until a
      // PKCS11KeyGenSpec initialization opens a session.
      super(ctx, null, null);
    }

    public KeyPair generateKeyPair()
    {
      // This check runs first, so the outer class's automatic 2048-bit initialization never
      // happens for this variant.
      if (!initialized) {
        throw new SecurityException("PKCS11 is not initialized");
      }
      return super.generateKeyPair();
    }

    public void initialize(AlgorithmParameterSpec spec, java.security.SecureRandom random)
      throws InvalidAlgorithmParameterException
    {
      if (spec instanceof PKCS11CloseSessionParameterSpec) {
        // A DelegatingModule is unwrapped, so closing acts on the underlying module, and only when
        // that module has the expected type.
        CryptoModule tmpModule = module instanceof DelegatingModule ? ((DelegatingModule)module).getWrappedModule() : module;
        if (tmpModule instanceof com.rsa.crypto.ncm.b)
          ((com.rsa.crypto.ncm.b)tmpModule).g();
      }
      else {
        if (!(spec instanceof PKCS11KeyGenSpec)) {
          throw new InvalidAlgorithmParameterException("Parameters not valid for key generation algorithm.");
        }
        PKCS11KeyGenSpec pkcs11Spec = (PKCS11KeyGenSpec)spec;
        // Each initialization opens a new session module and builds a new delegate from it,
        // replacing the previous ones.
        module = Pkcs11KeyConverter.openSession(provider, pkcs11Spec.getSessionSpec());

        delegate = module.newKeyPairGenerator(getAlgorithm());
        AlgorithmParameterSpec keySpecParams = pkcs11Spec.getKeySpec();
        int keyStrength = pkcs11Spec.getKeySize();

        // With an inner key spec, the attributes are merged into a converted spec. With no
        // attributes at all, the plain key-size path is used. With attributes but no key spec, a
        // spec is built from the size so the attributes still reach the delegate.
        if (keySpecParams != null) {
          AlgorithmParameterSpec spec2 = 
            Pkcs11KeyConverter.specFromKeySpec(keySpecParams, pkcs11Spec.getPrivateKeyAttributes(), pkcs11Spec.getPublicKeyAttributes());
          super.initialize(spec2, random);
        }
        else if (pkcs11Spec.getPrivateKeyAttributes() == null && pkcs11Spec.getPublicKeyAttributes() == null) {
          super.initialize(keyStrength, random);
        }
        else {
          AlgorithmParameterSpec spec2 = 
            Pkcs11KeyConverter.specFromKeySize(keyStrength, pkcs11Spec.getPrivateKeyAttributes(), pkcs11Spec.getPublicKeyAttributes());
          super.initialize(spec2, random);
        }
      }
    }
  }

  /**
   * Worked cases: 512 bits outside FIPS mode gives the restricted type; 2048 bits on a non-legacy
   * device gives the standard type; any size on a legacy device gives the restricted type.
   */
  private int keyTypeFor(int keysize)
  {
    // Small keys outside FIPS mode, or generation on this device type, use the restricted key type
    if (((keysize < 1024) && !provider.isFipsMode())
        || module.getDeviceType().equals(Capability.LEGACY_DEVICE.toString()))
      return KEY_TYPE_RESTRICTED;
    return KEY_TYPE_STANDARD;
  }

  public AlgorithmParams buildParams(int keysize, SecureRandom random)
  {
    int keyType = keyTypeFor(keysize);
    byte[] pubExp = BigIntegerBytes.toBytes(PUBLIC_EXPONENT);
    
    AlgInputParams params = module.newAlgInputParams();
    params.set("keyType", Integer.valueOf(keyType));
    params.set("keyBits", Integer.valueOf(keysize));
    params.set("pubExp", pubExp);
    return params;
  }

  public AlgorithmParams buildParams(AlgorithmParameterSpec spec)
    throws InvalidAlgorithmParameterException
  {
    int keysize;
    BigInteger exponent;
    byte[] pubExp;
    byte[][] startVals;
    // A null spec means 2048 bits with exponent 65537.
    if (spec == null) {
      keysize = 2048;
      pubExp = BigIntegerBytes.toBytes(PUBLIC_EXPONENT);
      startVals = null;
    } else if ((spec instanceof RSAGenParameterSpec)) {
      RSAGenParameterSpec spec2 = (RSAGenParameterSpec)spec;
      keysize = spec2.getModulusSize();
      exponent = spec2.getPublicExponent();
      pubExp = BigIntegerBytes.toBytes(exponent);
      startVals = null;
    } else if ((spec instanceof RSAKeyGenParameterSpec)) {
      RSAKeyGenParameterSpec spec2 = (RSAKeyGenParameterSpec)spec;
      keysize = spec2.getKeysize();
      exponent = spec2.getPublicExponent();
      pubExp = BigIntegerBytes.toBytes(exponent);
      startVals = null;
    }
    else if ((spec instanceof RSAKeyGenTestParameterSpec)) {
      RSAKeyGenTestParameterSpec spec2 = (RSAKeyGenTestParameterSpec)spec;
      keysize = spec2.getKeysize();
      exponent = spec2.getPublicExponent();
      pubExp = BigIntegerBytes.toBytes(exponent);
      // The test spec supplies six start values in the fixed order Xp1, Xp2, Xp, Xq1, Xq2, Xq.
      startVals = new byte[][] { spec2.getXp1(), spec2.getXp2(), spec2.getXp(), spec2.getXq1(), spec2.getXq2(), spec2.getXq() };
    } else {
      throw new InvalidAlgorithmParameterException("Parameters not valid for key generation algorithm.");
    }
    try {
      // The spec path never goes through the key-size initialize, so the size is checked here and
      // the unchecked failure is turned into the declared checked exception. For example, a
      // 1024-bit spec in FIPS mode is rejected.
      checkKeySize(keysize, provider.isFipsMode());
    } catch (SecurityException e) {
      throw new InvalidAlgorithmParameterException(e.getMessage());
    }
    int keyType = keyTypeFor(keysize);

    AlgInputParams params = module.newAlgInputParams();
    params.set("keyType", Integer.valueOf(keyType));
    params.set("keyBits", Integer.valueOf(keysize));
    params.set("pubExp", pubExp);
    if (startVals != null)
      params.set("startVals", startVals);
    return params;
  }

  public String getAlgorithmName()
  {
    return "RSA";
  }

  public void checkKeySize(int keysize, boolean isFipsMode)
  {
    // Example: outside FIPS mode, 256 and 4096 pass and 4097 fails; in FIPS mode, 1024 fails.
    int minKeySize = isFipsMode ? 2048 : 256;
    if ((keysize < minKeySize) || (keysize > 4096)) {
      throw new SecurityException("RSA key size must be at least " + minKeySize + " bits and at most " + 4096 + " bits");
    }
  }

  /**
   * Any spec is accepted here; unsupported spec types are rejected later in buildParams.
   */
  public void checkSpec(AlgorithmParameterSpec spec, boolean isFipsMode)
  {
  }

  public KeyPair generateKeyPair()
  {
    if (!initialized) {
      // A null random lets RandomFactory pick the provider's default.
      initialize(2048, null);
    }
    KeyPair pair = super.generateKeyPair();

    // The cast expects the base class's wrapped private key to be a PrivateKeyWrapper.
    PrivateKey privKey = ((PrivateKeyWrapper)pair.getPrivate()).getCryptoKey();
    if ((privKey instanceof RSAPrivateKey.Ext)) {
      // Only extended RSA private keys are tested; other keys leave the recorded result unchanged.
      CryptoJ.setX931TestResult(X931Utils.testKey((RSAPrivateKey.Ext)privKey));
    }
    return pair;
  }
}
