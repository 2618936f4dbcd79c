/*
 * Implements the JCE cipher SPI for block ciphers whose mode and padding are chosen by name.
 * engineSetMode validates and normalises the mode into mode2. engineSetPadding stores the padding
 * and only then builds the underlying cipher from the "algorithm/mode/padding" transformation,
 * wrapping it in GcmCipherAdapter for GCM. The mode must therefore be set before the padding.
 * createParams turns an IV, CCM, GCM, XTS, BPS or other recognised GCM spec into library input
 * params, and generates an IV when none is given and the mode field equals 1. Nested subclasses
 * fix the algorithm name and the block size used before a cipher exists.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.SymmCipher;
import com.rsa.jsafe.provider.BPSParameterSpec;
import com.rsa.jsafe.provider.CCMParameterSpec;
import com.rsa.jsafe.provider.GCMParameterSpec;
import com.rsa.jsafe.provider.ProviderResolver;
import com.rsa.jsafe.provider.XTSParameterSpec;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public abstract class SymmetricCipherBase extends BaseCipherSpi {

	private static final String PKCS5_PADDING_NAME = "PKCS5Pad";
	private static final String ILLEGAL_FEEDBACK_MESSAGE = "Illegal feedback size.";
	private static final String INVALID_MODE_MESSAGE = "Invalid mode.";

	/**
	 * Accepted names for modes of at most three characters or containing "_CS"; sized feedback
	 * names such as "CFB8" are checked by resolveFeedbackMode instead.
	 */
	private static final Set<String> VALID_MODES;

	static {
		String[] modes = new String[]{"BPS", "CBC", "CBC_CS1", "CBC_CS2", "CBC_CS3", "CCM", "CFB", "CTR", "ECB", "GCM", "OFB", "XTS"};
		VALID_MODES = new HashSet<>(Arrays.asList(modes));
	}

	/**
	 * Holds the current mode name as it goes into the transformation; engineSetMode normalises it,
	 * for example "CFB8" becomes "CFB-8".
	 */
	public String mode2 = "ECB";
	private String padding = PKCS5_PADDING_NAME;

	/**
	 * Set by engineSetMode and read by engineSetPadding to decide whether to wrap the new cipher.
	 */
	private boolean gcm;

	public SymmetricCipherBase(String algorithm, ProviderContext providerContext, List<Capability> capabilities, CryptoModule module) {
		super(algorithm, providerContext, capabilities, module);
	}

	/**
	 * inputSize is in bits. With AES, blockBits is 128: "CFB" with "24" returns "CFB-24", while
	 * "CFB" with "12" fails because 12 is not a multiple of 8. OFB needs exactly 128, and the size
	 * is dropped, returning "OFB". Any other mode name, such as "CBC" with "8", throws.
	 */
	private String resolveFeedbackMode(String inputSize, String modeName) throws NoSuchAlgorithmException {
		int feedbackLength;
		try {
			feedbackLength = Integer.parseInt(inputSize);
		} catch (NumberFormatException ex) {
			throw new NoSuchAlgorithmException(ILLEGAL_FEEDBACK_MESSAGE);
		}

		// Uses the built cipher's block size if one exists, else the subclass default, converted
		// from bytes to bits.
		final int blockBits = engineGetBlockSize() * 8;

		if (modeName.equals("CFB")) {
			if (blockBits < feedbackLength || feedbackLength % 8 != 0) {
				throw new NoSuchAlgorithmException(ILLEGAL_FEEDBACK_MESSAGE + ": CFB bits must be <= cipher block size and a multiple of 8.");
			} else {
				return "CFB-" + inputSize;
			}
		} else if (modeName.equals("OFB")) {
			if (blockBits != feedbackLength) {
				throw new NoSuchAlgorithmException(ILLEGAL_FEEDBACK_MESSAGE + ": OFB bits must be equal to cipher block size.");
			} else {
				return modeName;
			}
		} else {
			throw new NoSuchAlgorithmException(INVALID_MODE_MESSAGE);
		}
	}

	private void validateMode() throws NoSuchAlgorithmException {
		if (!VALID_MODES.contains(mode2)) {
			throw new NoSuchAlgorithmException(INVALID_MODE_MESSAGE);
		}
	}

	@Override
	public AlgInputParams createParams(Key key, AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
		// ECB takes no IV, so no params are built.
		if (mode2.equals("ECB")) {
			return null;
		} else {
			AlgInputParams params;
			if (this.module != null) {
				params = this.module.newAlgInputParams();
			} else {
				params = CipherFactory.newAlgInputParams(provider, implementations);
			}

			if (spec == null) {
				// Without a spec, CCM and XTS always fail. Other modes also fail unless the mode
				// field equals 1, in which case a fresh random IV is generated.
				if (mode2.equals("CCM") || mode2.equals("XTS")) {
					throw new InvalidAlgorithmParameterException("Algorithm parameters required.");
				}

				if (mode != 1) {
					throw new InvalidAlgorithmParameterException("Invalid Algorithm Parameters.");
				}

				params.set("iv", generateIv(random));
			} else {
				if (spec instanceof IvParameterSpec) {
					IvParameterSpec ivParams = (IvParameterSpec) spec;
					// For GCM a plain IV goes through GcmParamWriter rather than the "iv" entry.
					final boolean isGcm = "GCM".equals(mode2);
					byte[] iv = ivParams.getIV();
					if (isGcm) {
						GcmParamWriter.setIv(params, iv);
					} else {
						params.set("iv", iv);
					}
				} else if (spec instanceof CCMParameterSpec) {
					params.set("iv", ((CCMParameterSpec) spec).convertToIV());
				} else if (spec instanceof GCMParameterSpec) {
					final GCMParameterSpec gcmParams = (GCMParameterSpec) spec;
					final int tagLength = gcmParams.getTagLength();
					final long saved = gcmParams.getAuthenticatedDataLength();
					final byte[] iv = gcmParams.getInitializationVector();
					final boolean isPartialIv = gcmParams.isPartialIv();
					// All four GCM values, including the partial-IV flag, are written by
					// GcmParamWriter.
					GcmParamWriter.setParams(params, tagLength, saved, iv, isPartialIv);
				} else if (spec instanceof XTSParameterSpec) {
					params.set("iv", ((XTSParameterSpec) spec).convertToIV());
				} else if (GcmParameterSpecs.isGcmSpecClass(spec.getClass())) {
					int tagLength = GcmParameterSpecs.getTagLength(spec);
					byte[] iv = GcmParameterSpecs.getIv(spec);
					GcmParamWriter.setParams(params, tagLength, -1L, iv, false);
				} else {
					// BPS is checked last; any other spec type is rejected with its class name.
					if (!(spec instanceof BPSParameterSpec)) {
						throw new InvalidAlgorithmParameterException("Unsupported parameter spec: " + spec.getClass().getName());
					}
					params.set("iv", ((BPSParameterSpec) spec).convertToIV());
				}
			}
			return params;
		}
	}

	@Override
	public String getTransformation() {
		// With the defaults this yields "AES/ECB/PKCS5Pad"; padding is stored in the library's
		// short form, not the JCE name.
		return this.algorithm + "/" + mode2 + "/" + padding;
	}

	public byte[] generateIv(SecureRandom random) {
		// A GCM IV is always AES_BLOCK_SIZE (16) bytes; other modes use one block, for example 8
		// bytes for DES.
		if (mode2.equals("GCM")) {
			byte[] iv = new byte[AES_BLOCK_SIZE];
			random.nextBytes(iv);
			return iv;
		} else {
			byte[] iv = new byte[engineGetBlockSize()];
			random.nextBytes(iv);
			return iv;
		}
	}

	public abstract int defaultBlockSize();

	@Override
	public final int engineGetBlockSize() {
		// Before engineSetPadding builds a cipher, the subclass default is returned.
		return this.cipher != null ? this.cipher.getBlockSize() : defaultBlockSize();
	}

	@Override
	public AlgorithmParameters engineGetParameters() {
		AlgorithmParameters params;
		try {
			byte[] iv = engineGetIV();
			// A null IV gives null parameters; a failed lookup or an IllegalStateException also
			// yields null.
			if (iv == null) {
				return null;
			}

			params = AlgorithmParameters.getInstance("IV", ProviderResolver.resolve(provider, implementations));
			params.init(new IvParameterSpec(iv));

		} catch (NoSuchAlgorithmException | InvalidParameterSpecException | IllegalStateException ex) {
			return null;
		}
		return params;
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameters params, java.security.SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
		try {
			// Only an IvParameterSpec is extracted; parameters that cannot yield one are reported
			// as InvalidAlgorithmParameterException.
			engineInit(opmode, key, (params == null ? null : params.getParameterSpec(IvParameterSpec.class)), random);
		} catch (InvalidParameterSpecException ex) {
			throw new InvalidAlgorithmParameterException("Invalid Algorithm Parameters.");
		}
	}

	@Override
	public void engineSetMode(String modeName) throws NoSuchAlgorithmException {
		mode2 = modeName;
		// Short names and ciphertext-stealing names such as "CBC_CS1" are checked against
		// VALID_MODES; longer names are parsed for a feedback size.
		if (modeName.length() <= 3 || modeName.indexOf("_CS") >= 0) {
			validateMode();
		} else {
			// Feedback modes carry their size in the name, e.g. "CFB8" or "CFB-8".
			String feedbackSize;
			String modeString;
			// "CFB-8" splits at the dash into "CFB" and "8"; "CFB8" has no dash, so its first
			// three characters are the mode and the rest is the size.
			String[] split = modeName.split("-");
			if (split.length > 1) {
				modeString = split[0];
				feedbackSize = split[1];
			} else {
				modeString = modeName.substring(0, 3);
				feedbackSize = modeName.substring(3);
			}
			modeName = resolveFeedbackMode(feedbackSize, modeString);
			mode2 = modeName;
		}
		gcm = "GCM".equals(modeName);
	}

	@Override
	public void engineSetPadding(String paddingString) throws NoSuchPaddingException {
		String newPadName;
		// Any name starting with "nopad" maps to "NoPad", and "PKCS5Padding" and "ISO10126Padding"
		// map to their short forms. Anything else throws before the padding field changes.
		if (paddingString.toLowerCase().startsWith("nopad")) {
			newPadName = "NoPad";
		} else if (paddingString.equalsIgnoreCase("PKCS5Padding")) {
			newPadName = PKCS5_PADDING_NAME;
		} else {
			if (!paddingString.equalsIgnoreCase("ISO10126Padding")) {
				throw new NoSuchPaddingException("Invalid padding.");
			}

			newPadName = "ISO10126Pad";
		}

		padding = newPadName;

		// The cipher is rebuilt on every padding change. A known module is reused; otherwise the
		// factory picks one and the module is recorded for later calls.
		try {
			if (module != null) {
				cipher = module.newSymmetricCipher(getTransformation());
			} else {
				CryptoModule[] modules = new CryptoModule[1];
				cipher = CipherFactory.newSymmetricCipher(getTransformation(), provider, implementations, modules);
				module = modules[0];
			}
			if (gcm) {
				cipher = new GcmCipherAdapter((SymmCipher) cipher);
			}

		} catch (com.rsa.crypto.NoSuchAlgorithmException ex) {
			// An unknown combined transformation from the library is reported as a padding error.
			throw new NoSuchPaddingException(ex.getMessage());
		}
	}

	@Override
	public void engineUpdateAAD(byte[] aad, int offset, int length) {
		// For GCM this reaches the GcmCipherAdapter installed by engineSetPadding.
		cipher.updateAAD(aad, offset, length);
	}

	public static final class AesCipher extends SymmetricCipherBase {

		/**
		 * Only AES accepts a module from the caller; the DES variants pass null, so their module
		 * comes from the factory when the padding is set.
		 */
		public AesCipher(ProviderContext providerContext, List<Capability> capabilities, CryptoModule module) {
			super("AES", providerContext, capabilities, module);
		}

		@Override
		public int defaultBlockSize() {
			return AES_BLOCK_SIZE;
		}
	}

	public static final class DesCipher extends SymmetricCipherBase {

		public DesCipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("DES", providerContext, capabilities, null);
		}

		@Override
		public int defaultBlockSize() {
			return DES_BLOCK_SIZE;
		}
	}


	public static final class DesedeCipher extends SymmetricCipherBase {

		public DesedeCipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("DESede", providerContext, capabilities, null);
		}

		@Override
		public int defaultBlockSize() {
			return DES_BLOCK_SIZE;
		}
	}

	public static final class DesxCipher extends SymmetricCipherBase {

		public DesxCipher(ProviderContext providerContext, List<Capability> capabilities) {
			super("DESX", providerContext, capabilities, null);
		}

		@Override
		public int defaultBlockSize() {
			return DES_BLOCK_SIZE;
		}
	}

	/**
	 * Block sizes are in bytes.
	 */
	public static final int AES_BLOCK_SIZE = 16;
	public static final int DES_BLOCK_SIZE = 8;
	private static final int BLOCK_SIZE_BYTES = 16;
}
