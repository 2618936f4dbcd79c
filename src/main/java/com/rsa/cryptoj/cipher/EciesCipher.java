/*
 * Provides ECIES ciphers over EC keys by building a module transformation string from the base
 * scheme, KDF digest, MAC digest, key agreement and key size, and lets AbstractCipherSpi drive
 * init and data flow. The JCE mode string selects the KDF digest and the padding string selects
 * the HMAC digest, and both default to SHA1. An ECIESParameterSpec supplies the two shared-data
 * values and, when its key agreement algorithm is 1, switches the key agreement from ECDHC to
 * ECDH. prepare() reads these fields when engineInit builds the cipher, so they must be set before
 * init. A dataSeen flag, reset on every init, rejects a five-argument final call when no data has
 * been seen.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.ECIESParameterSpec;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class EciesCipher extends AbstractCipherSpi {
	private static final String INVALID_TRANSFORMATION = "Invalid transformation string for ECIES";
	public String kdfDigest;
	public String macDigest;
	/**
	 * Key size appended to the transformation; -1 means nothing is appended.
	 */
	public int keyBits;
	/**
	 * Set once a five-argument update passes non-empty input; cleared after every init.
	 */
	public boolean dataSeen;
	public String keyAgreement;

	/**
	 * With the default digests, prepare() produces ECIES/AES/SHA1/SHA1/ECDHC/128.
	 */
	public static class EciesAes128 extends EciesCipher {
		public EciesAes128(ProviderContext providerType, List<Capability> moduleList) {
			super("ECIES/AES", 128, providerType, moduleList);
		}
	}

	public static class EciesAes192 extends EciesCipher {
		public EciesAes192(ProviderContext providerType, List<Capability> moduleList) {
			super("ECIES/AES", 192, providerType, moduleList);
		}
	}

	public static class EciesAes256 extends EciesCipher {
		public EciesAes256(ProviderContext providerType, List<Capability> moduleList) {
			super("ECIES/AES", 256, providerType, moduleList);
		}
	}

	public static class EciesDesede extends EciesCipher {
		public EciesDesede(ProviderContext providerType, List<Capability> moduleList) {
			super("ECIES/DESede", 192, providerType, moduleList);
		}
	}

	/**
	 * Passes -1, so no key size is appended and prepare() produces ECIES/XOR/SHA1/SHA1/ECDHC by
	 * default.
	 */
	public static class EciesXor extends EciesCipher {
		public EciesXor(ProviderContext providerType, List<Capability> moduleList) {
			super("ECIES/XOR", -1, providerType, moduleList);
		}
	}

	/**
	 * Accepts SHA, SHA1, SHA224, SHA256, SHA384 and SHA512, in any letter case.
	 */
	private boolean isSupportedDigest(String digest) {
		if ((!digest.equalsIgnoreCase("SHA")) && (!digest.equalsIgnoreCase("SHA1")) && (!digest.equalsIgnoreCase("SHA224")) && (!digest.equalsIgnoreCase("SHA256")) && (!digest.equalsIgnoreCase("SHA384"))
				&& (!digest.equalsIgnoreCase("SHA512"))) {
			return false;
		}
		return true;
	}

	@Override
	public AlgInputParams toAlgInputParams(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
		AlgInputParams algInputParams;
		// A null spec yields null params, which engineInit passes straight to cipher.init.
		if (spec == null) {
			algInputParams = null;
			return algInputParams;
		}
		if (!(spec instanceof ECIESParameterSpec)) {
			throw new InvalidAlgorithmParameterException("ParameterSpec is not ECIES.");
		}
		ECIESParameterSpec eciesSpec = (ECIESParameterSpec) spec;
		algInputParams = this.cryptoModule.newAlgInputParams();
		algInputParams.set("sharedData1", eciesSpec.getSharedData1());
		algInputParams.set("sharedData2", eciesSpec.getSharedData2());
		// Other key agreement values leave the current setting unchanged.
		if (eciesSpec.getKeyAgreementAlgorithm() == 1) {
			this.keyAgreement = "ECDH";
		}

		return algInputParams;
	}

	@Override
	public AlgorithmParameterSpec toAlgorithmParameterSpec(AlgorithmParameters algParams) throws InvalidAlgorithmParameterException {
		// Null parameters map to a null spec, so init proceeds as if no parameters were given.
		if (algParams == null) {
			return null;
		}
		try {
			return (ECIESParameterSpec) algParams.getParameterSpec(ECIESParameterSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
	}

	public EciesCipher(String transformation, int keyBits, ProviderContext providerType, List<Capability> moduleList) {
		super(transformation, providerType, moduleList);
		this.kdfDigest = "SHA1";
		this.macDigest = "SHA1";
		this.keyAgreement = "ECDHC";
		this.keyBits = keyBits;
	}

	@Override
	public void prepare() {
		// For example, AES-256 with mode SHA256 and padding HMACSHA384 gives
		// ECIES/AES/SHA256/SHA384/ECDHC/256.
		String transformationString = this.transformation + "/" + this.kdfDigest + "/" + this.macDigest + "/" + this.keyAgreement;
		if (this.keyBits != -1) {
			transformationString = TextHelper.newBuilder(transformationString, "/").append(this.keyBits).toString();
		}

		// getCipher reports the module it chose through this one-element array, and that module
		// replaces cryptoModule.
		CryptoModule[] holder = new CryptoModule[1];
		this.cipher = CipherFactory.getCipher(transformationString, this.providerType, this.moduleList, holder);
		this.cryptoModule = holder[0];
	}

	@Override
	public void setRandom(SecureRandom random) {
		// Seeds the module random; AbstractCipherSpi calls this only before a public-key init.
		RandomSeeder.seed(random);
	}

	@Override
	public String getKeyAlgorithm() {
		return "EC";
	}

	@Override
	public int engineDoFinal(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) throws BadPaddingException, IllegalBlockSizeException {
		// A final call with no input and no earlier non-empty update is rejected: init followed by
		// doFinal(in, 0, 0, out, 0) throws.
		if ((!this.dataSeen) && (inLength == 0)) {
			throw new IllegalBlockSizeException("Insufficient data.");
		}
		return super.engineDoFinal(in, inOffset, inLength, out, outOffset);
	}

	@Override
	public int engineGetKeySize(Key key) throws InvalidKeyException {
		if (key == null) {
			throw new InvalidKeyException(AbstractCipherSpi.INVALID_KEY_NULL_MESSAGE);
		}
		if ((key instanceof DummyKey)) {
			return 0;
		}
		// The size is the encoded length in bits, so a 91-byte encoding gives 728.
		return key.getEncoded().length * 8;
	}

	@Override
	public AlgorithmParameters engineGetParameters() {
		// Returns null when there is no cipher, when the cipher has no params, or when either
		// shared-data value is missing.
		if (this.cipher == null) {
			return null;
		}
		AlgInputParams params = (AlgInputParams) this.cipher.getAlgorithmParams();
		if (params == null) {
			return null;
		}
		byte[] sharedData1 = (byte[]) params.get("sharedData1");
		byte[] sharedData2 = (byte[]) params.get("sharedData2");
		if ((sharedData1 == null) || (sharedData2 == null)) {
			return null;
		}
		AlgorithmParameterSpec spec = new ECIESParameterSpec(sharedData1, sharedData2);
		try {
			// Any failure while creating or initialising the ECIES parameters is rethrown as
			// SecurityException.
			AlgorithmParameters result = AlgorithmParameters.getInstance("ECIES", com.rsa.jsafe.provider.b.a(this.providerType, this.moduleList));
			result.init(spec);
			return result;
		} catch (Exception e) {
			throw new SecurityException(e.getMessage());
		}
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, java.security.SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
		super.engineInit(opmode, key, params, random);
		// The flag is cleared after init so the empty-final check applies to each new operation.
		this.dataSeen = false;
	}

	@Override
	public void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// The mode string names the KDF digest, for example SHA256.
		if (!isSupportedDigest(mode)) {
			throw new NoSuchAlgorithmException("Invalid transformation string for ECIES");
		}
		this.kdfDigest = mode;
	}

	@Override
	public void engineSetPadding(String padding) throws NoSuchPaddingException {
		// For example, HMACSHA256 loses its four-letter HMAC prefix and becomes SHA256. The prefix
		// check is case-sensitive, but the digest check is not.
		if (!padding.startsWith("HMACSHA")) {
			throw new NoSuchPaddingException("Invalid transformation string for ECIES");
		}
		String digest = padding.substring(4);
		if (!isSupportedDigest(digest)) {
			throw new NoSuchPaddingException("Invalid transformation string for ECIES");
		}
		this.macDigest = digest;
	}

	@Override
	public int engineUpdate(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) {
		// Once any non-empty chunk has been passed, the flag stays set until the next init.
		this.dataSeen = (this.dataSeen || inLength > 0);
		return super.engineUpdate(in, inOffset, inLength, out, outOffset);
	}
}
