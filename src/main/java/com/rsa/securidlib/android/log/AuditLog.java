package com.rsa.securidlib.android.log;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.rsa.securidlib.android.support.AppInitializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Audit trail kept in the "logs" table. Each write adds one row and then trims the oldest rows in
 * the same transaction. With the defaults (21 kept, 4 per batch), the 22nd row triggers a trim
 * back to 18, so the table holds between 18 and 21 rows after each insert.
 */
public class AuditLog
{
	/**
	 * These values are stored as they are in the LEVEL column, so changing them changes how rows
	 * already stored read back.
	 */
	public static final int LEVEL_SUCCESS = 1;
	public static final int LEVEL_FAILURE = 2;
	public static final int LEVEL_INFO = 3;
	/**
	 * Store backing the "logs" table.
	 */
	private LogStore store = null;
	
	/**
	 * Maximum number of entries kept in the table.
	 */
	private int maxCount = 21;
	
	/**
	 * Number of oldest entries removed per delete batch.
	 */
	private int batchDeleteCount = 4;
	
	
	public AuditLog(Context context)
    {
		store = new LogStore(context);
    }
	
	/**
	 * Creates an audit log with the given maximum entry count.
	 */
	public AuditLog(Context context, int maxCount)
    {
		store = new LogStore(context);
        this.maxCount = maxCount;
    }
	
	/**
	 * Sets the maximum number of entries kept in the table.
	 */
	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	
	/**
	 * Returns the maximum number of entries kept in the table.
	 */
	public final int getMaxCount() {
		return maxCount;
	}
	
	/**
	 * Sets the number of entries removed per delete batch.
	 */
	public void setBatchDeleteCount(int batchDeleteCount) {
		this.batchDeleteCount = batchDeleteCount;
	}
	
	/**
	 * Returns the number of entries removed per delete batch.
	 */
	public int getBatchDeleteCount() {
		return batchDeleteCount;
	}
	
	/**
	 * Counts the number of records in the logs table.
	 */
	public final int getCount()
	{
		SQLiteDatabase db = store.helper.getReadableDatabase();
        try
        {
            return LogStore.countLogs(db);
        }
        finally
        {
        	LogStore.closeDatabase(db);
        }
	}
	
	/**
	 * Records a message at failure level.
	 */
	public final void fail(String msg)
    {
        insertEntry(msg, LEVEL_FAILURE);
    }
	
	/**
	 * Records a message at success level.
	 */
	public final void success(String msg)
    {
        insertEntry(msg, LEVEL_SUCCESS);
    }
	
	/**
	 * Records a message at info level.
	 */
	public final void info(String msg)
    {
        insertEntry(msg, LEVEL_INFO);
    }

	/**
	 * Removes the oldest log entries in batches while the total is greater than maxCount.
	 * Returns the number of deleted entries.
	 */
	private int deleteOldBatches(SQLiteDatabase db, int maxCount)
    {
        // The loop ends when the count is at or below maxCount, or when a batch deletes nothing.
        // The zero check stops an endless loop when the table is already empty or batchDeleteCount
        // is 0, because LIMIT 0 returns no ids.
        int count = LogStore.countLogs(db);
        int deleteCount = 0;
        while (count > maxCount) {

            int c = LogStore.deleteOldest(db, batchDeleteCount);
            if (c == 0) {
                break;
            }
            deleteCount += c;

            count = LogStore.countLogs(db);
            AppInitializer.init().tagSuffix = "-audit";
            AppInitializer.init();
        }
        return deleteCount;
    }

	/**
	 * Inserts a new row and trims old entries in one transaction; failures are swallowed.
	 */
	private void insertEntry(String message, int level)
    {
		// The lock is on the class, not the instance. Every AuditLog shares the single LogDbHelper
		// and therefore the same database file.
		synchronized(AuditLog.class) {
	        SQLiteDatabase db = store.helper.getWritableDatabase();
	        try
	        {
	        	// The insert and the trim commit together. If either one throws,
	        	// setTransactionSuccessful is skipped and endTransaction rolls both back.
	        	db.beginTransaction();
	        	LogStore.insertLog(db, message, level);
				deleteOldBatches(db, maxCount);
				db.setTransactionSuccessful();
	        }
	        catch(Exception e) {
	        	AppInitializer.init();
	        	e.getMessage();
	        }
	        finally
	        {
	        	// endTransaction has to run before the database is closed.
	        	db.endTransaction();
	        	LogStore.closeDatabase(db);
	        }
		}
    }
	
	/**
	 * Returns a List containing every record in the table, or null if the table is empty.
	 */
	public final List<AuditLogEntry> getAll()
	{
		SQLiteDatabase db = store.helper.getReadableDatabase();
        Cursor records = null;
        List<AuditLogEntry> list = null;

        try
        {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

            qb.setTables(LogStore.TABLE_NAME);

            /**
             * Get the DB rows as a Cursor, ordered by creation time
             */
            records = 
            	qb.query(
            		db, 
            	
            		null, 
            		null, 
            		null, 
            		null, 
            		null, 
            		TextUtils.isEmpty(null) ? LogColumn.CREATED_ON.columnName : null);
            // The sort expression always resolves to CREATED_ON, since TextUtils.isEmpty(null) is
            // true.
            if(records.getCount() == 0) {
            	return null;
            }
            else {
            	/**
            	 * It is to move cursor from initial position to the first row
            	 */
        		records.moveToFirst();
            }
            
            list = new ArrayList<AuditLogEntry>();
            
            /**
             * It is to produce list by cursor 
             */
            do {
            	

                if (records.getCount() == 0 || (records.isBeforeFirst() || records.isAfterLast()))
                {
                    throw new SQLException("Invalid cursor retrieved from " + LogStore.TABLE_NAME);
                }


                AuditLogEntry entry = new AuditLogEntry();
                // Columns are read by their fixed position in LogColumn.index. This relies on the
                // null projection returning columns in the order onCreate declared them. A null
                // column leaves that field of the entry at its default.
                if (!records.isNull(LogColumn.MESSAGE.index))
                {   
                    entry.setMessage(records.getString(LogColumn.MESSAGE.index));
                }
                if (!records.isNull(LogColumn.LEVEL.index))
                {
                    entry.setLevel(records.getInt(LogColumn.LEVEL.index));
                }
                if (!records.isNull(LogColumn.CREATED_ON.index))
                {
                    // CREATED_ON holds epoch milliseconds taken from System.currentTimeMillis at
                    // insert time.
                    long millis = records.getLong(LogColumn.CREATED_ON.index);
                    entry.setCreatedOn(new Date(millis));
                }

                list.add(entry);

            }
            while (records.moveToNext());
            
        }
        finally
        {
            LogStore.closeCursor(records);
            LogStore.closeDatabase(db);
        }
        return list;
	}
	
	/**
	 * Deletes the oldest logs beyond maxCount and returns how many were deleted.
	 */
	public final int deleteOldLogs() {
		// This takes the same class lock as insertEntry, so a trim never interleaves with a write.
		synchronized(AuditLog.class) {
		    int deleteCount = 0;
	        SQLiteDatabase db = store.helper.getWritableDatabase();
	        try
	        {
	        	db.beginTransaction();
	        	deleteCount = deleteOldBatches(db, maxCount);
				db.setTransactionSuccessful();
	        }
	        finally
	        {
	        	db.endTransaction();
	        	LogStore.closeDatabase(db);
	        }
	        return deleteCount;
		}
	}
}
