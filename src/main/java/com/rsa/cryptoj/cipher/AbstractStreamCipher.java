/*
 * Adapts stream ciphers (ChaCha20, ChaCha20-Poly1305 and RC4) to the JCE cipher SPI. The
 * constructor gets a symmetric cipher from CipherFactory under the bare algorithm name and keeps
 * the module the factory reports; the ChaCha20 variants then prefer that module when building
 * input params. Mode and padding setters reject everything except an empty name, or a padding name
 * that starts with "nopad". The ChaCha20 variants turn a ChaCha20ParameterSpec into "nonce" and
 * optional "counter" entries. engineGetParameters rebuilds the spec from the cipher's current
 * params; RC4 keeps the base behaviour, where createParams returns null.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.ChaCha20ParameterSpec;
import com.rsa.jsafe.provider.ProviderResolver;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

public abstract class AbstractStreamCipher extends BaseCipherSpi {

	public AbstractStreamCipher(String algorithm, ProviderContext providerContext, List<Capability> capabilities) {
		super(algorithm, providerContext, capabilities, null);

		// The factory fills this one-element array with the module it used, so the module is read
		// back right after the call.
		CryptoModule[] cryptoModuleRefList = new CryptoModule[1];
		this.cipher = CipherFactory.newSymmetricCipher(getTransformation(), this.provider, this.implementations, cryptoModuleRefList);
		this.module = cryptoModuleRefList[0];
	}

	@Override
	public AlgInputParams createParams(Key key, AlgorithmParameterSpec algorithmParameterSpec, SecureRandom secureRandom) throws InvalidAlgorithmParameterException {
		// By default a stream cipher builds no input params; RC4 relies on this, while the
		// ChaCha20 variants override it.
		return null;
	}

	@Override
	public String getTransformation() {
		return this.algorithm;
	}

	@Override
	public int engineGetBlockSize() {
		// Stream ciphers have no block, so 0 is reported.
		return 0;
	}

	@Override
	public void engineInit(int mode, Key key, AlgorithmParameters params, java.security.SecureRandom secureRandom) throws InvalidAlgorithmParameterException, InvalidKeyException {
		// The ChaCha20 spec is taken from params when present; otherwise init continues with a null spec.
		AlgorithmParameterSpec spec = null;
		if (params != null) {
			try {
				spec = params.getParameterSpec(ChaCha20ParameterSpec.class);
			} catch (InvalidParameterSpecException ex) {
				// Not ChaCha20 parameters; continue with a null spec.
			}
		}
		engineInit(mode, key, spec, secureRandom);
	}

	@Override
	public void engineSetMode(String modeName) throws NoSuchAlgorithmException {
		// Only an empty mode name passes; any other name, even "NONE", is rejected.
		if (modeName.length() != 0) {
			throw new NoSuchAlgorithmException("Stream ciphers do not support any feedback modes.");
		}
	}

	@Override
	public void engineSetPadding(String paddingString) throws NoSuchPaddingException {
		// Empty is accepted; otherwise the name must start with "nopad", ignoring case, so
		// "NoPadding" passes and "PKCS5Padding" throws.
		if (paddingString.length() != 0) {
			if (!paddingString.toLowerCase().startsWith("nopad")) {
				throw new NoSuchPaddingException("Stream ciphers do not support any padding.");
			}
		}
	}

	public static class ChaCha20Cipher extends AbstractStreamCipher {

		public ChaCha20Cipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("ChaCha20", providerContext, capabilities);
		}

		@Override
		public AlgInputParams createParams(Key key, AlgorithmParameterSpec algParamSpec, SecureRandom secureRandom) throws InvalidAlgorithmParameterException {
			AlgInputParams params;
			// Params come from the cipher's own module when one was reported, otherwise from the
			// factory.
			if (this.module != null) {
				params = this.module.newAlgInputParams();
			} else {
				params = CipherFactory.newAlgInputParams(this.provider, this.implementations);
			}

			// A spec is mandatory, because nothing here supplies a default nonce.
			if (algParamSpec == null) {
				throw new InvalidAlgorithmParameterException("Algorithm parameters required.");
			}

			if (algParamSpec instanceof ChaCha20ParameterSpec) {
				ChaCha20ParameterSpec chacha20Spec = (ChaCha20ParameterSpec) algParamSpec;

				int counterValue = chacha20Spec.getCounterValue();
				byte[] nonce = chacha20Spec.getNonce();

				// Only counter values of 0 or more are written; a negative value leaves "counter"
				// unset, so the cipher's own default applies.
				if (counterValue > -1) {
					params.set("counter", counterValue);
				}

				params.set("nonce", nonce);
			} else {
				throw new InvalidAlgorithmParameterException("Unsupported parameter spec: " + algParamSpec.getClass().getName());
			}

			return params;
		}

		@Override
		public AlgorithmParameters engineGetParameters() {
			try {
				Provider provider = ProviderResolver.resolve(this.provider, this.implementations);
				AlgorithmParameters algParams = AlgorithmParameters.getInstance(this.algorithm, provider);
				// Reads back the params the cipher holds, so the returned spec reflects the
				// current init.
				AlgInputParams inputParams = (AlgInputParams)this.cipher.getAlgorithmParams();

				// counter stays at -1 when the entry is absent, because unboxing a null result
				// throws NullPointerException, which is caught. With counter at -1, the nonce-only
				// spec is built below.
				int counter = -1;
				try{
					counter = (Integer)inputParams.get("counter");
				} catch(NullPointerException ex){
					//no-op
				}
				byte[] nonce = (byte[]) inputParams.get("nonce");

				if (counter > -1) {
					algParams.init(new ChaCha20ParameterSpec(counter, nonce));
				} else {
					algParams.init(new ChaCha20ParameterSpec(nonce));
				}

				return algParams;
			} catch (NoSuchAlgorithmException | InvalidParameterSpecException ex) {
				return null;
			}
		}
	}

	public static class ChaCha20Poly1305Cipher extends AbstractStreamCipher {

		public ChaCha20Poly1305Cipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("ChaCha20-Poly1305", providerContext, capabilities);
		}

		@Override
		public AlgInputParams createParams(Key key, AlgorithmParameterSpec algParamSpec, SecureRandom secureRandom) throws InvalidAlgorithmParameterException {
			AlgInputParams params;
			if (this.module != null) {
				params = this.module.newAlgInputParams();
			} else {
				params = CipherFactory.newAlgInputParams(this.provider, this.implementations);
			}

			if (algParamSpec == null) {
				throw new InvalidAlgorithmParameterException("Algorithm parameters required.");
			}

			// Only the nonce is used; any counter value in the spec is ignored for this variant.
			if (algParamSpec instanceof ChaCha20ParameterSpec) {
				ChaCha20ParameterSpec chacha20Spec = (ChaCha20ParameterSpec) algParamSpec;
				byte[] nonce = chacha20Spec.getNonce();
				params.set("nonce", nonce);
			} else {
				throw new InvalidAlgorithmParameterException("Unsupported parameter spec: " + algParamSpec.getClass().getName());
			}

			return params;
		}

		@Override
		public void checkKey(Key key) throws InvalidKeyException {
			// The key's algorithm must be a prefix of "ChaCha20-Poly1305", so both a "ChaCha20"
			// key and a "ChaCha20-Poly1305" key pass.
			if (key == null || !this.algorithm.startsWith(key.getAlgorithm())) {
				throw new InvalidKeyException("Invalid key.");
			}
		}

		@Override
		public void engineUpdateAAD(byte[] aad, int offset, int length) {
			// AAD is forwarded unchanged to the underlying cipher.
			this.cipher.updateAAD(aad, offset, length);
		}

		@Override
		public AlgorithmParameters engineGetParameters() {
			try {
				Provider provider = ProviderResolver.resolve(this.provider, this.implementations);
				AlgorithmParameters algParams = AlgorithmParameters.getInstance(this.algorithm, provider);
				AlgInputParams inputParams = (AlgInputParams)this.cipher.getAlgorithmParams();
				// Only the nonce is stored for this variant, so the rebuilt spec carries no
				// counter.
				byte[] nonce = (byte[]) inputParams.get("nonce");

				algParams.init(new ChaCha20ParameterSpec(nonce));
				return algParams;
			} catch (NoSuchAlgorithmException | InvalidParameterSpecException ex) {
				return null;
			}
		}
	}

	public static class Rc4Cipher extends AbstractStreamCipher {

		/**
		 * RC4 overrides nothing, so it inherits createParams returning null and the stream-cipher
		 * mode and padding checks.
		 */
		public Rc4Cipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("RC4", providerContext, capabilities);
		}
	}
}
