/*
 * Singleton that reads token records from a store and turns them into one-time passcodes or
 * transaction signatures. getOtp checks the PIN against the token's type and algorithm and works
 * out the seconds left in the current interval. For algorithm 4 it delegates to TokenCalculator;
 * otherwise computePasscode builds a time-based code and combines it with the PIN. The signing
 * methods check input sizes, require algorithm 4, delegate to TokenCalculator, and the two
 * single-signature methods write the record back to the store. Every store read goes through
 * getToken, so tokenStore must be assigned before any token call, and calculator faults are
 * translated into library exceptions.
 */
package com.rsa.securidlib;

import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.DatabaseException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.InvalidPinException;
import com.rsa.securidlib.exceptions.InvalidPinLengthException;
import com.rsa.securidlib.exceptions.InvalidTdpLengthException;
import com.rsa.securidlib.exceptions.InvalidTokenOperationException;
import com.rsa.securidlib.exceptions.InvalidTxDataLengthException;
import com.rsa.securidlib.exceptions.SecurIDLibException;
import com.rsa.securidlib.exceptions.TokenNotFoundException;
import com.rsa.securidlib.exceptions.TransactionSigningException;
import com.rsa.securidlib.otp.OtpClock;
import com.rsa.securidlib.otp.OtpGenerator;
import com.rsa.securidlib.otp.SerialParser;
import com.rsa.securidlib.otp.TokenCalculator;
import com.rsa.securidlib.otp.faults.CryptoInitFault;
import com.rsa.securidlib.otp.faults.DecryptFault;
import com.rsa.securidlib.otp.faults.InvalidParameterFault;
import com.rsa.securidlib.otp.faults.SigningFault;
import com.rsa.securidlib.otp.faults.TransactionFault;
import com.rsa.securidlib.tokenstorage.TokenMetadata;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.tokenstorage.TokenStore2;
import com.rsa.securidlib.txsigning.SigningCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Singleton that manages tokens and computes OTPs and transaction signatures.
 * 
*/
public final class SecurIdManager {
	/**
	 * Constant to hold logging tag
	 */
	private static final String logTag = "com.rsa.securidlib.q";

	/**
	* The instance of SecurIdManager.
	**/
	private static SecurIdManager instance = null;
	/**
	 * Stays null until assigned from outside; checkDatabase and saveToken throw DatabaseException
	 * while it is null.
	 */
	public TokenStore2 tokenStore = null;

	  private CtfCryptoContext engine = null;
	  /**
	   * Shared by every call on the singleton and reset on each use; computePasscode is
	   * synchronized so two callers cannot interleave its setTime, refresh and setInterval steps.
	   */
	  private OtpClock clock = new OtpClock();

	/**
	 * Private constructor for singleton pattern.
	 */
	private SecurIdManager() {
	}

	/**
	 * Checks if transaction signing is supported.
	 * 
	 * @param tokenData
	 *            Data for the requested token.
	 * @throws TransactionSigningException
	 *             when the algorithm is not supported.
	 **/
	public static void checkSigningSupported(TokenRecord tokenData) throws TransactionSigningException {
		// A null record is rejected before its metadata is read.
		if (tokenData == null) {
			throw new TransactionSigningException("invalid token data");
		}
		int algId = tokenData.metadata.getAlgorithm();
		// Only algorithm 4 can sign; generateSignature, generateSignatureForTdp and
		// generateSignatureMap all call this before building a TokenCalculator.
		if (algId != 4) {
			throw new TransactionSigningException("transaction signing not supported");
		}
	}

	/**
	 * Get the instance of the Token Manager.
	 *
	 * @return An instance of TokenManager.
	 */
	public static synchronized SecurIdManager getInstance() {
		// Lazy creation; the synchronized modifier keeps two threads from each creating their own
		// instance.
		if (instance == null) {
			instance = new SecurIdManager();
		}
		return instance;
	}

