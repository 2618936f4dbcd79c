/*
 * Specializes the base adapter for ECDSA: keys are converted as EC, curve parameters are captured
 * from the init key or from a parameter spec, and signing reseeds the stored random source first.
 * Verification for the no-digest variants accepts the given bytes and, when they could be a
 * fixed-length raw pair, also tries a re-encoded form. The nested classes fix the engine and JCA
 * names for each digest. The raw variant also converts produced signatures using the stored curve
 * parameters, so it relies on an earlier init or setParameter having set them.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.ECParams;
import com.rsa.crypto.ECPrivateKey;
import com.rsa.crypto.ECPublicKey;
import com.rsa.crypto.Key;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.util.List;

public abstract class EcSignature
  extends BaseSignature
{
  /**
   * Curve parameters from the latest init key or accepted spec, read by engineGetParameters,
   * verifyEcdsa and RawEcdsa; null until one of those has run.
   */
  public ECParams params;
  
  public EcSignature(String algorithmName, String callerAlgorithmName, ProviderContext provider, List<Capability> capabilities)
  {
    super(algorithmName, callerAlgorithmName, provider, capabilities, null);
  }
  
  public EcSignature(String algorithmName, String callerAlgorithmName, ProviderContext provider, List<Capability> capabilities, CryptoModule module)
  {
    super(algorithmName, callerAlgorithmName, provider, capabilities, module);
  }
  
  /**
   * Calls the base engine directly, bypassing the subclass engineVerify overrides, so the retry on
   * the cloned copy cannot re-enter verifyEcdsa.
   */
  private boolean verifyPlain(byte[] sig)
    throws SignatureException
  {
    return super.engineVerify(sig);
  }
  
  @Override
  public String getKeyType()
  {
    return "EC";
  }
  
  @Override
  public void setKeyParams(Key key)
  {
    ECParams ecParams;
    // A key of any other type leaves the previously stored params untouched.
    if ((key instanceof ECPublicKey)) {
      ecParams = ((ECPublicKey)key).getParams();
    } else { if (!(key instanceof ECPrivateKey)) {
        return;
      }
      ecParams = ((ECPrivateKey)key).getParams();
    }
    this.params = ecParams;
  }
  
  @Override
  public void setParams(AlgorithmParameterSpec params)
    throws InvalidAlgorithmParameterException
  {
    // A null spec is accepted silently and keeps the current params.
    if (params == null) {
      return;
    }
    if ((params instanceof ECParameterSpec)) {
      ECParameterSpec ecSpec = (ECParameterSpec)params;
      // Explicit curves are built with the module's key builder, while named curves are resolved
      // by the module, and an unknown name yields null.
      this.params = EcKeyFactory.buildEcParams(ecSpec, this.module.getKeyBuilder());
    }
    else if ((params instanceof ECGenParameterSpec)) {
      ECGenParameterSpec ecSpec = (ECGenParameterSpec)params;
      this.params = EcKeyFactory.toEcParams(ecSpec, this.module);
      if (this.params == null) {
        throw new InvalidAlgorithmParameterException("Unsupported EC curve.");
      }
    }
    else
    {
      throw new InvalidAlgorithmParameterException("Unsupported parameter spec.");
    } }
  
  public boolean verifyEcdsa(byte[] signature) throws SignatureException {
    // Inputs longer than the curve's signature length, or of odd length, go to the engine
    // unchanged. For example, if getSignatureLength returns 64, a 70-byte or a 63-byte input goes
    // straight through, while a 64-byte input continues below.
    if ((signature.length > EcdsaEncoder.getSignatureLength(this.params)) || 
      (signature.length % 2 != 0))
      return super.engineVerify(signature);
    try
    {
      // If this structure check throws a library SignatureException, control jumps to the catch,
      // which re-encodes the bytes and verifies once.
      EcdsaEncoder.validateSignature(signature, 0, signature.length);
      
      // Thrown on purpose to reach the catch below, so software devices skip the clone: RawEcdsa
      // then verifies the re-encoded bytes once, and the other variants verify the original bytes
      // once.
      if (this.module.getDeviceType().equalsIgnoreCase(Capability.SOFTWARE_DEVICE.toString())) {
        throw new CloneNotSupportedException();
      }
      
      // The copy is taken before the first verify, so its engine still holds all data fed through
      // update when the retry runs.
      EcSignature verifyPlainSignature = (EcSignature)clone();
      
      // If the signature as given is rejected, retry on a copy with the re-encoded form.
      boolean result = super.engineVerify(signature);
      if (!result) {
        result = verifyPlainSignature.verifyPlain(EcdsaEncoder.reencode(signature, 0, signature.length));
        verifyPlainSignature.wipeKeys();
      }
      return result;
    }
    catch (com.rsa.crypto.SignatureException e) {
      signature = EcdsaEncoder.reencode(signature, 0, signature.length);
    } catch (CloneNotSupportedException e) {
      if (!(this instanceof RawEcdsa))
        return super.engineVerify(signature);
      signature = EcdsaEncoder.reencode(signature, 0, signature.length);
    }
    
    return super.engineVerify(signature);
  }
  
  @Override
  public AlgorithmParameters engineGetParameters()
  {
    if (this.params == null) {
      return null;
    }
    // A failure while building the provider or the parameters is swallowed and reported as
    // UnsupportedOperationException, whereas null params yield null.
    ECParameterSpec parameterSpec = AlgParamsFactory.toParameterSpec(this.params);
    try {
      // The provider is looked up from the module's own capabilities, so the parameters come from
      // the same backing as the engine.
      List<Capability> capabilities = CipherFactory.capabilitiesOf(this.module);
      
      AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC", com.rsa.jsafe.provider.ProviderFactory.getProvider(this.provider, capabilities));
      
      parameters.init(parameterSpec);
      return parameters;
    } catch (Exception ex) {}
    throw new UnsupportedOperationException();
  }
  
  @Override
  public byte[] engineSign()
    throws SignatureException
  {
    // The random source stored by engineInitSign is reseeded before every signature.
    RandomSeeder.reseed(this.random);
    return super.engineSign();
  }
  
  public static class NoneEcdsa extends EcSignature
  {
    public NoneEcdsa(ProviderContext provider, List<Capability> capabilities) {
      // Shares the engine name NoDigest/ECDSA with RawEcdsa; the two differ only in output
      // conversion and in the software-device path of verifyEcdsa.
      super("NoDigest/ECDSA", "NONEwithECDSA", provider, capabilities);
    }
    
    @Override
    public boolean engineVerify(byte[] signature)
      throws SignatureException
    {
      return super.verifyEcdsa(signature);
    }
  }
  
  public static class RawEcdsa extends EcSignature
  {
    public RawEcdsa(ProviderContext provider, List<Capability> capabilities) {
      super("NoDigest/ECDSA", "RawWithECDSA", provider, capabilities);
    }
    
    @Override
    public byte[] engineSign()
      throws SignatureException
    {
      // The engine output, converted from offset 0 using the current curve params, becomes the
      // returned signature.
      return EcdsaEncoder.toRaw(super.engineSign(), 0, this.params);
    }
    
    @Override
    public boolean engineVerify(byte[] signature)
      throws SignatureException
    {
      return super.verifyEcdsa(signature);
    }
  }
  
  public static class EcdsaSha1 extends EcSignature
  {
    public EcdsaSha1(ProviderContext provider, List<Capability> capabilities) {
      super("SHA1/ECDSA", "SHA1withECDSA", provider, capabilities);
    }
    
    /**
     * With a non-null module the base constructor ignores the capabilities and creates the engine
     * from that module.
     */
    public EcdsaSha1(ProviderContext provider, List<Capability> capabilities, CryptoModule module) {
      super("SHA1/ECDSA", "SHA1withECDSA", provider, capabilities, module);
    }
  }
  
  public static class EcdsaSha224 extends EcSignature
  {
    public EcdsaSha224(ProviderContext provider, List<Capability> capabilities) {
      super("SHA224/ECDSA", "SHA224withECDSA", provider, capabilities);
    }
    
    public EcdsaSha224(ProviderContext provider, List<Capability> capabilities, CryptoModule module) {
      super("SHA224/ECDSA", "SHA224withECDSA", provider, capabilities, module);
    }
  }
  
  public static class EcdsaSha256 extends EcSignature
  {
    public EcdsaSha256(ProviderContext provider, List<Capability> capabilities) {
      super("SHA256/ECDSA", "SHA256withECDSA", provider, capabilities);
    }
    
    public EcdsaSha256(ProviderContext provider, List<Capability> capabilities, CryptoModule module) {
      super("SHA256/ECDSA", "SHA256withECDSA", provider, capabilities, module);
    }
  }
  
  public static class EcdsaSha384 extends EcSignature
  {
    public EcdsaSha384(ProviderContext provider, List<Capability> capabilities) {
      super("SHA384/ECDSA", "SHA384withECDSA", provider, capabilities);
    }
    
    public EcdsaSha384(ProviderContext provider, List<Capability> capabilities, CryptoModule module) {
      super("SHA384/ECDSA", "SHA384withECDSA", provider, capabilities, module);
    }
  }
  
  public static class EcdsaSha512 extends EcSignature
  {
    public EcdsaSha512(ProviderContext provider, List<Capability> capabilities) {
      super("SHA512/ECDSA", "SHA512withECDSA", provider, capabilities);
    }
    
    public EcdsaSha512(ProviderContext provider, List<Capability> capabilities, CryptoModule module) {
      super("SHA512/ECDSA", "SHA512withECDSA", provider, capabilities, module);
    }
  }
  
  /**
   * Has no module-taking constructor, so its engine can only come from the capability list.
   */
  public static class EcdsaSha512_224 extends EcSignature
  {
    public EcdsaSha512_224(ProviderContext provider, List<Capability> capabilities) {
      super("SHA512-224/ECDSA", "SHA512-224withECDSA", provider, capabilities);
    }
  }
  
  public static class EcdsaSha512_256 extends EcSignature
  {
    public EcdsaSha512_256(ProviderContext provider, List<Capability> capabilities) {
      super("SHA512-256/ECDSA", "SHA512-256withECDSA", provider, capabilities);
    }
  }
}
