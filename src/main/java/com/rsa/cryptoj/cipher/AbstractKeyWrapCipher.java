/*
 * Adapts AES key wrapping to the JCE cipher SPI. The constructor asks CipherFactory for a key-wrap
 * cipher under the bare algorithm name and keeps the module the factory reports. Every init path
 * ends in the three-argument engineInit. That method checks for an AES key, maps the opmode, and
 * passes a prepared key and a wrapped random source to the underlying cipher. No parameters are
 * accepted; the one exception is ClearKeysSpec, which wipes the cipher instead of initialising it.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecureRandom;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

public abstract class AbstractKeyWrapCipher extends BaseCipherSpi {

	private static final String INVALID_USE_MESSAGE = "Invalid use";

	public static class AesKeyWrapRfc3394Cipher extends AbstractKeyWrapCipher {

		public AesKeyWrapRfc3394Cipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("AESKeyWrapRFC3394", providerContext, capabilities);
		}
	}

	public static class AesKeyWrapRfc5649Cipher extends AbstractKeyWrapCipher {

		public AesKeyWrapRfc5649Cipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("AESKeyWrapRFC5649", providerContext, capabilities);
		}
	}

	public AbstractKeyWrapCipher(String algorithm, ProviderContext providerContext, List<Capability> capabilities) {
		super(algorithm, providerContext, capabilities, null);

		// The factory reports the module it used through this one-element array, which serves as
		// an out-parameter.
		CryptoModule[] cryptoModuleRefArray = new CryptoModule[1];
		// getTransformation returns the plain algorithm name here, so the factory is asked for a
		// name such as "AESKeyWrapRFC3394", with no mode or padding part.
		this.cipher = CipherFactory.newKeyWrapCipher(getTransformation(), provider, implementations, cryptoModuleRefArray);
		this.module = cryptoModuleRefArray[0];

	}

	@Override
	public AlgInputParams createParams(Key key, AlgorithmParameterSpec algorithmParameterSpec, SecureRandom secureRandom) {
		// Key wrapping takes no IV or other input, so there are no params to build.
		return null;
	}

	@Override
	public String getTransformation() {
		return this.algorithm;
	}

	@Override
	public void checkKey(Key key) throws InvalidKeyException {
		// Only keys whose algorithm is "AES", in any case, are accepted; a null key fails the same
		// way.
		if (key == null || !"AES".equalsIgnoreCase(key.getAlgorithm())) {
			throw new InvalidKeyException("Invalid key.");
		}
	}

	@Override
	public int engineGetBlockSize() {
		// Returns 0 as the block size, since this cipher is not exposed as a block cipher.
		return 0;
	}

	@Override
	public byte[] engineGetIV() {
		// Returns an empty array rather than null, because there is no IV.
		return new byte[0];
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameters params, java.security.SecureRandom secureRandom) throws InvalidAlgorithmParameterException, InvalidKeyException {
		if (params != null) {
			throw new InvalidAlgorithmParameterException(INVALID_USE_MESSAGE);
		}
		engineInit(opmode, key, secureRandom);
	}

	@Override
	public void engineInit(int opmode, Key key, java.security.SecureRandom secureRandom) throws InvalidKeyException {
		checkKey(key);
		this.mode = BaseCipherSpi.toCipherMode(opmode);

		KeyHolder keyHolder = prepareKey(key);
		SecureRandom wrappedRandom = RandomFactory.wrap(secureRandom, this.provider);
		// The library's InvalidKeyException is rethrown as the JCE type with the same message. The
		// finally block clears the prepared key whether init succeeds or throws.
		try {
			cipher.init(this.mode, keyHolder.getKey(), null, wrappedRandom);
		} catch (com.rsa.crypto.InvalidKeyException ex) {
			throw new InvalidKeyException(ex.getMessage());
		} finally {
			keyHolder.clear();
		}
	}

	@Override
	public void engineInit(int i, Key key, AlgorithmParameterSpec algorithmParameterSpec, java.security.SecureRandom secureRandom) throws InvalidAlgorithmParameterException, InvalidKeyException {
		// ClearKeysSpec takes priority: the opmode and key are ignored and the cipher is wiped.
		if (algorithmParameterSpec instanceof ClearKeysSpec) {
			wipeCipher();
		} else if (algorithmParameterSpec == null) {
			engineInit(i, key, secureRandom);
		} else {
			throw new InvalidAlgorithmParameterException(INVALID_USE_MESSAGE);
		}
	}

	@Override
	public void engineSetMode(String s) {
		/*No Operation*/
		return;
	}

	@Override
	public void engineSetPadding(String s) {
		/*No Operation*/
		return;
	}

	@Override
	public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		// Input goes to the cipher with an empty output buffer and null is returned, so update
		// yields no output here.
		cipher.update(input, inputOffset, inputLen, new byte[0], 0);
		return null;
	}

}
