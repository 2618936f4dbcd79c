/*
 * Static SQL helpers for the logs table that run on a database the caller opened, inside any
 * transaction the caller started. Trimming the oldest entries takes two steps: queryOldestIds
 * selects up to n ids ordered by CREATED_ON, then deleteByIds removes them with one IN clause.
 * deleteOldest returns the number of rows removed, so a caller looping on countLogs can stop when
 * that number reaches 0.
 */
package com.rsa.securidlib.android.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rsa.securidlib.android.support.AppInitializer;


import java.util.ArrayList;
import java.util.List;

public final class LogStore
{
    public static final String TABLE_NAME = "logs";
    public LogDbHelper helper;

    public LogStore(Context paramContext)
    {
        helper = LogDbHelper.getInstance(paramContext);
    }

    public static int countLogs(SQLiteDatabase paramSQLiteDatabase)
    {
        Cursor cursor = null;
        int i;
        try
        {
            // count(*) always yields exactly one row, so moveToFirst and column 0 give the total,
            // which is 0 for an empty table.
            cursor = paramSQLiteDatabase.rawQuery("SELECT count(*)  from " + TABLE_NAME, null);
            cursor.moveToFirst();
            i = cursor.getInt(0);
        }
        finally
        {
            closeCursor(cursor);
        }
        return i;
    }
    
    public static void closeDatabase(SQLiteDatabase db)
    {
        if(db != null) {
            db.close();
        }
    }


    public static void closeCursor(Cursor paramCursor) {
        if(paramCursor != null && !paramCursor.isClosed()) {
            paramCursor.close();
        }
    }
    

    public static void insertLog(SQLiteDatabase paramSQLiteDatabase, String paramString, int levelNumber)
    {
        ContentValues contentValues = new ContentValues();
        // Creation time in epoch milliseconds, the sort key queryOldestIds uses to find the oldest
        // entries.
        Long currentMillis = Long.valueOf(System.currentTimeMillis());
        contentValues.put(LogColumn.MESSAGE.columnName, paramString);
        contentValues.put(LogColumn.LEVEL.columnName, Integer.valueOf(levelNumber));
        contentValues.put(LogColumn.CREATED_ON.columnName, currentMillis);

        // insert returns the new row id, or -1 on failure; any value at or below 0 becomes an
        // SQLException. AuditLog.insertEntry catches that exception before
        // setTransactionSuccessful, so the transaction rolls back.
        if(paramSQLiteDatabase.insert(TABLE_NAME, LogColumn.ID.columnName, contentValues) <= 0)
            throw new SQLException("Failed to insert row into " + TABLE_NAME);
        AppInitializer.init().tagSuffix = "-audit";
        AppInitializer.init();
    }

    /**
     * Returns the ids of the oldest entries, at most paramInt of them, or null if there are none.
     */
    private static List<String> queryOldestIds(SQLiteDatabase paramSQLiteDatabase, int paramInt)
    {
        String s = null;
    	    	
    	String[] sqlInfo=new String[]{
        		"SELECT",
        		LogColumn.ID.columnName,
        		"FROM",
        		TABLE_NAME,
        		"ORDER BY",
        		LogColumn.CREATED_ON.columnName,
        		"LIMIT"
        		
        };
        
        String as[] = sqlInfo;
        // Joins the words with spaces and appends the limit; for paramInt 4 this gives SELECT _ID
        // FROM logs ORDER BY CREATED_ON LIMIT 4.
        s = (new StringBuilder()).append(as[0]).append(" ").append(as[1]).append(" ").append(as[2]).append(" ").append(as[3]).append(" ").append(as[4]).append(" ").append(as[5]).append(" ").append(as[6]).append(" ").append(paramInt).toString();
        List<String> logIds = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = paramSQLiteDatabase.rawQuery(s, null);
            cursor.moveToFirst();
            int count = cursor.getCount();
            // Returns null rather than an empty list when there are no rows; deleteByIds treats
            // both as nothing to delete.
            if (count == 0) {
                return null;
            }
            while (true) {
                // Ids are read as strings because they become selection arguments in deleteByIds.
                logIds.add(cursor.getString(0));
                AppInitializer.init().tagSuffix = "-audit";
                AppInitializer.init();
                new StringBuilder("delete log - ").append(cursor.getString(0));
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return logIds;
    }

    private static int deleteByIds(SQLiteDatabase paramSQLiteDatabase, List<String> paramList) {
        // This guard means placeholders is never called with 0, which would throw.
        if (paramList == null || paramList.size() == 0) {
            return 0;
        }
        String s = null;
        String[] arrayOfString = null;
        // For three ids the clause is _ID in (?,?,?), with the ids bound in list order.
        String string1 = (new StringBuilder()).append(LogColumn.ID.columnName).append(" in (").append(placeholders(paramList.size())).append(")").toString();
        arrayOfString = new String[paramList.size()];
        s = string1;
        return paramSQLiteDatabase.delete(TABLE_NAME, s, (String[]) paramList.toArray(arrayOfString));
    }

    public static int deleteOldest(SQLiteDatabase paramSQLiteDatabase, int paramInt)
    {
        int i;
        List<String> queryIds = null;
        queryIds = queryOldestIds(paramSQLiteDatabase, paramInt);

        i = deleteByIds(paramSQLiteDatabase, queryIds);
        return i;
    }

    /**
     * Builds a comma separated list of paramInt "?" placeholders.
     */
    private static String placeholders(int paramInt)
    {
        StringBuilder stringbuilder;
        if(paramInt <= 0)
        {
            throw new RuntimeException("No placeholders");
        } else
        {
            // The capacity 2n-1 is the exact length, n marks plus n-1 commas; for example, 3 gives
            // ?,?,? of length 5.
            stringbuilder = new StringBuilder(2 * paramInt - 1);
            stringbuilder.append("?");
            int i = 1;
            while(i < paramInt) 
            {
                stringbuilder.append(",?");
                i++;
            }
        }
        return stringbuilder.toString();
    }
}