	/**
	 * Accepts only ASCII digits and upper- and lower-case letters; an empty array passes because
	 * the loop never runs.
	 */
	private static boolean isAlphanumeric(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			if (!(data[i] >= 0x30 && data[i] <= 0x39) && !(data[i] >= 0x61 && data[i] <= 0x7A)
					&& !(data[i] >= 0x41 && data[i] <= 0x5A)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each calculator fault is mapped to the matching library exception; any other exception
	 * propagates unchanged.
	 */
	private static String computeShortOtp(TokenCalculator sidCToken, long time, byte[] pin)
			throws CryptoInitializationException, DecryptFailException, InvalidParameterException,
			TransactionSigningException {
		if (pin != null) {
			{
				String pinLen = "computeShortOtp pin length = ";
				pinLen = pinLen + pin.length;
			}
		}
		{
			String isNormal = "computeShortOtp sidCToken is normal = ";
			isNormal = isNormal + sidCToken.isNormal();
		}
		try {
			return sidCToken.computeShortOtp(time, pin);
		} catch (SigningFault e) {
			throw new TransactionSigningException();
		} catch (CryptoInitFault e) {
			throw new CryptoInitializationException();
		} catch (DecryptFault e) {
			throw new DecryptFailException();
		} catch (InvalidParameterFault e) {
			throw new InvalidParameterException();
		}
	}

	/**
	 * Fills a fresh OtpGenerator from the metadata, generates the code windowOffset intervals past
	 * now, splits it into single digits and combines it with the PIN according to the token type.
	 * The digit count must be 4 to 8, the interval 10 to 86400 seconds and the serial number
	 * non-null; these raise IllegalArgumentException rather than library exceptions.
	 */
	private synchronized String computePasscode(ByteZeroizer seed, TokenMetadata meta, ByteZeroizer pin, int windowOffset, long now)
			throws DecryptFailException, InvalidParameterException {
		if (seed == null || meta == null || pin == null) {
			throw new InvalidParameterException();
		}

		OtpGenerator handle = new OtpGenerator();
		// Fill the handle with the token metadata
		int digits = meta.getLength();
		// Holds one value from 0 to 9 per display digit and is later changed in place by addPin.
		int[] digitsList = new int[digits];

		if (!(4 <= digits && digits <= 8)) {
			throw new IllegalArgumentException("display digits out of range");
		}

		handle.numDigits = digits;

		byte[] pinData = pin.getBytes();
		// If pin length is greater than primary code length
		// and the token is a pinpad token take only primary code length
		// number of characters from the end of pin
		byte[] apin = null;
		// For type 33 only the last digits characters of a longer PIN are kept, e.g. PIN 123456
		// with 4 digits gives 3456; this guarantees addPin never runs past the start of the code.
		// Every other case copies the whole PIN.
		if (pinData.length > digits && meta.getType() == 33) {
			apin = new byte[digits];
			System.arraycopy(pinData, pinData.length - digits, apin, 0, digits);
		} else {
			apin = new byte[pinData.length];
			System.arraycopy(pinData, 0, apin, 0, pinData.length);
		}

		// The getBytes copy is wiped at once; apin is then the only PIN copy and is wiped after
		// the passcode is assembled.
		ByteZeroizer.zeroize(pinData);

		int timeSeconds = meta.getInterval();
		// The interval is checked again here, independently of the positive-interval check in
		// getOtp.
		if (!(10 <= timeSeconds && timeSeconds <= 86400)) {
			throw new IllegalArgumentException("interval out of range");
		}

		handle.timeStepSize = timeSeconds;

		// store the pin
		handle.pinnedSeed = new ByteZeroizer(apin);

		// default offset to 0
		handle.offset = 0;

		// Copy in the current time
		this.clock.setTime(now);
		// Order matters: the clock is set to the requested time, refreshed, and given the token
		// interval before the generator is attached to it.
		this.clock.refresh();
		this.clock.setInterval(meta.getInterval());
		handle.setClock(this.clock);
		handle.setMode(1);
		handle.timeWindowMode = true;

		// Copy in the local serial number
		String serialNum = meta.getSerialNumber();
		if (serialNum == null) {
			throw new IllegalArgumentException("a valid string is required");
		}
		handle.serialNumber = serialNum;
		// The parsed serial is stored alongside the raw string; both are set before the seed and
		// generate call.
		handle.encodedSerial = SerialParser.parse(serialNum, 4, 1);

		// Mark the counter as invalid (-1)
		handle.counter = -1;

		byte[] seedData = seed.getBytes();
		{
			boolean hasSeed = seedData != null;
			String haseedStr = "getPasscode seedData is not null = ";
			haseedStr = haseedStr + hasSeed;
		}

		// The seed is handed to the generator and the local byte copy is wiped straight after.
		handle.setSimpleSeed(seedData);
		ByteZeroizer.zeroize(seedData);

		// Each character is turned into its numeric value by subtracting '0'. A result longer than
		// digits characters would overflow digitsList; a shorter one leaves the remaining entries
		// at 0.
		String result = handle.generate(windowOffset).toString();

		byte[] resultBytes = result.getBytes();
		for (int i = 0; i < resultBytes.length; i++) {
			digitsList[i] = resultBytes[i] - 0x30;
		}

		StringBuffer passcode = new StringBuffer();
		// Type 33 adds the PIN into the code digits; type 31 prepends the PIN text unless every
		// character is '0', e.g. PIN 1234 and code 567890 give 1234567890, while PIN 0000 gives
		// 567890. Other types return the code alone.
		if (meta.getType() == 33) {
			addPin(apin, digitsList);
		} else if (meta.getType() == 31) {
			// Prepends the pin unless it is all zeros
			int index = 0;
			boolean belivesPinIsAlpha = false;
			while (index < apin.length) {
				if (apin[index] != '0') {
					belivesPinIsAlpha = true;
					break;
				}
				index++;
			}

			if (belivesPinIsAlpha) {
				String apinStr = new String(apin);
				passcode.append(apinStr);
			}

		}
		// The PIN copy is wiped before the code digits are appended.
		ByteZeroizer.zeroize(apin);

		// Adds the tokencode
		for (int Itr = 0; Itr < digits; Itr++) {
			// Set the digits of primary code in output string
			passcode.append(digitsList[Itr]);
		}
		return passcode.toString();
	}

	/**
	 * Both null and zero-length strings raise InvalidParameterException.
	 */
	public static void requireNonEmpty(String value) throws InvalidParameterException {

		if (value == null || value.length() == 0) {
			// block empties
			throw new InvalidParameterException();
		}
	}

	/**
	 * Aligns the last PIN character with the last code digit and adds them pairwise modulo 10,
	 * with no carry, moving left. E.g. code 123456 and PIN 9876 give 3+9, 4+8, 5+7 and 6+6, all 2
	 * after the modulo, so the code becomes 122222. The PIN must not be longer than the code,
	 * which computePasscode ensures for type 33; an empty PIN leaves the code as it is.
	 */
	private static void addPin(byte[] pinData, int[] primaryCodeToDisplay) {
		{
			String start = "addPin start ";
			start = start + pinData.length;
		}
		if (pinData.length > 0) {
			int digIndx = pinData.length - 1;
			int ix = primaryCodeToDisplay.length - 1;
			while (digIndx >= 0) {
				// CAVEAT: We assume that PIN digits between 0 to 9
				int num = ((char) pinData[digIndx]) - '0';
				primaryCodeToDisplay[ix] = (byte) ((primaryCodeToDisplay[ix] + num) % 10);
				digIndx--;
				ix--;
			}
		}
	}

	/**
	 * Accepts only ASCII digits; an empty array passes.
	 */
	private static boolean isNumeric(byte[] byteData) {
		for (int i = 0; i < byteData.length; i++) {
			if (!((byteData[i] >= 0x30 && byteData[i] <= 0x39))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Fault mapping matches signTransaction; a CryptoInitFault is not caught here.
	 */
	private static byte[] signTdp(TokenCalculator sidCToken, String pin, SigningCallback callback)
			throws DecryptFailException, InvalidParameterException, TransactionSigningException {

		try {
			return sidCToken.signTdp(pin, callback);
		} catch (SigningFault e) {
			throw new TransactionSigningException();
		} catch (InvalidParameterFault e) {
			throw new InvalidParameterException();
		} catch (DecryptFault e) {
			throw new DecryptFailException();
		}
	}

	private static byte[] signTransaction(TokenCalculator sidCToken, byte[] txData, String pin)
			throws DecryptFailException, InvalidParameterException, TransactionSigningException {
		try {
			return sidCToken.signTransaction(txData, pin);
		} catch (SigningFault e) {
			throw new TransactionSigningException();
		} catch (InvalidParameterFault e) {
			throw new InvalidParameterException();
		} catch (DecryptFault e) {
			throw new DecryptFailException();
		}
	}

	/**
	 * Only TokenNotFoundException maps to false; DatabaseException, InvalidParameterException and
	 * the others from getToken propagate.
	 */
	public final boolean tokenExists(String tokenId)
			throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException {

		boolean tokenExists = false;
		try {
			getToken(tokenId);
			tokenExists = true;
		} catch (TokenNotFoundException e) {
			tokenExists = false;
		}
		return tokenExists;
	}

	/**
	 * Checks the store before the id, so a missing store is reported even for an empty id.
	 */
	public final TokenRecord getToken(String tokenId) throws CryptoInitializationException, DatabaseException,
			DecryptFailException, InvalidParameterException, TokenNotFoundException {
		checkDatabase();
		// requires non-null parameters
		requireNonEmpty(tokenId);

		// get from the token store
		return tokenStore.get(tokenId);

	}

	/**
	 * Validates the id before the store, the reverse of getToken, which then repeats both checks.
	 */
	public final TokenMetadata getTokenMetadata(String tokenId) throws CryptoInitializationException, DatabaseException,
			DecryptFailException, InvalidParameterException, TokenNotFoundException {
		requireNonEmpty(tokenId);
		checkDatabase();
		TokenRecord tr = getToken(tokenId);
		return tr.metadata;
	}

	public final void checkDatabase() throws DatabaseException {
		if (tokenStore == null) {
			throw new DatabaseException();
		}
	}

	/**
	 * Returns an Otp holding the passcode and the seconds left in the interval that contains
	 * timeInMillis. With peekAhead the code is for the next interval, while timeRemaining still
	 * refers to the current one.
	 */
	public final Otp getOtp(String tokenId, ByteZeroizer centerPin, long timeInMillis, boolean peekAhead)
			throws SecurIDLibException {
		// verify token id isn't null.
		if (tokenId == null) {
			// An empty id gets past this check and is rejected later by requireNonEmpty inside
			// getToken.
			throw new InvalidParameterException();
		}
		// verify timeInMillis isn't negative
		if (timeInMillis < 0) {
			throw new InvalidParameterException();
		}

		// get the pin value
		byte[] pinData = centerPin.getBytes();
		Otp otp;

		// load any mutable token data
		TokenRecord tmr = this.getToken(tokenId);

		// Also covers a store that returns null instead of throwing TokenNotFoundException.
		if (tmr == null) {
			throw new TokenNotFoundException();
		}

		// check the token metadata
		TokenMetadata metadata = tmr.metadata;

		// verify the pin is within limits
		boolean nullPin = (pinData == null);
		// A non-empty PIN under 4 bytes is rejected for every algorithm, as is one over 64 bytes
		// for algorithm 4 or over 8 bytes for algorithm 1. An empty PIN passes all three checks,
		// e.g. a 9-byte PIN fails only for algorithm 1.
		boolean pindll = (!nullPin && (pinData.length > 0) && (pinData.length < 4));
		boolean pinapi = (!nullPin && (metadata.getAlgorithm() == 4) && (pinData.length > 64));
		boolean pinaes = (!nullPin && (metadata.getAlgorithm() == 1) && (pinData.length > 8));
		{
			String pinstr = "getOtp nullPin";
			pinstr = pinstr + nullPin + " ; " + pindll + " ; " + pinapi + " ; " + pinaes;
		}
		if (pindll || pinapi || pinaes) {
			throw new InvalidPinLengthException();
		}

		// we need to do more validation of the pin after the pin
		// length constraints are determined for the given card type
		final int type = metadata.getType();
		// Types 31 and 33 need a PIN object; a null PIN is allowed for all other types.
		if (nullPin && (type == 31 || type == 33)) {
			throw new InvalidPinException();
		}
		// pin compaibility
		if (type == 33) {
			// For type 33, algorithm 4 allows letters and digits, algorithm 1 allows digits only,
			// and other algorithms skip the character check. Type 31 always needs letters or
			// digits, and other types are not checked.
			boolean mag12AES = (metadata.getAlgorithm() == 4);
			if (1 == (mag12AES ? 1 : 0)) {
				if (!isAlphanumeric(pinData)) {
					// blocked condition for safety
					ByteZeroizer.zeroize(pinData);
					throw new InvalidPinException();
				}
			} else {
				boolean mag12API = (metadata.getAlgorithm() == 1);
				if (1 == (mag12API ? 1 : 0)) {
					if (!isNumeric(pinData)) {
						// blocked condition for safety
						ByteZeroizer.zeroize(pinData);
						throw new InvalidPinException();
					}
				}
			}
		} else if (type == 31) {
			if (!isAlphanumeric(pinData)) {
				// blocked condition for safety
				ByteZeroizer.zeroize(pinData);
				throw new InvalidPinException();
			}
		}

		// compute the remaining time
		int interval = metadata.getInterval();
		// Guards the modulo below against division by zero.
		if (interval <= 0) {
			throw new InvalidParameterException();
		}

		// Seconds into the UTC day modulo the interval give the elapsed part, e.g. 3,725,000 ms is
		// 3725 s, and 3725 % 60 = 5, so 55 seconds remain. Exactly on a boundary the result is the
		// full interval, so the range is 1 to interval.
		long timeOfDay = timeInMillis % 86400000L;
		int timeRemaining = (int) (timeOfDay / 1000) % interval;
		timeRemaining = interval - timeRemaining;

		// now grab the seed
		ByteZeroizer seed = tmr.rootSeed;

		// we know the algorithm type, choose the computation
		// 1. short transaction signature if algorithm type 4
		if (4 == metadata.getAlgorithm()) {
			// adjust the timeInMillis
			timeInMillis += ((peekAhead ? 1l : 0l) * ((long) metadata.getInterval()) * 1000l);
			// With peekAhead, timeInMillis was just moved forward one interval, e.g. 60,000 ms for
			// a 60-second token; timeRemaining was computed beforehand and stays unchanged.
			TokenCalculator sidCToken = new TokenCalculator(tmr);
			metadata.getInterval();

			// get the short signature and add to pin
			try {
				String shortOtp;
				// FOB case
				if (31 == type) {
					// Type 31 computes the code with an empty PIN and then prefixes the PIN text;
					// every other type passes the PIN into the calculation.
					byte[] noPin = new byte[0];
					String output = computeShortOtp(sidCToken, timeInMillis, noPin);
					shortOtp = new String(pinData) + output;
					// pinned
				} else {
					// PINPAD case
					shortOtp = computeShortOtp(sidCToken, timeInMillis, pinData);
				}
				// generate the final OTP
				otp = new Otp(shortOtp, timeRemaining);
			} catch (Exception e) {
				// Any failure in this block, including the specific library exceptions raised by
				// computeShortOtp, surfaces as a plain SecurIDLibException.
				throw new SecurIDLibException();
			}

		} else {
			// computing passcode concatenates passcode with pin in FOB or pinned
			// in pinpad mode depending on token type
			int window = (peekAhead ? 1 : 0);
			// Here time is not shifted; the look-ahead is passed as a window offset of 1 to the
			// generator instead.
			String passcode = computePasscode(seed, metadata, centerPin, window, timeInMillis);
			// generate the final OTP
			otp = new Otp(passcode, timeRemaining);
		}
		// wipe the seed
		seed.wipe();
		// wipe the PIN data
		ByteZeroizer.zeroize(pinData);
		return otp;
	}

	/**
	 * Input limits are applied in this order: non-empty id and data, a non-null PIN of length 0 or
	 * 4 to 64, a UTF-8 form of at most 256 bytes, and data of at most 2048 bytes. Only then is the
	 * token loaded, checked for algorithm 4 and signed.
	 */
	public final TransactionSignature generateSignature(String tokenId, ByteZeroizer pin, byte[] transactionData)
			throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException,
			TokenNotFoundException, TransactionSigningException {

		if (tokenId == null || transactionData == null || tokenId.length() <= 0 || transactionData.length <= 0) {
			throw new InvalidParameterException();
		}

		byte[] pinData = pin.getBytes();
		if (pinData == null) {
			throw new InvalidParameterException();
		} else if (pinData.length > 0 && pinData.length < 4) {
			{
				String length = "generateSignature InvalidPinLengthException pinData.length min";
				length = length + pinData.length;
			}
			throw new InvalidPinLengthException();
		} else if (pinData.length > 64) {
			{
				String length = "generateSignature InvalidPinLengthException pinData.length max";
				length = length + pinData.length;
			}
			throw new InvalidPinLengthException();
		}
		String str;
		try {
			// Only the length check uses pin.toString(); the signing call later builds its string
			// from pinData.
			str = pin.toString();
			byte[] pinBytes = str.getBytes("UTF-8");
			if (pinBytes.length > 256) {
				throw new InvalidPinException();
			}

		} catch (UnsupportedEncodingException e) {
			throw new InvalidPinException();
		}

		// The size limit is checked before the token is loaded, so oversized data fails even for
		// an unknown id.
		if (transactionData.length > 2048) {
			throw new InvalidTxDataLengthException();
		}

		TokenRecord token = getToken(tokenId);
		checkSigningSupported(token);
		TokenCalculator sidCToken = new TokenCalculator(token);
		byte[] digest = signTransaction(sidCToken, transactionData, new String(pinData));
		// The record is stored again after signing and before the signature is returned.
		tokenStore.update(tokenId, token);
		return new TransactionSignature(digest);
	}

	/**
	 * PIN rules match generateSignature, but the display amount may reach 4096 bytes and there is
	 * no 256-byte cap. The callback gets the calculator and is prepared and started, in that
	 * order, before signTdp runs.
	 */
	public final TransactionSignature generateSignatureForTdp(String tokenId, ByteZeroizer pin, byte[] displayAmount,
			SigningCallback callback)
			throws DecryptFailException, InvalidParameterException, TokenNotFoundException, TransactionSigningException {

		if (tokenId == null || displayAmount == null || tokenId.length() <= 0 || displayAmount.length <= 0) {
			throw new InvalidParameterException();
		}

		byte[] pinData = pin.getBytes();
		if (pinData == null) {
			throw new InvalidParameterException();
		} else if (pinData.length > 0 && pinData.length < 4) {
			{
				String length = "generateSignatureForTdp InvalidPinLengthException = ";
				length = length + pinData.length;
			}
			throw new InvalidPinLengthException();
		} else if (pinData.length > 64) {
			{
				String length = "generateSignatureForTdp InvalidPinLengthException = ";
				length = length + pinData.length;
			}
			throw new InvalidPinLengthException();
		}
		try {
			// Only the encoding is tried; the resulting bytes are not used or measured.
			pin.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new InvalidPinException();
		}

		if (displayAmount.length > 4096) {
			throw new InvalidTdpLengthException();
		}

		try {
			TokenRecord token = getToken(tokenId);
			checkSigningSupported(token);
			TokenCalculator sidCToken = new TokenCalculator(token);

			callback.setCalculator(sidCToken);
			callback.prepare();
			callback.start();
			byte[] longSignature = signTdp(sidCToken, new String(pinData), callback);
			{
				boolean longSigNotNul = longSignature != null;
				String longSig = "generateSignatureForTdp longSignature = ";
				longSig = longSig + longSigNotNul;
			}

			tokenStore.update(tokenId, token);
			return new TransactionSignature(longSignature);

		} catch (TokenNotFoundException e1) {
			// Inside the try only TokenNotFoundException keeps its type; every other exception,
			// including DatabaseException and DecryptFailException, becomes a
			// TransactionSigningException that carries the original message.
			throw new TokenNotFoundException();
		} catch (Exception e1) {
			throw new TransactionSigningException("Error signing TDP: " + e1.getMessage());
		}
	}

	/**
	 * No local argument checks; getToken rejects a null or empty id, and transactionData and
	 * callback are passed straight to the calculator.
	 */
	public final HashMap<String, byte[]> generateSignatureMap(String tokenId, byte[] transactionData,
			SigningCallback callback)
			throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException,
			InvalidTokenOperationException, TokenNotFoundException, TransactionSigningException {

		HashMap<String, byte[]> map = null;
		try {
			TokenRecord token = getToken(tokenId);
			TokenMetadata metadata = token.metadata;
			// A non-4 algorithm is reported as InvalidTokenOperationException here, so
			// checkSigningSupported below only sees algorithm 4.
			if (metadata.getAlgorithm() != 4) {
				throw new InvalidTokenOperationException();
			}
			checkSigningSupported(token);
			TokenCalculator sidCToken = new TokenCalculator(token);
			// The calculator's map is returned as is, and the record is not written back, unlike
			// in the other two signing methods.
			map = sidCToken.signTransactionMap(transactionData, callback);

		} catch (InvalidParameterFault e) {
			throw new InvalidParameterException();
		} catch (TransactionFault e1) {
			throw new TransactionSigningException(e1.getMessage());
		}
		return map;
	}

	/**
	 * Requires the store to be present before the token is checked for null, so a missing store
	 * takes precedence.
	 */
	public final void saveToken(TokenRecord token)
			throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException {

		if (this.tokenStore == null) {
			throw new DatabaseException();
		}

		if (token == null) {
			throw new InvalidParameterException();
		}

		this.tokenStore.save(token);
	}

}
