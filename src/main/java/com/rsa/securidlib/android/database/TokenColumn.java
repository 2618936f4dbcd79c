/*
 * Lists the columns of the tokens table, each with its SQL name, its position in the table and its
 * SQLite type name taken from SqlType; TokenDatabaseHelper builds its create and copy statements
 * and reads its cursors from these values.
 */
package com.rsa.securidlib.android.database;

public enum TokenColumn {
    SERIAL_NUMBER("SERIALNUMBER", 0, SqlType.SQL_TEXT.sqlName),
    NICKNAME("NICKNAME", 1, SqlType.SQL_TEXT.sqlName),
    EXPIRATION_DATE("EXPIRATIONDATE", 2, SqlType.SQL_TEXT.sqlName),
    PIN_TYPE("PINTYPE", 3, SqlType.SQL_INTEGER.sqlName),
    PRN_PERIOD("PRNPERIOD", 4, SqlType.SQL_INTEGER.sqlName),
    PRN_LENGTH("PRNLENGTH", 5, SqlType.SQL_INTEGER.sqlName),
    ROOT_SEED("ROOTSEED", 6, SqlType.SQL_BLOB.sqlName),
    OTP_MODE("OTPMODE", 7, SqlType.SQL_INTEGER.sqlName),
    DEVICE_BINDING_DATA("DEVICEBINDINGDATA", 8, SqlType.SQL_TEXT.sqlName),
    ALGORITHM("ALGORITHM", 9, SqlType.SQL_INTEGER.sqlName),
    BIRTH_DATE("BIRTHDATE", 10, SqlType.SQL_INTEGER.sqlName),
    MAX_TXCOUNT("MAXTXCOUNT", 11, SqlType.SQL_INTEGER.sqlName),
    SIGNATURE_COUNT("SIGNATURECOUNT", 12, SqlType.SQL_INTEGER.sqlName),
    LAST_TX_TIME("LASTTXTIME", 13, SqlType.SQL_INTEGER.sqlName),
    DEVICE_COMPLIANCE("DEVICECOMPLIANCE", 14, SqlType.SQL_INTEGER.sqlName),
    DISABLED("DISABLED", 15, SqlType.SQL_INTEGER.sqlName),
    TOKEN_HASH("TOKENHASH", 16, SqlType.SQL_BLOB.sqlName);

    /**
     * Must equal the column's position in the create statements, because reencryptTokens reads a
     * select-all cursor by this index; TOKEN_HASH is declared last, so its index is 16.
     */
    public final int columnIndex;
    public final String columnName;
    public final String sqlType;

    TokenColumn(String columnName, int columnIndex, String sqlType) {
        this.columnName = columnName;
        this.columnIndex = columnIndex;
        this.sqlType = sqlType;
    }
}
