/*
 * Maps each SQLite storage class to the lowercase type name that is spliced into CREATE TABLE
 * statements.
 */
package com.rsa.securidlib.android.database;

public enum SqlType {
    SQL_NULL("null"),
    SQL_INTEGER("integer"),
    SQL_REAL("real"),
    SQL_TEXT("text"),
    SQL_BLOB("blob");

    public final String sqlName;

    SqlType(String sqlName) {
        this.sqlName = sqlName;
    }
}
