package com.rsa.securidlib.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rsa.securidlib.android.security.TokenHasher;
import com.rsa.securidlib.android.support.Base64Codec;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.crypto.engine.CryptoEngine;
import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.SerializationException;
import com.rsa.securidlib.tokenstorage.TokenRecord;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

public class TokenRowMapper {

	private static final String TAG = "com.rsa.securidlib.android.v.l";

	private DatabaseKeyManager keyManager;

	public TokenRowMapper(Context context, DatabaseKeyManager keyManager) {
		if (context == null) {
			throw new InvalidParameterException();
		}
		this.keyManager = keyManager;
	}

	/*
	 * Compute the hash of a token from its serialized data and its encrypted root seed,
	 * keyed with the database key.
	 */
	private byte[] computeTokenHash(TokenRecord tokenTransport, byte[] contentNoTokenKeySerial)
			throws CryptoInitializationException,
			InvalidParameterException {
		byte[] computedToken;
		if (tokenTransport == null || contentNoTokenKeySerial == null) {
			throw new InvalidParameterException();
		}

		// compute the hash
		TokenHasher tokenHash;
		byte[] dbKey = keyManager.getActiveKey(); 
		tokenHash = new TokenHasher(dbKey);
		try {
			tokenHash.update(tokenTransport.metadata.serialize());
		}
		
		catch (SerializationException se) {
			throw new InvalidParameterException();
		}

		tokenHash.update(contentNoTokenKeySerial);

		ByteZeroizer.zeroizeQuietly(dbKey);
		computedToken = tokenHash.digest();

		return computedToken;
	}

	/**
	 * Retrieves all rows specified by the select query and parses the table columns into a list of
	 * all the tokenRecords represented.
	 * 
	 * @param selectMethodStatement
	 *        Variables needed to make a call to the database.
	 * @return A vector of all the tokenRecords pulled from the database table
	 * @throws InvalidParameterException
	 */
	public final Vector<TokenRecord> readAllTokens(Cursor selectMethodStatement)
			throws CryptoInitializationException, DecryptFailException, InvalidParameterException {
		if (selectMethodStatement == null || selectMethodStatement.getCount() == 0) {
			throw new InvalidParameterException();
		}

		selectMethodStatement.moveToFirst();
		Vector<TokenRecord> tokens = new Vector<TokenRecord>();

		do {
			tokens.add(convertRowSetToToken(selectMethodStatement));
		} while (selectMethodStatement.moveToNext());

		return tokens;
	}

