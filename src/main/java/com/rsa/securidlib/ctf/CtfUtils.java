/*
 * Static helpers for token import. Device IDs are reduced to a fixed 48-byte form, and imported
 * text is URL-decoded, then Base64-decoded. Byte arrays are concatenated and passed to
 * DigestEngine or Pbkdf2KeyDeriver. Each helper that builds a concatenation wipes that temporary
 * buffer in a finally block, while the digest or key it returns is left for the caller to wipe.
 */
package com.rsa.securidlib.ctf;

import com.rsa.crypto.DigestEngine;
import com.rsa.jsafe.JSAFE_Recode;
import com.rsa.securidlib.ctf.exceptions.CtfPasswordIncorrectException;
import com.rsa.securidlib.ctf.exceptions.InvalidCtfFormatException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.crypto.ByteZeroizer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;

public final class CtfUtils {

    /**
     * Always returns 48 bytes. Letters are upper-cased, characters other than A-Z and 0-9 are
     * dropped, and the tail stays zero. For example, "ab-12:cd" becomes "AB12CD" plus 42 zero
     * bytes; null or empty input gives all zeros.
     */
    public static byte[] normalizeDeviceId(String id) {
        byte[] answer = new byte[48];

        for (int i = 0; i < 48; i++) {
            answer[i] = Byte.valueOf((byte) 0);
        }

        if ((id == null) || (id.length() == 0)) {
            return answer;
        }

        int j = 0;
        String s = id.toUpperCase();

        for (int i = 0; (i < s.length()) && (j < 48); i++) {
            char nextChar = s.charAt(i);

            if (((nextChar >= 'A') && (nextChar <= 'Z')) || ((nextChar >= '0') && (nextChar <= '9'))) {
                answer[j] = (byte) s.charAt(i);
                j++;
            }
        }

        return answer;
    }

    public static String urlDecode(String s) throws InvalidCtfFormatException {
        try {
            String ans = URLDecoder.decode(s, "UTF-8");
            // URLDecoder turns '+' into a space, so spaces are turned back into '+'; an encoded
            // %20 also ends up as '+'.
            ans = ans.replace(" ", "+");
            DebugLog.getInstance();
            DebugLog.getInstance();
            return ans;
        } catch (UnsupportedEncodingException e) {
            throw new InvalidCtfFormatException();
        }
    }

    public static final byte[] base64Decode(String s) throws InvalidCtfFormatException {
        JSAFE_Recode dec;
        try {
            dec = JSAFE_Recode.getInstance("Base64-0", "Java");
            dec.decodeInit();
            // The buffer is sized from the input length and trimmed to the count actually decoded.
            // s.length() is passed as the byte count, which matches only for ASCII input. Any
            // failure, including null input, becomes InvalidCtfFormatException.
            byte[] data = new byte[dec.getOutputBufferSize(s.length())];
            int datalen = dec.decodeUpdate(s.getBytes("UTF-8"), 0, s.length(), data, 0);
            datalen = dec.decodeFinal(data, datalen);
            return Arrays.copyOf(data, datalen);
        } catch (Exception e) {
            throw new InvalidCtfFormatException();
        }
    }

    public static final byte[] digestConcat(byte[] challengeBytes, byte[] devID) throws EncryptFailException, InvalidParameterException {
        if ((devID == null) || (challengeBytes == null)) {
            throw new InvalidParameterException();
		}
        // The order is challengeBytes then devID; swapping them changes the digest that
        // verifyChecksum compares.
        byte[] concatInput = new byte[challengeBytes.length + devID.length];
        System.arraycopy(challengeBytes, 0, concatInput, 0, challengeBytes.length);
        System.arraycopy(devID, 0, concatInput, challengeBytes.length, devID.length);

        DigestEngine dEngine = new DigestEngine();
        try {
			return dEngine.digest(concatInput);
        } finally {
            try {
				ByteZeroizer.zeroize(concatInput);
            } catch (Exception e) {

            }
		}
	}

	/**
	 * Concatenates the first 16 bytes of pwd, data and pad (if given) and returns the digest of the result.
	 *
	 * @param pwd
	 * @param pad
	 * @param data
	 * @return
	 * @throws CtfPasswordIncorrectException
	 * @throws InvalidParameterException
	 */
	public static final byte[] packCipherInput(byte[] pwd, byte[] pad, byte[] data) throws CtfPasswordIncorrectException,
            InvalidParameterException {

		byte ans[];
		if (data == null) {
			throw new InvalidParameterException();
		}

		if (pad != null) {
			ans = new byte[16 + data.length + pad.length];

		} else {
			ans = new byte[16 + data.length];
		}
		// pwd needs at least 16 bytes, or arraycopy throws outside the try. With 8 data and 4 pad
		// bytes, the layout is pwd 0-15, data 16-23, pad 24-27.
		System.arraycopy(pwd, 0, ans, 0, 16);

		System.arraycopy(data, 0, ans, 16, data.length);
		if (pad != null) {
			System.arraycopy(pad, 0, ans, 16 + data.length, pad.length);
		}

		DigestEngine dEngine = new DigestEngine();
		try {
			return dEngine.digest(ans);

		} catch (Exception e) {
			throw new CtfPasswordIncorrectException();
		} finally {

			try {
				ByteZeroizer.zeroize(ans);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Concatenates pwdBytes (if given), salt, constant and nonce and derives a key from them
	 * with PBKDF2, using the nonce as the salt.
	 * @param constant
	 * @param nonce
	 * @param pwdBytes
	 * @param salt
	 * @return the derived key
	 * @throws DecryptFailException
	 */
	public static final byte[] decryptBlock(byte[] constant, byte[] nonce, byte[] pwdBytes, byte[] salt) throws DecryptFailException {
		Pbkdf2KeyDeriver deriver;
		byte[] cat = null;
		byte[] ans = null;
		try {

			DebugLog.getInstance();
			DebugLog.getInstance();

			if (pwdBytes != null) {
				// Order is password, salt, constant, nonce. For example, 4 password bytes and 16
				// each for the rest give 52 bytes at offsets 0, 4, 20 and 36.
				cat = new byte[pwdBytes.length + salt.length + constant.length + nonce.length];
			} else {
				cat = new byte[salt.length + constant.length + nonce.length];
			}

			int topOff = 0;
			if (pwdBytes != null) {
				System.arraycopy(pwdBytes, 0, cat, 0, pwdBytes.length);
				topOff = pwdBytes.length;
			}
			if (salt != null) {
				System.arraycopy(salt, 0, cat, topOff, salt.length);
				topOff += salt.length;
			}

			DebugLog.getInstance();
			DebugLog.getInstance();
			System.arraycopy(constant, 0, cat, topOff, constant.length);
			topOff += constant.length;

			System.arraycopy(nonce, 0, cat, topOff, nonce.length);
			DebugLog.getInstance();
			DebugLog.getInstance();
			deriver = new Pbkdf2KeyDeriver();

			// The nonce is both the PBKDF2 salt and the tail of the password input; any failure
			// becomes DecryptFailException.
			ans = deriver.deriveKey(nonce, cat);

		} catch (Exception e) {
			throw new DecryptFailException();
		} finally {

			try {
				if (cat != null)
					ByteZeroizer.zeroize(cat);
			} catch (Exception e) {

			}
		}
		return ans;
	}
}
