/*
 * Provides RSA-KEM-KWS ciphers whose module transformation names an SSKDF digest and one of three
 * key-wrap schemes: AES key wrap (RFC 3394), AES key wrap with padding (RFC 5649), or AES-CCM.
 * toAlgInputParams turns a KEMKWSParameterSpec, or the default spec when none is given, into
 * module parameters holding the key length and other info. Each variant then adds or refuses the
 * nested key-wrap spec. Mode strings are refused, and AAD is forwarded straight to the cipher.
 */
package com.rsa.cryptoj.cipher;

import common.util.text.helper.TextHelper;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.jsafe.provider.CCMParameterSpec;
import com.rsa.jsafe.provider.KEMKWSParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;

public abstract class KemKwsCipher extends AbstractKemCipherSpi {
	/**
	 * toAlgInputParams uses this whenever init supplies no spec; it starts as
	 * KEMKWSParameterSpec.DEFAULT.
	 */
	public KEMKWSParameterSpec defaultSpec;

	public static class KemKwsAesKw extends KemKwsCipher {
		public KemKwsAesKw(String digest, ProviderContext providerType, List<Capability> moduleList) {
			// For example, digest SHA256 gives RSA/KEMKWS/SSKDF/SHA256/AESKeyWrapRFC3394.
			super(TextHelper.concat3("RSA/KEMKWS/SSKDF/", digest, "/AESKeyWrapRFC3394"), providerType, moduleList, null);
		}

		@Override
		public void applyKeyWrapSpec(AlgInputParams algParams, AlgorithmParameterSpec keyWrapSpec) throws InvalidAlgorithmParameterException {
			// Plain key wrap takes no cipher parameters, so any nested spec is refused.
			if (keyWrapSpec != null) {
				throw new InvalidAlgorithmParameterException("KEMKWSParameterSpec.getKeyWrapCipherSpec() should return null for RSA-KEM-KWS/AES-KW cipher");
			}
		}
	}

	public static class KemKwsAesKwp extends KemKwsCipher {
		public KemKwsAesKwp(String digest, ProviderContext providerType, List<Capability> moduleList) {
			super(TextHelper.concat3("RSA/KEMKWS/SSKDF/", digest, "/AESKeyWrapRFC5649"), providerType, moduleList, null);
		}

		@Override
		public void applyKeyWrapSpec(AlgInputParams algParams, AlgorithmParameterSpec keyWrapSpec) throws InvalidAlgorithmParameterException {
			if (keyWrapSpec != null) {
				throw new InvalidAlgorithmParameterException("KEMKWSParameterSpec.getKeyWrapCipherSpec() should return null for RSA-KEM-KWS/AES-KWP cipher");
			}
		}
	}

	public static class KemKwsCcm extends KemKwsCipher {
		public KemKwsCcm(String digest, ProviderContext providerType, List<Capability> moduleList) {
			super(TextHelper.concat3("RSA/KEMKWS/SSKDF/", digest, "/AES/CCM/NoPad"), providerType, moduleList, null);
		}

		@Override
		public void applyKeyWrapSpec(AlgInputParams algParams, AlgorithmParameterSpec keyWrapSpec) throws InvalidAlgorithmParameterException {
			// With no nested spec, the CCM fields stay unset.
			if (keyWrapSpec == null) {
				return;
			}
			if (!(keyWrapSpec instanceof CCMParameterSpec)) {
				throw new InvalidAlgorithmParameterException("Expected getKeyWrapCipherSpec to be CCMParameterSpec");
			}
			CCMParameterSpec ccmSpec = (CCMParameterSpec) keyWrapSpec;
			// CCM settings are copied field by field into the module parameters.
			algParams.set("macLen", ccmSpec.getMacLength());
			algParams.set("nonce", ccmSpec.getNonce());
			algParams.set("authDataLen", ccmSpec.getAssociatedDataLength());
			algParams.set("payloadLen", ccmSpec.getPayloadLength());
		}
	}

	public KemKwsCipher(String transformationName, ProviderContext providerType, List<Capability> moduleList, CryptoModule cryptoModule) {
		super(transformationName, providerType, moduleList, cryptoModule);
		initTransformation(this.transformation);
		this.defaultSpec = KEMKWSParameterSpec.DEFAULT;
	}

	@Override
	public AlgInputParams toAlgInputParams(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
		AlgInputParams algInputParams;
		if (spec == null) {
			spec = this.defaultSpec;
		}
		if (!(spec instanceof KEMKWSParameterSpec)) {
			throw new InvalidAlgorithmParameterException("Expected KEMKWSParameterSpec");
		}
		KEMKWSParameterSpec kemSpec = (KEMKWSParameterSpec) spec;

		algInputParams = this.cryptoModule.newAlgInputParams();
		algInputParams.set("keyBits", kemSpec.getKeyWrapKeyLength());
		algInputParams.set("info", kemSpec.getOtherInfo());

		// The variant hook runs after keyBits and info are set, and it can refuse the spec before
		// blinding is considered.
		applyKeyWrapSpec(algInputParams, kemSpec.getKeyWrapCipherSpec());

		if (usesBlinding()) {
			algInputParams.set("blinding", 0);
		}
		return algInputParams;
	}

	public abstract void applyKeyWrapSpec(AlgInputParams algParams, AlgorithmParameterSpec keyWrapSpec) throws InvalidAlgorithmParameterException;

	@Override
	public void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// Always refused, because the transformation already fixes the mode.
		throw new NoSuchAlgorithmException("Mode not supported");
	}

	@Override
	public void engineUpdateAAD(byte[] aad, int offset, int length) {
		try {
			// AAD goes straight to the module cipher, so init must already have built it; module
			// errors are wrapped in an unchecked exception.
			this.cipher.updateAAD(aad, offset, length);
		} catch (CryptoException e) {
			throw new IllegalStateException(e);
		}
	}
}
