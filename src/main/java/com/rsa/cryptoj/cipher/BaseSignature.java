/*
 * Adapts a lower-level signature engine to the JCA Signature SPI. The constructor takes the engine
 * from an explicit module, or asks CipherFactory to pick one from a capability list and records
 * which module produced it. The init methods convert the JCA key into the module's own key type
 * and let subclasses read parameters from it. They then hand the key to the engine with optional
 * blinding parameters and, for signing, a random source. Update, sign and verify forward straight
 * to the engine and turn library SignatureExceptions into JCA ones, while parameter specs can wipe
 * key material or move the engine onto a PKCS#11 session.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.Key;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.ncm.NCModule;
import com.rsa.jsafe.provider.PKCS11CloseSessionParameterSpec;
import com.rsa.jsafe.provider.PKCS11SessionParameterSpec;

import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

public abstract class BaseSignature
  extends Signature
  implements Serializable, Cloneable
{
  private static final String KEY_NULL_MESSAGE = "Key is null.";
  private static final String DEPRECATED_MESSAGE = "JSAFE provider does not support deprecated methods.";
  /**
   * Engine-level name used whenever the module creates a signature object; the JCA-facing name
   * given to the superclass can differ.
   */
  public final String algorithmName;
  public final ProviderContext provider;
  /**
   * Stays null when the constructor gets neither a module nor capabilities; a
   * PKCS11SessionParameterSpec must then arrive through engineSetParameter before any init, or
   * init throws IllegalStateException.
   */
  public com.rsa.crypto.Signature signature;
  /**
   * Last converted key, kept so each init and wipeKeys can zeroize it; left null when conversion
   * falls back to unwrapping a wrapper.
   */
  public Key key;
  public CryptoModule module;
  public SecureRandom random;
  
  public BaseSignature(String algorithmName, String callerAlgorithmName, ProviderContext provider, List<Capability> capabilities, CryptoModule module)
  {
    super(callerAlgorithmName);
    this.algorithmName = algorithmName;
    this.provider = provider;
    if (module != null) {
      this.module = module;
      this.signature = module.newSignature(algorithmName);
    }
    else if (capabilities != null) {
      // One-element array acts as an out-parameter so the factory can report which module built
      // the engine.
      CryptoModule[] out = new CryptoModule[1];
      this.signature = CipherFactory.createSignature(algorithmName, provider, capabilities, out);
      this.module = out[0];
    }
  }
  
  public PrivateKey convertPrivateKey(java.security.PrivateKey key)
    throws InvalidKeyException
  {
    // Conversion targets the current module so the key suits the engine that will use it. A null
    // result makes the argument be cast to PrivateKeyWrapper, and its inner key is returned
    // without being stored in this.key.
    this.key = KeyFactoryBase.convertPrivateKey(key, getKeyType(), this.module);
    if (this.key == null) {
      return ((PrivateKeyWrapper)key).unwrap();
    }
    return (PrivateKey)this.key;
  }
  
  public PublicKey convertPublicKey(java.security.PublicKey key)
    throws InvalidKeyException
  {
    // Same fallback as the private-key path, using PublicKeyWrapper.
    this.key = KeyFactoryBase.convertPublicKey(key, getKeyType(), this.module);
    if (this.key == null) {
      return ((PublicKeyWrapper)key).unwrap();
    }
    return (PublicKey)this.key;
  }
  
  public abstract String getKeyType();
  
  /**
   * Hook run with the converted key during every init; it does nothing here, and subclasses
   * override it to capture key parameters.
   */
  public void setKeyParams(Key key) {}
  
  public AlgInputParams createBlindingParams()
  {
    // Null when the blinding policy is off, and the engine init calls then receive that null;
    // otherwise a fresh parameter set from the module with the blinding entry set to 0.
    AlgInputParams blindingParams = null;
    if (BlindingPolicy.isBlindingEnabled()) {
      blindingParams = this.module.newAlgInputParams();
      blindingParams.set("blinding", 0);
    }
    
    return blindingParams;
  }
  
  public void wipeKeys()
  {
    // The engine is wiped before the held key; the key field is not cleared, so a later wipe sees
    // the same object again.
    Zeroizer.WIPER.wipe(this.signature);
    Zeroizer.WIPER.wipe(this.key);
  }
  
  /**
   * Default accepts and ignores every spec, null included; subclasses override it to parse their
   * own specs.
   */
  public void setParams(AlgorithmParameterSpec params)
    throws InvalidAlgorithmParameterException
  {}
  
  @Override
  public Object clone()
  {
    try
    {
      // super.clone copies field references, so key, module and random stay shared with the
      // original; only the engine is cloned, giving the copy its own accumulated input.
      BaseSignature copy = (BaseSignature)super.clone();
      if (this.signature != null) {
        copy.signature = ((com.rsa.crypto.Signature)this.signature.clone());
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new Error("Object.clone() unexpectedly threw CloneNotSupportedException.");
    }
  }
  
  @Override
  @Deprecated
  public Object engineGetParameter(String param)
  {
    throw new InvalidParameterException("JSAFE provider does not support deprecated methods.");
  }
  
  @Override
  public void engineInitSign(java.security.PrivateKey privateKey)
    throws InvalidKeyException
  {
    engineInitSign(privateKey, null);
  }
  
  @Override
  public void engineInitSign(java.security.PrivateKey privateKey, java.security.SecureRandom random)
    throws InvalidKeyException
  {
    if (privateKey == null) {
      throw new InvalidKeyException("Key is null.");
    }
    
    if (this.signature == null) {
      throw new IllegalStateException("setParameter(AlgorithmParameterSpec) has not been called beforehand.");
    }
    
    // The old key is wiped before conversion overwrites the field, so its material does not
    // outlive a re-init.
    Zeroizer.WIPER.wipe(this.key);
    try
    {
      PrivateKey convertedKey = convertPrivateKey(privateKey);
      // Key and algorithm checks run against the target module before the engine sees the key; a
      // CryptoException from these or later steps becomes InvalidKeyException.
      KeyMaterialUtil.validate(2, this.module, convertedKey);
      KeyMaterialUtil.validateAlgorithm(2, this.module, this.algorithmName);
      setKeyParams(convertedKey);
      // Stored so subclasses can reach the same random source again when signing.
      this.random = RandomFactory.create(random, this.provider);
      this.signature.initSign(convertedKey, createBlindingParams(), this.random);
    }
    catch (CryptoException ex) {
      throw new InvalidKeyException("Invalid key: " + ex.getMessage());
    }
  }
  
  @Override
  public void engineInitVerify(java.security.PublicKey publicKey)
    throws InvalidKeyException
  {
    if (publicKey == null) {
      throw new InvalidKeyException("Key is null.");
    }
    
    if (this.signature == null) {
      throw new IllegalStateException("setParameter(AlgorithmParameterSpec) has not been called beforehand.");
    }
    
    // Unlike signing, verification skips the key and algorithm validation and passes no random
    // source.
    Zeroizer.WIPER.wipe(this.key);
    try
    {
      PublicKey convertedKey = convertPublicKey(publicKey);
      setKeyParams(convertedKey);
      this.signature.initVerify(convertedKey, createBlindingParams());
    }
    catch (CryptoException ex) {
      throw new InvalidKeyException("Invalid key: " + ex.getMessage());
    }
  }
  
  @Override
  @Deprecated
  public void engineSetParameter(String param, Object value)
  {
    throw new InvalidParameterException("JSAFE provider does not support deprecated methods.");
  }
  
  @Override
  public void engineSetParameter(AlgorithmParameterSpec params)
    throws InvalidAlgorithmParameterException
  {
    if ((params instanceof ClearKeysSpec)) {
      wipeKeys();
    } else if ((params instanceof PKCS11SessionParameterSpec)) {
      // Replaces both module and engine, so any key set on the previous engine is gone and an init
      // must follow.
      this.module = Pkcs11KeyConverter.createModule(this.provider, (PKCS11SessionParameterSpec)params);
      this.signature = this.module.newSignature(this.algorithmName);
    }
    else if ((params instanceof PKCS11CloseSessionParameterSpec)) {
      // At most one delegation layer is unwrapped; the session is closed only when the module
      // underneath is an NCModule, and the spec is ignored otherwise.
      CryptoModule originModule = this.module;
      if ((originModule instanceof DelegatingModule)) {
        originModule = ((DelegatingModule)originModule).delegate();
      }
      if ((originModule instanceof NCModule))
        ((NCModule)originModule).closeSession();
    } else {
      // Every other spec, null included, goes to the subclass hook.
      setParams(params);
    }
  }
  
  @Override
  public byte[] engineSign()
    throws SignatureException
  {
    try
    {
      return this.signature.sign();
    } catch (com.rsa.crypto.SignatureException ex) {
      throw new SignatureException(ex.getMessage());
    }
  }
  
  @Override
  public void engineUpdate(byte input)
    throws SignatureException
  {
    // A single byte is wrapped in a one-element array so both update forms share one path.
    engineUpdate(new byte[] { input }, 0, 1);
  }
  
  @Override
  public void engineUpdate(byte[] inBuffer, int offset, int length)
    throws SignatureException
  {
    try
    {
      this.signature.update(inBuffer, offset, length);
    } catch (com.rsa.crypto.SignatureException ex) {
      throw new SignatureException(ex.getMessage());
    }
  }
  
  @Override
  public boolean engineVerify(byte[] signatureBytes)
    throws SignatureException
  {
    try
    {
      return this.signature.verify(signatureBytes);
    } catch (com.rsa.crypto.SignatureException ex) {
      throw new SignatureException(ex.getMessage());
    }
  }
}
