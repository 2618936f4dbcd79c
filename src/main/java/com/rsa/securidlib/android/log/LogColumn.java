/*
 * Names the four columns of the logs table, each with its zero-based position and SQL type; index
 * must match the column order LogDbHelper.onCreate uses, because AuditLog.getAll reads values by
 * index.
 */
package com.rsa.securidlib.android.log;

import com.rsa.securidlib.android.database.SqlType;

public enum LogColumn
{
    ID("_ID", 0, SqlType.SQL_INTEGER.sqlName), 
    MESSAGE("MESSAGE", 1, SqlType.SQL_TEXT.sqlName), 
    LEVEL("LEVEL", 2, SqlType.SQL_INTEGER.sqlName), 
    CREATED_ON("CREATED_ON", 3, SqlType.SQL_INTEGER.sqlName);
    
    public final String columnName;
    /** Position of the column in the logs table. */
    public final int index;
    public final String sqlType;
    
    private LogColumn(String columnName, int index, String sqlType) {
        this.columnName = columnName;
        this.index = index;
        this.sqlType = sqlType;
    }
}
