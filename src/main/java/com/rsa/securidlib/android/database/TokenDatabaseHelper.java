/*
 * Opens the securidDB SQLite database at schema version 8 through one shared helper, creating the
 * tokens and datas tables on first use and migrating older layouts on upgrade. onUpgrade runs four
 * separate transactions in order: reshaping the datas key table, rebuilding the tokens table with
 * the newer columns, storing or migrating keys, and rewriting every token record. Each stage picks
 * its work from the old version and swallows its own failure, so a failed stage rolls back alone
 * while later stages still run. The token rebuild decrypts each root seed with the key manager's
 * key and recomputes TOKEN_HASH over the serialized metadata and a freshly encrypted seed.
 */
package com.rsa.securidlib.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rsa.securidlib.android.security.TokenHasher;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.crypto.engine.CryptoEngine;
import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.DatabaseException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeserializationException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.SecurIDLibException;
import com.rsa.securidlib.exceptions.SerializationException;
import com.rsa.securidlib.exceptions.TokenNotFoundException;
import com.rsa.securidlib.tokenstorage.TokenMetadata;
import com.rsa.securidlib.tokenstorage.TokenRecord;

public class TokenDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = TokenDatabaseHelper.class.getName();
    /**
     * Shared helper created lazily by getInstance; it keeps the Context from the first call.
     */
    private static TokenDatabaseHelper instance = null;
    /**
     * Passed to DataKeySettings and to the TokenDatabase calls made during create and upgrade.
     */
    public Context context;
    /**
     * Starts null and is assigned from outside; onCreate, upgradeDatasTable, persistKeys and the
     * key stage of onUpgrade skip their key work while it is null, whereas reencryptTokens and
     * encryptToken call it directly.
     */
    public DatabaseKeyManager keyManager;

    private TokenDatabaseHelper(Context context) {
        // The file name is securidDB at schema version 8; SQLiteOpenHelper calls onCreate for a
        // new file and onUpgrade when the stored version is lower, and the switches in onUpgrade
        // handle stored versions 1 to 7.
        super(context, "securidDB", null, 8);
        this.keyManager = null;
        this.context = context;
    }

    // Recomputes the stored token hash of every row in the tokens table; stops at the first failing row.
    private void reencryptTokens(SQLiteDatabase db) throws DatabaseException {
        Cursor cursor = null;
        try {
            // A null database or a null cursor is reported as DatabaseException before any row is
            // touched.
            if (db == null) {
                throw new DatabaseException();
            }
            // Selecting all columns returns them in table order, which is what lets the reads
            // below use TokenColumn indices.
            cursor = db.query("tokens", null, null, null, null, null, null);
            if (cursor == null) {
                throw new DatabaseException();
            }
            // An empty table does nothing and returns normally; otherwise the do-while visits each
            // row starting from the first.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        // Makes sure the cursor sits on a real row before any column is read by
                        // index.
                        if (cursor.getCount() == 0 || cursor.isBeforeFirst() || cursor.isAfterLast()) {
                            throw new InvalidParameterException();
                        }
                        // Text columns that are NULL become null and numeric ones become 0, except
                        // ALGORITHM, which becomes -1 when NULL.
                        String nickname = cursor.isNull(TokenColumn.NICKNAME.columnIndex) ? null : cursor.getString(TokenColumn.NICKNAME.columnIndex);
                        String serialNumber = cursor.isNull(TokenColumn.SERIAL_NUMBER.columnIndex) ? null : cursor.getString(TokenColumn.SERIAL_NUMBER.columnIndex);
                        long expirationDate = cursor.isNull(TokenColumn.EXPIRATION_DATE.columnIndex) ? 0 : cursor.getLong(TokenColumn.EXPIRATION_DATE.columnIndex);
                        int pinType = cursor.isNull(TokenColumn.PIN_TYPE.columnIndex) ? 0 : cursor.getInt(TokenColumn.PIN_TYPE.columnIndex);
                        int prnPeriod = cursor.isNull(TokenColumn.PRN_PERIOD.columnIndex) ? 0 : cursor.getInt(TokenColumn.PRN_PERIOD.columnIndex);
                        int prnLength = cursor.isNull(TokenColumn.PRN_LENGTH.columnIndex) ? 0 : cursor.getInt(TokenColumn.PRN_LENGTH.columnIndex);
                        // The key is loaded from the database through keyManager for each row, and
                        // loaded again for the re-encryption below.
                        byte[] key = this.keyManager.loadKey(db);
                        ByteZeroizer rootSeed = null;
                        // The stored seed is ciphertext; it is decrypted with the key and wrapped
                        // in a ByteZeroizer so the plaintext can be wiped later, and a NULL seed
                        // leaves rootSeed null.
                        byte[] rootSeedBlob = cursor.isNull(TokenColumn.ROOT_SEED.columnIndex) ? null : cursor.getBlob(TokenColumn.ROOT_SEED.columnIndex);
                        if (rootSeedBlob != null) {
                            rootSeed = new ByteZeroizer(CryptoEngine.getInstance().decrypt(rootSeedBlob, key));
                        }
                        int otpMode = cursor.isNull(TokenColumn.OTP_MODE.columnIndex) ? 0 : cursor.getInt(TokenColumn.OTP_MODE.columnIndex);
                        String deviceBindingData = cursor.isNull(TokenColumn.DEVICE_BINDING_DATA.columnIndex) ? null : cursor.getString(TokenColumn.DEVICE_BINDING_DATA.columnIndex);
                        if (!cursor.isNull(TokenColumn.TOKEN_HASH.columnIndex)) {
                            cursor.getBlob(TokenColumn.TOKEN_HASH.columnIndex);
                        }
                        int algorithm = cursor.isNull(TokenColumn.ALGORITHM.columnIndex) ? -1 : cursor.getInt(TokenColumn.ALGORITHM.columnIndex);
                        int maxTxCount = cursor.isNull(TokenColumn.MAX_TXCOUNT.columnIndex) ? 0 : cursor.getInt(TokenColumn.MAX_TXCOUNT.columnIndex);
                        int signatureCount = cursor.isNull(TokenColumn.SIGNATURE_COUNT.columnIndex) ? 0 : cursor.getInt(TokenColumn.SIGNATURE_COUNT.columnIndex);
                        long birthDate = cursor.isNull(TokenColumn.BIRTH_DATE.columnIndex) ? 0 : cursor.getLong(TokenColumn.BIRTH_DATE.columnIndex);
                        long lastTxTime = cursor.isNull(TokenColumn.LAST_TX_TIME.columnIndex) ? 0 : cursor.getLong(TokenColumn.LAST_TX_TIME.columnIndex);
                        TokenRecord tokenRecord = new TokenRecord(rootSeed, nickname, serialNumber, birthDate, expirationDate, prnLength, prnPeriod, otpMode, pinType, deviceBindingData, algorithm, maxTxCount, signatureCount, lastTxTime);
                        // Wipes the ciphertext copy read from the cursor once the record holds the
                        // decrypted seed.
                        ByteZeroizer.zeroize(rootSeedBlob);
                        String selection = TokenColumn.SERIAL_NUMBER.columnName + "=?";
                        // The plaintext seed is encrypted again under the current key and the
                        // temporary plaintext copy is wiped; the ciphertext serves only as input
                        // to the hash.
                        byte[] seedBytes = tokenRecord.rootSeed.getBytes();
                        byte[] encryptedSeed = CryptoEngine.getInstance().encrypt(seedBytes, this.keyManager.loadKey(db));
                        ByteZeroizer.zeroize(seedBytes);
                        // The new hash covers the serialized metadata followed by this encrypted
                        // seed, and only the TOKEN_HASH column is written back.
                        byte[] tokenHash = encryptToken(tokenRecord, encryptedSeed, db);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(TokenColumn.TOKEN_HASH.columnName, tokenHash);
                        // The serial number from the rebuilt metadata selects the row; being the
                        // primary key, it matches at most one row.
                        db.update("tokens", contentValues, selection, new String[]{tokenRecord.metadata.getSerialNumber().toString()});
                    } catch (Exception e) {
                        throw new DatabaseException();
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            // SQLite errors raised by the query surface as DatabaseException.
            throw new DatabaseException();
        } finally {
            // The cursor is closed on every path, including after a failed row.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Rebuilds tokens with the full current column set. The 15 shared columns are copied,
     * DEVICE_COMPLIANCE and DISABLED get their default 0, and every row is then rehashed. Any
     * exception stops the remaining steps and is rethrown as a RuntimeException.
     */
    private void recreateTokensTable(SQLiteDatabase database) {

        try {
            // The new table is built under a temporary name so the old rows stay readable for the
            // copy; its column order must match the TokenColumn indices.
            database.execSQL("create table tokens_temp ( " +
                    TokenColumn.SERIAL_NUMBER.columnName + " " + TokenColumn.SERIAL_NUMBER.sqlType + " primary key not null," +
                    TokenColumn.NICKNAME.columnName + " " + TokenColumn.NICKNAME.sqlType + " not null," +
                    TokenColumn.EXPIRATION_DATE.columnName + " " + TokenColumn.EXPIRATION_DATE.sqlType + " not null," +
                    TokenColumn.PIN_TYPE.columnName + " " + TokenColumn.PIN_TYPE.sqlType + " not null," +
                    TokenColumn.PRN_PERIOD.columnName + " " + TokenColumn.PRN_PERIOD.sqlType + " not null," +
                    TokenColumn.PRN_LENGTH.columnName + " " + TokenColumn.PRN_LENGTH.sqlType + " not null," +
                    TokenColumn.ROOT_SEED.columnName + " " + TokenColumn.ROOT_SEED.sqlType + " not null," +
                    TokenColumn.OTP_MODE.columnName + " " + TokenColumn.OTP_MODE.sqlType + " not null," +
                    TokenColumn.DEVICE_BINDING_DATA.columnName + " " + TokenColumn.DEVICE_BINDING_DATA.sqlType + " not null," +
                    TokenColumn.ALGORITHM.columnName + " " + TokenColumn.ALGORITHM.sqlType + " default 1 not null," +
                    TokenColumn.BIRTH_DATE.columnName + " " + TokenColumn.BIRTH_DATE.sqlType + " default 0 not null," +
                    TokenColumn.MAX_TXCOUNT.columnName + " " + TokenColumn.MAX_TXCOUNT.sqlType + " default 0 not null," +
                    TokenColumn.SIGNATURE_COUNT.columnName + " " + TokenColumn.SIGNATURE_COUNT.sqlType + " default 0 not null," +
                    TokenColumn.LAST_TX_TIME.columnName + " " + TokenColumn.LAST_TX_TIME.sqlType + " default 0 not null," +
                    TokenColumn.DEVICE_COMPLIANCE.columnName + " " + TokenColumn.DEVICE_COMPLIANCE.sqlType + " default 0 not null," +
                    TokenColumn.DISABLED.columnName + " " + TokenColumn.DISABLED.sqlType + " default 0 not null," +
                    TokenColumn.TOKEN_HASH.columnName + " " + TokenColumn.TOKEN_HASH.sqlType + " not null );");

            // Copies by explicit column names, so the old tokens table must already have ALGORITHM
            // through LAST_TX_TIME; for versions 1 and 2 recreateTokensTableLegacy adds them
            // first.
            database.execSQL("insert into tokens_temp ( " +
                    TokenColumn.SERIAL_NUMBER.columnName + ", " +
                    TokenColumn.NICKNAME.columnName + ", " +
                    TokenColumn.EXPIRATION_DATE.columnName + ", " +
                    TokenColumn.PIN_TYPE.columnName + ", " +
                    TokenColumn.PRN_PERIOD.columnName + ", " +
                    TokenColumn.PRN_LENGTH.columnName + ", " +
                    TokenColumn.ROOT_SEED.columnName + ", " +
                    TokenColumn.OTP_MODE.columnName + ", " +
                    TokenColumn.DEVICE_BINDING_DATA.columnName + ", " +
                    TokenColumn.ALGORITHM.columnName + ", " +
                    TokenColumn.BIRTH_DATE.columnName + ", " +
                    TokenColumn.MAX_TXCOUNT.columnName + ", " +
                    TokenColumn.SIGNATURE_COUNT.columnName + ", " +
                    TokenColumn.LAST_TX_TIME.columnName + ", " +
                    TokenColumn.TOKEN_HASH.columnName + " ) " +
                    " select " +
                    "p." + TokenColumn.SERIAL_NUMBER.columnName + ", " +
                    "p." + TokenColumn.NICKNAME.columnName + ", " +
                    "p." + TokenColumn.EXPIRATION_DATE.columnName + ", " +
                    "p." + TokenColumn.PIN_TYPE.columnName + ", " +
                    "p." + TokenColumn.PRN_PERIOD.columnName + ", " +
                    "p." + TokenColumn.PRN_LENGTH.columnName + ", " +
                    "p." + TokenColumn.ROOT_SEED.columnName + ", " +
                    "p." + TokenColumn.OTP_MODE.columnName + ", " +
                    "p." + TokenColumn.DEVICE_BINDING_DATA.columnName + ", " +
                    "p" + "." + TokenColumn.ALGORITHM.columnName + ", " +
                    "p." + TokenColumn.BIRTH_DATE.columnName + ", " +
                    "p." + TokenColumn.MAX_TXCOUNT.columnName + ", " +
                    "p." + TokenColumn.SIGNATURE_COUNT.columnName + ", " +
                    "p." + TokenColumn.LAST_TX_TIME.columnName + ", " +
                    "p." + TokenColumn.TOKEN_HASH.columnName + " from tokens p;");
            // Dropping the old table frees the name tokens for the rename.
            database.execSQL("drop table tokens;");
            database.execSQL("alter table tokens_temp rename to tokens;");
            // Runs after the rename because it queries the table named tokens; it needs keyManager
            // set, and any failure reaches the catch below.
            reencryptTokens(database);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds tokens into the 15-column layout without DEVICE_COMPLIANCE and DISABLED, copying
     * only the ten older columns. The five columns not copied take their defaults, so for example
     * every row gets ALGORITHM 1 and BIRTH_DATE, MAX_TXCOUNT, SIGNATURE_COUNT and LAST_TX_TIME 0.
     * It is static and uses no key material. Any exception is swallowed, so whichever statements
     * already ran stay in the caller's transaction.
     */
    private static void recreateTokensTableLegacy(SQLiteDatabase database) {
        try {
            database.execSQL("create table tokens_temp ( " +
                    TokenColumn.SERIAL_NUMBER.columnName + " " + TokenColumn.SERIAL_NUMBER.sqlType + " primary key not null," +
                    TokenColumn.NICKNAME.columnName + " " + TokenColumn.NICKNAME.sqlType + " not null," +
                    TokenColumn.EXPIRATION_DATE.columnName + " " + TokenColumn.EXPIRATION_DATE.sqlType + " not null," +
                    TokenColumn.PIN_TYPE.columnName + " " + TokenColumn.PIN_TYPE.sqlType + " not null," +
                    TokenColumn.PRN_PERIOD.columnName + " " + TokenColumn.PRN_PERIOD.sqlType + " not null," +
                    TokenColumn.PRN_LENGTH.columnName + " " + TokenColumn.PRN_LENGTH.sqlType + " not null," +
                    TokenColumn.ROOT_SEED.columnName + " " + TokenColumn.ROOT_SEED.sqlType + " not null," +
                    TokenColumn.OTP_MODE.columnName + " " + TokenColumn.OTP_MODE.sqlType + " not null," +
                    TokenColumn.DEVICE_BINDING_DATA.columnName + " " + TokenColumn.DEVICE_BINDING_DATA.sqlType + " not null," +
                    TokenColumn.ALGORITHM.columnName + " " + TokenColumn.ALGORITHM.sqlType + " default 1 not null," +
                    TokenColumn.BIRTH_DATE.columnName + " " + TokenColumn.BIRTH_DATE.sqlType + " default 0 not null," +
                    TokenColumn.MAX_TXCOUNT.columnName + " " + TokenColumn.MAX_TXCOUNT.sqlType + " default 0 not null," +
                    TokenColumn.SIGNATURE_COUNT.columnName + " " + TokenColumn.SIGNATURE_COUNT.sqlType + " default 0 not null," +
                    TokenColumn.LAST_TX_TIME.columnName + " " + TokenColumn.LAST_TX_TIME.sqlType + " default 0 not null," +
                    TokenColumn.TOKEN_HASH.columnName + " " + TokenColumn.TOKEN_HASH.sqlType + " not null );");

            database.execSQL("insert into tokens_temp ( " +
                    TokenColumn.SERIAL_NUMBER.columnName + ", " +
                    TokenColumn.NICKNAME.columnName + ", " +
                    TokenColumn.EXPIRATION_DATE.columnName + ", " +
                    TokenColumn.PIN_TYPE.columnName + ", " +
                    TokenColumn.PRN_PERIOD.columnName + ", " +
                    TokenColumn.PRN_LENGTH.columnName + ", " +
                    TokenColumn.ROOT_SEED.columnName + ", " +
                    TokenColumn.OTP_MODE.columnName + ", " +
                    TokenColumn.DEVICE_BINDING_DATA.columnName + ", " +
                    TokenColumn.TOKEN_HASH.columnName +
                    " )  select " +
                    "p." + TokenColumn.SERIAL_NUMBER.columnName + ", " +
                    "p." + TokenColumn.NICKNAME.columnName + ", " +
                    "p." + TokenColumn.EXPIRATION_DATE.columnName + ", " +
                    "p." + TokenColumn.PIN_TYPE.columnName + ", " +
                    "p." + TokenColumn.PRN_PERIOD.columnName + ", " +
                    "p." + TokenColumn.PRN_LENGTH.columnName + ", " +
                    "p." + TokenColumn.ROOT_SEED.columnName + ", " +
                    "p." + TokenColumn.OTP_MODE.columnName + ", " +
                    "p." + TokenColumn.DEVICE_BINDING_DATA.columnName + ", " +
                    "p" + "." + TokenColumn.TOKEN_HASH.columnName + " from tokens p;");
            database.execSQL("drop table tokens;");
            database.execSQL("alter table tokens_temp rename to tokens;");
        } catch (Exception ignored) { }
    }

    /**
     * Returns the single helper, creating it on the first call; the context passed on later calls
     * is ignored.
     */
    public static TokenDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TokenDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Adds KEYVALUEHWSN to datas by copying the rows into a temporary table, recreating datas with
     * four nullable blob columns and copying the rows back, so each existing row gets a null HWSN.
     * It expects datas to have the three older KEYVALUE columns, which the version 1 branch of
     * onUpgrade creates first.
     */
    private void upgradeDatasTable(SQLiteDatabase database) {
        database.execSQL("create temporary table datas_temp(KEYVALUEIMEI blob null, KEYVALUEMAC blob null, KEYVALUEALTIMEI blob null, KEYVALUEHWSN blob null);");
        database.execSQL("insert into datas_temp select KEYVALUEIMEI,KEYVALUEMAC,KEYVALUEALTIMEI,null from datas;");
        database.execSQL("drop table datas;");
        database.execSQL("create table datas(KEYVALUEIMEI blob null, KEYVALUEMAC blob null, KEYVALUEALTIMEI blob null, KEYVALUEHWSN blob null);");
        database.execSQL("insert into datas select KEYVALUEIMEI,KEYVALUEMAC,KEYVALUEALTIMEI,KEYVALUEHWSN from datas_temp;");
        database.execSQL("drop table datas_temp;");
        // After the reshape the key is stored again if keyManager is set; a SecurIDLibException
        // from that is ignored and the schema change stands.
        DatabaseKeyManager databaseKeyManager = this.keyManager;
        if (databaseKeyManager != null) {
            try {
                databaseKeyManager.storeKey(database);
            } catch (SecurIDLibException ignored) { }
        }
    }

    /**
     * Returns a keyed TokenHasher digest over the serialized metadata followed by encryptedSeed;
     * swapping the two updates would change the value stored in TOKEN_HASH.
     */
    private byte[] encryptToken(TokenRecord tokenRecord, byte[] encryptedSeed, SQLiteDatabase database)
            throws CryptoInitializationException, DecryptFailException, DeserializationException,
            InvalidParameterException {
        TokenHasher hasher;
        // A null encrypted seed is rejected before any key is loaded.
        if(encryptedSeed == null) {
            throw new InvalidParameterException();
        }
        try {
            TokenMetadata tokenMetadata = tokenRecord.metadata;
            hasher = new TokenHasher(this.keyManager.loadKey(database));
            hasher.update(tokenMetadata.serialize());
        } catch(SerializationException e) {
            throw new InvalidParameterException();
        } catch(DeserializationException e) {
            throw new DeserializationException();
        }
        hasher.update(encryptedSeed);
        return hasher.doFinal();
    }

    /**
     * Runs keyManager.migrateKeyStorage on this database for the third upgrade stage (old versions
     * 1 to 6) and does nothing while keyManager is null.
     */
    private void persistKeys(SQLiteDatabase database) {
        if (this.keyManager != null) {
            this.keyManager.migrateKeyStorage(database);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A new database starts with PBKDF, keystore version 1 and device ID version 1, the same
        // values onUpgrade would pick for an old version of 8.
        DataKeySettings.getInstance(this.context).setBiometricKeyAlg("PBKDF");
        DataKeySettings.getInstance(this.context).setKeystoreVersion(1);
        DataKeySettings.getInstance(this.context).setDeviceIdVersion(1);
        // These columns have no defaults, unlike the rebuilt tables, so each insert must supply
        // all 17 values; the order matches the TokenColumn indices.
        database.execSQL("create table tokens (" +
                TokenColumn.SERIAL_NUMBER.columnName + " " + TokenColumn.SERIAL_NUMBER.sqlType + " primary key not null," +
                TokenColumn.NICKNAME.columnName + " " + TokenColumn.NICKNAME.sqlType + " not null," +
                TokenColumn.EXPIRATION_DATE.columnName + " " + TokenColumn.EXPIRATION_DATE.sqlType + " not null," +
                TokenColumn.PIN_TYPE.columnName + " " + TokenColumn.PIN_TYPE.sqlType + " not null," +
                TokenColumn.PRN_PERIOD.columnName + " " + TokenColumn.PRN_PERIOD.sqlType + " not null," +
                TokenColumn.PRN_LENGTH.columnName + " " + TokenColumn.PRN_LENGTH.sqlType + " not null," +
                TokenColumn.ROOT_SEED.columnName + " " + TokenColumn.ROOT_SEED.sqlType + " not null," +
                TokenColumn.OTP_MODE.columnName + " " + TokenColumn.OTP_MODE.sqlType + " not null," +
                TokenColumn.DEVICE_BINDING_DATA.columnName + " " + TokenColumn.DEVICE_BINDING_DATA.sqlType + " not null," +
                TokenColumn.ALGORITHM.columnName + " " + TokenColumn.ALGORITHM.sqlType + " not null," +
                TokenColumn.BIRTH_DATE.columnName + " " + TokenColumn.BIRTH_DATE.sqlType + " not null," +
                TokenColumn.MAX_TXCOUNT.columnName + " " + TokenColumn.MAX_TXCOUNT.sqlType + " not null," +
                TokenColumn.SIGNATURE_COUNT.columnName + " " + TokenColumn.SIGNATURE_COUNT.sqlType + " not null," +
                TokenColumn.LAST_TX_TIME.columnName + " " + TokenColumn.LAST_TX_TIME.sqlType + " not null," +
                TokenColumn.DEVICE_COMPLIANCE.columnName + " " + TokenColumn.DEVICE_COMPLIANCE.sqlType + " not null," +
                TokenColumn.DISABLED.columnName + " " + TokenColumn.DISABLED.sqlType + " not null," +
                TokenColumn.TOKEN_HASH.columnName + " " + TokenColumn.TOKEN_HASH.sqlType + " not null);");
        // datas holds the key values in four nullable blob columns, the same layout that
        // upgradeDatasTable produces.
        database.execSQL("create table datas (KEYVALUEIMEI blob  null,KEYVALUEMAC blob  null,KEYVALUEALTIMEI blob  null,KEYVALUEHWSN blob  null);");
        DatabaseKeyManager databaseKeyManager = this.keyManager;
        // The initial key is stored only when keyManager is set; a SecurIDLibException is ignored
        // and the tables remain created.
        if(databaseKeyManager != null) {
            try {
                databaseKeyManager.getKeyStorage().storeKey(database);
            } catch(SecurIDLibException ignored) { }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Settings follow the old version: below 5 the biometric key algorithm is AES128, below 7
        // the keystore version is 0, below 8 the device ID version is 0. Example: upgrading from 4
        // gives AES128, 0, 0; upgrading from 7 gives PBKDF, 1, 0.
        DataKeySettings.getInstance(this.context).setBiometricKeyAlg(oldVersion < 5 ? "AES128" : "PBKDF");
        if(oldVersion < 7) {
            DataKeySettings.getInstance(this.context).setKeystoreVersion(0);
        } else {
            DataKeySettings.getInstance(this.context).setKeystoreVersion(1);
        }
        if(oldVersion < 8) {
            DataKeySettings.getInstance(this.context).setDeviceIdVersion(0);
        } else {
            DataKeySettings.getInstance(this.context).setDeviceIdVersion(1);
        }
        // Four transactions follow, each with its own set of old versions; an exception skips
        // setTransactionSuccessful, so endTransaction rolls back only that stage and the next
        // stage still runs.
        database.beginTransaction();
        try {
            switch(oldVersion) {
                // Version 1 has a single DATAVALUE column, which becomes KEYVALUEIMEI with MAC and
                // ALTIMEI null; upgradeDatasTable then adds HWSN.
                case 1:
                    database.execSQL("create temporary table datas_temp(KEYVALUEIMEI blob null, KEYVALUEMAC blob null, KEYVALUEALTIMEI blob null);");
                    database.execSQL("insert into datas_temp select DATAVALUE,null,null from datas;");
                    database.execSQL("drop table datas;");
                    database.execSQL("create table datas(KEYVALUEIMEI blob null, KEYVALUEMAC blob null, KEYVALUEALTIMEI blob null);");
                    database.execSQL("insert into datas select KEYVALUEIMEI,KEYVALUEMAC,KEYVALUEALTIMEI from datas_temp;");
                    database.execSQL("drop table datas_temp;");
                    upgradeDatasTable(database);
                    break;
                // Versions 2 and 3 already have the three key columns and only gain HWSN.
                case 2:
                case 3:
                    upgradeDatasTable(database);
                    break;
                default:
                    break;
            }
            database.setTransactionSuccessful();
        } catch (Exception ignored) { }
        database.endTransaction();
        database.beginTransaction();
        try {
            switch (oldVersion) {
                // For versions 1 and 2 the legacy rebuild copies the ten older columns and adds
                // the next five with defaults, so the full rebuild can then copy fifteen; versions
                // 3 to 5 go straight to the full rebuild and its rehash.
                case 1:
                case 2:
                    recreateTokensTableLegacy(database);
                    recreateTokensTable(database);
                    break;
                case 3:
                case 4:
                case 5:
                    recreateTokensTable(database);
                    break;
                default:
                    break;
            }
            database.setTransactionSuccessful();
        } catch (Exception ignored) { }
        database.endTransaction();
        database.beginTransaction();
        try {
            switch(oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // Versions 1 to 4 first store the key with the key manager's own context,
                    // ignoring a missing device ID or a bad parameter, and then migrate key
                    // storage; versions 5 and 6 only migrate.
                    DatabaseKeyManager databaseKeyManager = this.keyManager;
                    if (databaseKeyManager != null) {
                        try {
                            databaseKeyManager.getKeyStorage().storeKey(databaseKeyManager.context, database);
                        } catch (DeviceIDInaccessibleException | InvalidParameterException ignored) {}
                    }
                    persistKeys(database);
                    break;
                case 5:
                case 6:
                    persistKeys(database);
                    break;
                default:
                    break;
            }
            database.setTransactionSuccessful();
        } catch (Exception ignored) { }
        database.endTransaction();
        database.beginTransaction();
        try {
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    try {
                        // Loads the key into a static cache before records are read; the finally
                        // clears it even when reading or writing fails.
                        DatabaseKeyManager.initCachedKeyFromDatabase(this.context, database);
                        // Every record is read and written back through TokenDatabase; a record
                        // whose serial number is not found on update is skipped, while any other
                        // failure aborts the stage and rolls back all rewrites.
                        for(TokenRecord tokenRecord : TokenDatabase.getAllRecords(this.keyManager, this.context, database)) {
                            try {
                                StringBuilder sb = new StringBuilder("upgradeOld6ToNew7_TokenData updating records");
                                sb.append(tokenRecord.metadata.getSerialNumber());
                                TokenDatabase.updateRecord(this.keyManager, this.context, tokenRecord.metadata.getSerialNumber(), tokenRecord, database);
                            } catch(TokenNotFoundException ignored) {
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    finally {
                        DatabaseKeyManager.clearCachedKey();
                    }
                    break;
                default:
                    break;
            }
            database.setTransactionSuccessful();
        } catch (Exception ignored) { }
        // onUpgrade returns normally even when a stage failed, since each stage's exceptions are
        // caught inside it.
        database.endTransaction();
    }
}
