/*
 * Builds AesCipher instances for CBC, CTR and ECB, all without padding. CBC and CTR go through
 * AesCipher.init with the caller's IV. ECB takes no IV, so it repeats the setup inline and writes
 * the cipher's public fields directly, because init refuses a null or empty IV.
 */
package com.rsa.securidlib.android.cipher;

import com.rsa.securidlib.core.crypto.CipherProvider;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.sdtid.CipherFactory;
import com.rsa.securidlib.sdtid.SymmetricCipher;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherFactory implements CipherProvider, CipherFactory {
	@Override
	public final SymmetricCipher createCbcCipher(byte key[], byte iv[])
			throws EncryptFailException, InvalidParameterException {
		AesCipher cipher = new AesCipher();
		// NoPadding means callers must hand the resulting cipher whole 16-byte blocks.
		cipher.init(key, CipherFactory.Mode.CBC,
				CipherFactory.Padding.NoPadding, iv);
		return cipher;
	}

	@Override
	public final SymmetricCipher createCtrCipher(byte key[], byte iv[])
			throws EncryptFailException, InvalidParameterException {
		AesCipher cipher = new AesCipher();
		// In CTR the IV is the initial counter block, and inputs of any non-zero length work
		// because CTR produces a keystream.
		cipher.init(key, CipherFactory.Mode.CTR,
				CipherFactory.Padding.NoPadding, iv);
		return cipher;
	}

	@Override
	public final SymmetricCipher createEcbCipher(byte[] key) throws EncryptFailException,
			InvalidParameterException {
		AesCipher cipher = new AesCipher();
		CipherFactory.Mode mode = CipherFactory.Mode.ECB;
		CipherFactory.Padding padding = CipherFactory.Padding.NoPadding;
		// mode and padding are constants here, so only the key checks can fire; an empty key is
		// refused before any JCE call.
		if (key == null || mode == null || padding == null || key.length == 0) {
			throw new InvalidParameterException();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		String instance = "AES/" + mode.toString() + "/" + padding.toString();
		try {
			cipher.encryptCipher = Cipher.getInstance(instance, "JsafeJCE");
			// No IV spec is passed, since ECB uses none; the two-argument Cipher.init cannot throw
			// InvalidAlgorithmParameterException, so that case has no catch.
			cipher.encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			cipher.decryptCipher = Cipher.getInstance(instance, "JsafeJCE");
			cipher.decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Usable at once, as encrypt and decrypt only read these two fields.
			return cipher;
		} catch (NoSuchAlgorithmException e) {
			throw new EncryptFailException();
		} catch (NoSuchPaddingException e) {
			throw new EncryptFailException();
		} catch (InvalidKeyException e) {
			throw new EncryptFailException();
		} catch (NoSuchProviderException e) {
			throw new EncryptFailException();
		}
	}
}