	/**
	 * Read the current row in this cursor, and map the data in the cursor to a TokenRecord instance.
	 * 
	 * @param rowSet
	 *        Rowset from a token database cursor.
	 * @return An instance of the token read from the row in the table from the database.
	 * @throws InvalidParameterException
	 */
	public final TokenRecord convertRowSetToToken(Cursor rowSet)
			throws CryptoInitializationException, DecryptFailException, InvalidParameterException {

		TokenRecord tokenTransport;

		if (rowSet == null || rowSet.getCount() == 0 || rowSet.isBeforeFirst() || rowSet.isAfterLast()) {
			throw new InvalidParameterException();
		}

		// Read fields from the row the cursor is positioned on.
		String nickname = rowSet.isNull(TokenColumn.NICKNAME.columnIndex) ? null : rowSet.getString(TokenColumn.NICKNAME.columnIndex);
		String serialNumber = rowSet.isNull(TokenColumn.SERIAL_NUMBER.columnIndex) ? null : rowSet.getString(TokenColumn.SERIAL_NUMBER.columnIndex);
		long expiredDate = rowSet.isNull(TokenColumn.EXPIRATION_DATE.columnIndex) ? 0 : rowSet.getLong(TokenColumn.EXPIRATION_DATE.columnIndex);
		int pinType = rowSet.isNull(TokenColumn.PIN_TYPE.columnIndex) ? 0 : rowSet.getInt(TokenColumn.PIN_TYPE.columnIndex);
		int prnPeriod = rowSet.isNull(TokenColumn.PRN_PERIOD.columnIndex) ? 0 : rowSet.getInt(TokenColumn.PRN_PERIOD.columnIndex);
		int prnLength = rowSet.isNull(TokenColumn.PRN_LENGTH.columnIndex) ? 0 : rowSet.getInt(TokenColumn.PRN_LENGTH.columnIndex);
		byte[] dbKey = this.keyManager.getActiveKey();
		ByteZeroizer rootSeed = null;
		byte[] rootSeedEnc = null;
		if (!rowSet.isNull(TokenColumn.ROOT_SEED.columnIndex)) {
			rootSeedEnc = rowSet.getBlob(TokenColumn.ROOT_SEED.columnIndex);
			byte[] rootSeedClr = CryptoEngine.getInstance().decrypt(rootSeedEnc, dbKey);
			rootSeed = new ByteZeroizer(rootSeedClr);
		}

		int oTPMode = rowSet.isNull(TokenColumn.OTP_MODE.columnIndex) ? 0 : rowSet.getInt(TokenColumn.OTP_MODE.columnIndex);

		String deviceBindingData = null;
		if (!rowSet.isNull(TokenColumn.DEVICE_BINDING_DATA.columnIndex)) {
			deviceBindingData = rowSet.getString(TokenColumn.DEVICE_BINDING_DATA.columnIndex);

			if ((deviceBindingData != null) && (deviceBindingData.length() > 0)) {
				try {
					byte[] deviceBindingDataClrBytes = null;
					try {
						byte [] deviceBindingDataEncBytes  = Base64Codec.decode(deviceBindingData);
						
						deviceBindingDataClrBytes = CryptoEngine.getInstance().decrypt(deviceBindingDataEncBytes, dbKey);

						deviceBindingData = new String(deviceBindingDataClrBytes, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} catch (DecryptFailException dfe) {
				}
			}
		}



		ByteZeroizer.zeroizeQuietly(dbKey);
		dbKey = null;

		byte[] tokenHashInDB = null;

		if (!rowSet.isNull(TokenColumn.TOKEN_HASH.columnIndex)) {
			tokenHashInDB = rowSet.getBlob(TokenColumn.TOKEN_HASH.columnIndex);
		}

		int algorithm = (!rowSet.isNull(TokenColumn.ALGORITHM.columnIndex) ? rowSet.getInt(TokenColumn.ALGORITHM.columnIndex) : -1);
		int maxTxCount = (!rowSet.isNull(TokenColumn.MAX_TXCOUNT.columnIndex) ? rowSet.getInt(TokenColumn.MAX_TXCOUNT.columnIndex) : -1);
		int SigCount = (!rowSet.isNull(TokenColumn.SIGNATURE_COUNT.columnIndex) ? rowSet.getInt(TokenColumn.SIGNATURE_COUNT.columnIndex) : -1);
		long birthDate = rowSet.isNull(TokenColumn.BIRTH_DATE.columnIndex) ? 0 : rowSet.getLong(TokenColumn.BIRTH_DATE.columnIndex);
		long lastTxTime = rowSet.isNull(TokenColumn.LAST_TX_TIME.columnIndex) ? 0 : rowSet.getLong(TokenColumn.LAST_TX_TIME.columnIndex);
		int deviceCompliance = (rowSet.isNull(TokenColumn.DEVICE_COMPLIANCE.columnIndex) ? 0 : rowSet.getInt(TokenColumn.DEVICE_COMPLIANCE.columnIndex));
		int disabled = (rowSet.isNull(TokenColumn.DISABLED.columnIndex) ? 0 : rowSet.getInt(TokenColumn.DISABLED.columnIndex));

		tokenTransport = new TokenRecord(rootSeed, nickname, serialNumber, birthDate,  expiredDate,  prnLength,  prnPeriod, 
				oTPMode,pinType, deviceBindingData, algorithm, maxTxCount, SigCount, lastTxTime, deviceCompliance, disabled);

		// Determine if the tokenHash matches the generated hash.
		byte[] tokenHashComputed = computeTokenHash(tokenTransport, rootSeedEnc);
		
		ByteZeroizer.zeroize(rootSeedEnc);
		

		
		 new StringBuilder().append("convertRowSetToToken storedHash = ").append(Base64Codec.encode( tokenHashInDB ));  
		 new StringBuilder().append("convertRowSetToToken computedHash = ").append(Base64Codec.encode( tokenHashComputed ));  
		 
		if (!Arrays.equals(tokenHashInDB, tokenHashComputed)) {
			throw new DecryptFailException();
		}

		return tokenTransport;
	}

	/**
	 * Treat a TokenRecord as a Transport object, and map each value in it to a column in the corresponding
	 * row in the token table in the data base.
	 * 
	 * @param token
	 *        token to retrieve values from to turn into columns for data base.
	 * @param tableMap
	 *        Map of column names to values to enter those values into.
	 * @throws InvalidParameterException 
	 * @throws DecryptFailException 
	 * @throws CryptoInitializationException 
	 */
	public final void tokenToDatabaseContent(TokenRecord token, ContentValues tableMap)
			throws CryptoInitializationException, DecryptFailException, InvalidParameterException {

		if (token == null) {
			throw new InvalidParameterException();
		}

		// store non-sensitive fields
		tableMap.put(TokenColumn.SERIAL_NUMBER.columnName, token.metadata.getSerialNumber());
		tableMap.put(TokenColumn.NICKNAME.columnName, token.metadata.getNickname());
		tableMap.put(TokenColumn.EXPIRATION_DATE.columnName, token.metadata.getExpirationDate());
		tableMap.put(TokenColumn.PIN_TYPE.columnName, token.metadata.getType());
		tableMap.put(TokenColumn.PRN_PERIOD.columnName, token.metadata.getInterval());
		tableMap.put(TokenColumn.PRN_LENGTH.columnName, token.metadata.getLength());

		// encrypt the root seed with the database key
		byte[] tokenKeyData = token.rootSeed.getData();

		byte[] dbKey = this.keyManager.getActiveKey();
		byte[] rootSeedEnc = CryptoEngine.getInstance().encrypt(tokenKeyData, dbKey);

		ByteZeroizer.zeroize(tokenKeyData);
		tokenKeyData = null;

		byte[] hashtext;
		hashtext = computeTokenHash(token, rootSeedEnc);

		tableMap.put(TokenColumn.ROOT_SEED.columnName, rootSeedEnc);

		tableMap.put(TokenColumn.OTP_MODE.columnName, token.metadata.getMode());

		String deviceBindingData = token.metadata.getDeviceBindingData();
		if ((deviceBindingData != null) && (deviceBindingData.length() > 0)) {
			try {
				byte[] deviceBindingDataClrBytes = deviceBindingData.getBytes("UTF-8");
				byte[] deviceBindingDataEncBytes = CryptoEngine.getInstance().encrypt(deviceBindingDataClrBytes, dbKey);

				deviceBindingData = Base64Codec.encode( deviceBindingDataEncBytes );  
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		tableMap.put(TokenColumn.DEVICE_BINDING_DATA.columnName, deviceBindingData);

		ByteZeroizer.zeroizeQuietly(dbKey);
		dbKey = null;

		tableMap.put(TokenColumn.ALGORITHM.columnName, token.metadata.getAlgorithm());
		tableMap.put(TokenColumn.MAX_TXCOUNT.columnName, token.metadata.getMaxTxCount());
		tableMap.put(TokenColumn.SIGNATURE_COUNT.columnName, token.metadata.getTxCount());
		tableMap.put(TokenColumn.BIRTH_DATE.columnName, token.metadata.getBirthDate());
		tableMap.put(TokenColumn.LAST_TX_TIME.columnName, token.metadata.getLastTxTime());
		tableMap.put(TokenColumn.DEVICE_COMPLIANCE.columnName, Long.valueOf(token.metadata.getDeviceCompliance()));
		tableMap.put(TokenColumn.DISABLED.columnName, Long.valueOf(token.metadata.getDisabled()));


		 new StringBuilder().append("tokenToDatabaseContent hash = ").append(Base64Codec.encode( hashtext ));  
		tableMap.put(TokenColumn.TOKEN_HASH.columnName, hashtext);
	}

}
