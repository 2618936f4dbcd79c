/*
 * Adapts a com.rsa.crypto Cipher to the JCE CipherSpi contract, and leaves subclasses to supply
 * parameter conversion, the key algorithm name and cipher construction. Initialisation converts
 * the spec, then calls prepare() to build this.cipher, then converts the key and calls
 * cipher.init. Update, doFinal, wrap and unwrap all forward to that cipher, so prepare() must have
 * run first. Module exceptions are rethrown as their JCE counterparts with the same message. The
 * converted key is held in lastKey so that clearKeys() or the next init can wipe it together with
 * the cipher.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.Key;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.cryptoj.cipher.Zeroizer.Wiper;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractCipherSpi extends CipherSpi {
	public final ProviderContext providerType;
	public final String transformation;
	/**
	 * Built in the constructor only when moduleList is non-null; subclasses may replace it in
	 * prepare(), and engineInit reads its device type only after prepare() has run.
	 */
	public CryptoModule cryptoModule;
	public String algorithmName;
	/**
	 * Must be set by prepare() before any of the forwarding engine methods are called.
	 */
	public Cipher cipher;
	public final java.util.List<Capability> moduleList;
	/**
	 * Holds the last key returned by the key factory so it can be wiped; it stays null when the
	 * factory returned null and the wrapper's own key was used.
	 */
	private Key lastKey;
	private static final String INVALID_KEY_MESSAGE = "Invalid key.";
	public static final String INVALID_KEY_NULL_MESSAGE = "Invalid key, was null";

	public AbstractCipherSpi(String transformation, ProviderContext providerType, java.util.List<Capability> moduleList) {
		this.providerType = providerType;
		this.transformation = transformation;
		this.moduleList = moduleList;
		this.cryptoModule = null;
		if (moduleList != null) {
			this.cryptoModule = CryptoModules.create(providerType, moduleList);
		}
	}

	public abstract AlgInputParams toAlgInputParams(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException;

	public PrivateKey convertPrivateKey(java.security.PrivateKey jceKey) throws InvalidKeyException {
		// A null result from the factory means the key is treated as a PrivateKeyWrapper, and that
		// wrapper's crypto key is returned instead.
		this.lastKey = KeyFactoryBase.convertPrivateKey(jceKey, getKeyAlgorithm(), this.cryptoModule);
		if (this.lastKey == null) {
			return ((PrivateKeyWrapper) jceKey).getCryptoKey();
		}
		return (PrivateKey) this.lastKey;
	}

	public PublicKey convertPublicKey(java.security.PublicKey jceKey) throws InvalidKeyException {
		// Same fallback as convertPrivateKey: a null factory result means the key is used as a
		// PublicKeyWrapper.
		this.lastKey = KeyFactoryBase.convertPublicKey(jceKey, getKeyAlgorithm(), this.cryptoModule);
		if (this.lastKey == null) {
			return ((PublicKeyWrapper) jceKey).getCryptoKey();
		}
		return (PublicKey) this.lastKey;
	}

	public abstract AlgorithmParameterSpec toAlgorithmParameterSpec(AlgorithmParameters params) throws InvalidAlgorithmParameterException;

	/**
	 * Builds this.cipher and may reset cryptoModule; engineInit calls it after toAlgInputParams,
	 * so any subclass state set during conversion is seen here.
	 */
	public abstract void prepare();

	/**
	 * No-op hook, called by engineInit with the module random just before a public-key init.
	 */
	public void setRandom(SecureRandom random) {
	}

	public abstract String getKeyAlgorithm();

	/**
	 * Wipes both the cipher and the last converted key; engineInit reaches this when it is given a
	 * ClearKeysSpec.
	 */
	public void clearKeys() {
		Wiper.wipe(this.cipher);
		Wiper.wipe(this.lastKey);
	}

	@Override
	public int engineDoFinal(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) throws BadPaddingException, IllegalBlockSizeException {
		try {
			return this.cipher.doFinal(in, inOffset, inLength, out, outOffset);
		} catch (com.rsa.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (com.rsa.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}

	@Override
	public byte[] engineDoFinal(byte[] in, int inOffset, int inLength) throws BadPaddingException, IllegalBlockSizeException {
		// getOutputSize returns -1 for an input length the cipher cannot finish, and that is
		// reported before any buffer is allocated.
		int len = this.cipher.getOutputSize(inLength);
		if (len == -1) {
			throw new IllegalBlockSizeException("Invalid input data length.");
		}
		// The buffer is sized for the largest output, and only the prefix that doFinal reports as
		// written is returned: with 48 allocated and 32 written, the result is a 32-byte array.
		byte[] outTemp = new byte[len];
		try {
			len = this.cipher.doFinal(in, inOffset, inLength, outTemp, 0);
			return ByteArrayUtil.copyPrefix(len, outTemp);
		} catch (com.rsa.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (com.rsa.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}

	@Override
	public int engineGetBlockSize() {
		// prepare() runs first so that this.cipher exists even when init has not been called.
		prepare();
		return this.cipher.getBlockSize();
	}

	@Override
	public byte[] engineGetIV() {
		return null;
	}

	@Override
	public abstract int engineGetKeySize(java.security.Key key) throws InvalidKeyException;

	@Override
	public int engineGetOutputSize(int inputLength) {
		return this.cipher.getOutputSize(inputLength);
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, AlgorithmParameters params, java.security.SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
		// The subclass turns the parameters into a spec, and the spec overload does all the
		// remaining work.
		AlgorithmParameterSpec paramSpec = toAlgorithmParameterSpec(params);
		engineInit(opmode, key, paramSpec, random);
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, java.security.SecureRandom random) throws InvalidKeyException {
		try {
			// A null spec lets the subclass pick its default; parameter errors become
			// InvalidKeyException because this overload cannot throw
			// InvalidAlgorithmParameterException.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, AlgorithmParameterSpec params, java.security.SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
		int cryptoOpmode;

		// A ClearKeysSpec only wipes state: the key and mode are ignored and the cipher is not
		// initialised.
		if ((params instanceof ClearKeysSpec)) {
			clearKeys();
		} else {
			if (key == null) {
				throw new InvalidKeyException("Invalid key.");
			}
			// The four JCE modes collapse to two module modes: ENCRYPT_MODE (1) and WRAP_MODE (3)
			// become 1, while DECRYPT_MODE (2), UNWRAP_MODE (4) and any other value become 2.
			switch (opmode) {
			case 1:
			case 3:
				cryptoOpmode = 1;
				break;
			case 2:
			case 4:
				cryptoOpmode = 2;
				break;
			default:
				cryptoOpmode = 2;
			}
			SecureRandom cryptoRandom = null;
			try {
				// Parameters are converted before prepare() because conversion can change subclass
				// fields that prepare() builds into the transformation, as EciesCipher does with
				// its key agreement.
				AlgInputParams cryptoParams = toAlgInputParams(params);
				prepare();
				// No random source is created for modules of this device type.
				if (!cryptoModule.getDeviceType().equals(Capability.DEVICE_TYPE.toString())) {
					cryptoRandom = RandomFactory.create(random, this.providerType);
				}
				// The previous converted key is wiped before the new key replaces lastKey.
				Wiper.wipe(this.lastKey);
				if ((key instanceof java.security.PublicKey)) {
					PublicKey cryptoKey = convertPublicKey((java.security.PublicKey) key);
					// Key validation runs only for module mode 1, which is the encrypt and wrap
					// path.
					if (cryptoOpmode == 1) {
						KeyMaterialUtil.validateKey(3, this.cryptoModule, cryptoKey);
					}
					// Only the public-key path hands the random to setRandom before init.
					setRandom(cryptoRandom);
					this.cipher.init(cryptoOpmode, cryptoKey, cryptoParams, cryptoRandom);
				} else if ((key instanceof java.security.PrivateKey)) {
					PrivateKey cryptoKey = convertPrivateKey((java.security.PrivateKey) key);
					if (cryptoOpmode == 1) {
						KeyMaterialUtil.validateKey(3, this.cryptoModule, cryptoKey);
					}
					this.cipher.init(cryptoOpmode, cryptoKey, cryptoParams, cryptoRandom);
				} else {
					throw new InvalidKeyException(INVALID_KEY_MESSAGE);
				}
			} catch (com.rsa.crypto.InvalidKeyException e) {
				// Module exceptions become the matching JCE types and keep their messages.
				throw new InvalidKeyException(e.getMessage());
			} catch (com.rsa.crypto.InvalidAlgorithmParameterException e) {
				throw new InvalidAlgorithmParameterException(e.getMessage());
			}
		}
	}

	@Override
	public java.security.Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) throws InvalidKeyException, NoSuchAlgorithmException {
		// Null or empty input is rejected before any decryption is attempted.
		if ((wrappedKey == null) || (wrappedKey.length == 0)) {
			throw new InvalidKeyException("Wrapped key is null.");
		}
		byte[] unwrappedKeyBytes;
		try {
			// The wrapped bytes are decrypted in a single doFinal, and padding or block errors are
			// reported as InvalidKeyException.
			unwrappedKeyBytes = engineDoFinal(wrappedKey, 0, wrappedKey.length);
		} catch (IllegalBlockSizeException e) {
			throw new InvalidKeyException(e.getMessage());
		} catch (BadPaddingException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		// Both key factories below are looked up from this Provider.
		Provider provider = com.rsa.jsafe.provider.b.a(this.providerType, this.moduleList);
		switch (wrappedKeyType) {
		// SECRET_KEY (3): the provider's SecretKeyFactory is tried first; if it does not know the
		// algorithm or rejects the spec, the raw bytes are returned as a SecretKeySpec.
		case 3:
			try {
				SecretKeyFactory factory = SecretKeyFactory.getInstance(wrappedKeyAlgorithm, provider);
				SecretKeySpec keySpec = new SecretKeySpec(unwrappedKeyBytes, wrappedKeyAlgorithm);
				return factory.generateSecret(keySpec);
			} catch (NoSuchAlgorithmException e) {
				return new SecretKeySpec(unwrappedKeyBytes, wrappedKeyAlgorithm);
			} catch (InvalidKeySpecException e) {
				return new SecretKeySpec(unwrappedKeyBytes, wrappedKeyAlgorithm);
			}
		}
		try {
			KeyFactory factory = KeyFactory.getInstance(wrappedKeyAlgorithm, provider);
			// PUBLIC_KEY (1) is decoded as X.509, and PRIVATE_KEY (2) or any other type as PKCS#8.
			// A failed KeyFactory lookup propagates, and a rejected encoding is rethrown as
			// NoSuchAlgorithmException.
			switch (wrappedKeyType) {
			case 1:
				X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(unwrappedKeyBytes);
				return factory.generatePublic(publicKeySpec);
			case 2:
			default:
				PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(unwrappedKeyBytes);
				return factory.generatePrivate(privateKeySpec);
			}
		} catch (InvalidKeySpecException e) {
			throw new NoSuchAlgorithmException(e.getMessage());
		}
	}

	@Override
	public int engineUpdate(byte[] in, int inOffset, int inLength, byte[] out, int outOffset) {
		try {
			return this.cipher.update(in, inOffset, inLength, out, outOffset);
		} catch (CryptoException e) {
			// Module errors are wrapped in an unchecked exception because this override declares
			// no checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public byte[] engineUpdate(byte[] in, int inOffset, int inLength) {
		try {
			// The buffer is sized by getOutputSize, then trimmed to the count that update reports.
			byte[] bytes = new byte[this.cipher.getOutputSize(inLength)];
			int numBytes = this.cipher.update(in, inOffset, inLength, bytes, 0);
			return ByteArrayUtil.copyPrefix(numBytes, bytes);
		} catch (CryptoException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public byte[] engineWrap(java.security.Key key) throws InvalidKeyException, IllegalBlockSizeException {
		if (key == null) {
			throw new InvalidKeyException(AbstractCipherSpi.INVALID_KEY_NULL_MESSAGE);
		}
		try {
			// The key's encoded form is what gets encrypted, so keys without an encoding are
			// rejected.
			byte[] encodedKey = key.getEncoded();
			if (encodedKey == null) {
				throw new InvalidKeyException("Encoded key data is null.");
			}
			return engineDoFinal(encodedKey, 0, encodedKey.length);
		} catch (BadPaddingException e) {
			// Bad padding during wrapping is reported as IllegalBlockSizeException, with a prefix
			// added to the message.
			throw new IllegalBlockSizeException(TextHelper.newBuilder("The padding is invalid: ").append(e.getMessage()).toString());
		}
	}
}
