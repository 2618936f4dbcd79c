/*
 * Creates and upgrades the SQLite database holding the logs table; one instance is kept in a
 * static field and shared by every LogStore.
 */
package com.rsa.securidlib.android.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LogDbHelper
    extends SQLiteOpenHelper
{
    private static LogDbHelper instance;

    private LogDbHelper(Context paramContext)
    {
        // Database name and schema version 1; a higher version would send existing databases
        // through onUpgrade.
        super(paramContext, "securidlogdb7", null,1);
    }

    public static LogDbHelper getInstance(Context paramContext)
    {
        if(instance == null)
            instance = new LogDbHelper(paramContext);
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
    	String id = LogColumn.ID.columnName;
    	String message = LogColumn.MESSAGE.columnName;
    	String level = LogColumn.LEVEL.columnName;
    	String createOn = LogColumn.CREATED_ON.columnName;
    	
        // Columns are created in LogColumn order, _ID, MESSAGE, LEVEL, CREATED_ON, so each
        // LogColumn.index matches its position in a full-row query; only MESSAGE may be null.
        paramSQLiteDatabase.execSQL("create table " + LogStore.TABLE_NAME + " ("
                + id + " " + LogColumn.ID.sqlType + " PRIMARY KEY, "
                + message + " " + LogColumn.MESSAGE.sqlType + " null, "
                + level + " " + LogColumn.LEVEL.sqlType + " not null,"
                + createOn + " " + LogColumn.CREATED_ON.sqlType + " not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion)
    {
        // An upgrade drops the logs table and recreates it empty, so all stored entries are lost.
        String s = "DROP TABLE IF EXISTS " + "logs";
        paramSQLiteDatabase.execSQL(s);
        onCreate(paramSQLiteDatabase);
    }
}
