/*
 * Wraps a pair of JCE AES ciphers, one for encryption and one for decryption, both built from the
 * same key, IV, mode and padding. This lets callers encrypt and decrypt whole byte arrays through
 * SymmetricCipher. init must run before encrypt or decrypt, unless the two fields are set
 * directly, as the ECB factory path does. Checked JCE failures become the library's
 * EncryptFailException or DecryptFailException.
 */
package com.rsa.securidlib.android.cipher;

import com.rsa.jsafe.provider.JsafeJCE;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.sdtid.CipherFactory;
import com.rsa.securidlib.sdtid.SymmetricCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher implements SymmetricCipher {
	static {
		// The ciphers are asked for from the "JsafeJCE" provider by name.
		JsafeJCE.install();
	}

	/**
	 * Public so the factory can install ECB ciphers that take no IV; both stay null until init or
	 * the factory sets them, and encrypt or decrypt before that throws NullPointerException.
	 */
	public Cipher encryptCipher;
	public Cipher decryptCipher;

	public final void init(byte[] key, CipherFactory.Mode cipher, CipherFactory.Padding parm, byte[] iv)
			throws EncryptFailException, InvalidParameterException {
		// Only empty key or IV is refused here; a key of a length AES does not accept (anything
		// but 16, 24 or 32 bytes) passes and fails in Cipher.init instead, surfacing as
		// EncryptFailException.
		if (key == null || cipher == null || parm == null || iv == null
				|| key.length == 0 || iv.length == 0) {
			throw new InvalidParameterException();
		}
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// With enums that print their constant names, Mode.CBC and Padding.NoPadding give
		// "AES/CBC/NoPadding".
		String instance = "AES/" + cipher.toString() + "/" + parm.toString();
		try {
			// Two separate Cipher objects keep encrypt and decrypt from disturbing each other's
			// state.
			encryptCipher = Cipher.getInstance(instance,
					"JsafeJCE");
			encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
			decryptCipher = Cipher.getInstance(instance,
					"JsafeJCE");
			decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
		} catch (NoSuchAlgorithmException e) {
			throw new EncryptFailException();
		} catch (NoSuchPaddingException e) {
			throw new EncryptFailException();
		} catch (InvalidKeyException e) {
			throw new EncryptFailException();
		} catch (InvalidAlgorithmParameterException e) {
			throw new EncryptFailException();
		} catch (NoSuchProviderException e) {
			throw new EncryptFailException();
		}
	}

	@Override
	public final byte[] encrypt(byte[] data) throws EncryptFailException,
			InvalidParameterException {
		try {
			// With NoPadding in CBC or ECB the length must also be a multiple of 16 bytes, else
			// doFinal throws IllegalBlockSizeException, which becomes EncryptFailException.
			if (data == null || data.length == 0) {
				throw new InvalidParameterException();
			}
			if (data.length == 0) {
				throw new InvalidParameterException();
			}

			encryptCipher.getOutputSize(data.length);
			// doFinal handles the whole array and resets the cipher to its post-init state, so
			// each call starts from the same IV; encrypting the same 16 bytes twice in CBC gives
			// the same ciphertext.
			return encryptCipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			throw new EncryptFailException();
		} catch (BadPaddingException e) {
			throw new EncryptFailException();
		}

	}

	@Override
	public final byte[] decrypt(byte[] data) throws DecryptFailException,
			InvalidParameterException {
		try {
			if (data == null || data.length == 0) {
				throw new InvalidParameterException();
			}
			decryptCipher.getOutputSize(data.length);
			// Same one-shot pattern as encrypt, with the decrypt cipher's own state; length errors
			// surface as DecryptFailException.
			return decryptCipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			throw new DecryptFailException();
		} catch (BadPaddingException e) {
			throw new DecryptFailException();
		}
	}
}
