/*
 * Stores token records as rows of the "tokens" table, using TokenRowMapper with a
 * DatabaseKeyManager to convert between TokenRecord objects and column values. Each method runs
 * under a lock on TokenDatabase.class. Methods that take a serial first check that it is 1 to 12
 * ASCII digits. The instance methods open the database through the shared helper, run one query,
 * insert, update or delete, and turn an SQLException into a DatabaseException. The static methods
 * work on a database the caller passes in and do not close it. Instance methods share the cursor
 * and database fields, which the class lock protects.
 */
package com.rsa.securidlib.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.DatabaseException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.TokenNotFoundException;
import com.rsa.securidlib.tokenstorage.AbstractTokenStore;
import com.rsa.securidlib.tokenstorage.TokenRecord;

import java.util.Enumeration;
import java.util.Vector;

public class TokenDatabase
    implements AbstractTokenStore
{
    private static final String TAG = "com.rsa.securidlib.android.v.a";
    /**
     * Shared helper from TokenDatabaseHelper.getInstance; instance methods open the database
     * through it and close it in their finally blocks.
     */
    public TokenDatabaseHelper helper;
    private TokenRowMapper mapper;
    /**
     * Cursor of the current query, kept in a field so releaseCursor can close it; instance methods
     * share it under the class-wide lock.
     */
    public Cursor cursor;
    /**
     * Set from helper.getWritableDatabase at the start of each instance operation and used for
     * that operation's single statement.
     */
    public SQLiteDatabase database;
    private DatabaseKeyManager records;

    public TokenDatabase(Context paramContext)
    {
        // Any failure, including the checked InvalidParameterException for a null context, leaves
        // through sneakyThrow unwrapped, so callers see the original exception type.
        try {
            if(paramContext == null) {
                throw new InvalidParameterException();
            }
            this.helper = TokenDatabaseHelper.getInstance(paramContext);
            this.records = new DatabaseKeyManager(paramContext);
            this.mapper = new TokenRowMapper(paramContext, this.records);
            this.cursor = null;
            TokenDatabaseHelper helper = this.helper;
            DatabaseKeyManager records = this.records;
        	// The key manager is handed to the shared helper before getWritableDatabase opens the
        	// database, so the helper already holds it during that first open.
        	helper.keyManager = records;
           	// Opens the database once at construction; the result is not kept, and later methods
           	// open it again.
           	helper.getWritableDatabase();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Reads every row of the tokens table from a database the caller has already opened; only the
     * cursor is closed here, never the database. An empty table gives an empty Vector, while a
     * null database, a null cursor or an SQLException gives DatabaseException.
     */
    public static Vector<TokenRecord> getAllRecords(DatabaseKeyManager records, 
    		Context context, SQLiteDatabase database) 
    		throws CryptoInitializationException, DatabaseException, 
    			DecryptFailException, InvalidParameterException {
    	Cursor cursor = null;
    	Vector<TokenRecord> tokens = new Vector<TokenRecord>();
    	
    	synchronized(TokenDatabase.class) {
        	TokenRowMapper mapper = new TokenRowMapper(context, records);
        	try {
        		if(database == null) {
           	    	throw new DatabaseException();
        		}
        		else {
        			cursor = database.query("tokens", null, null, null, null, null, null);
               	    if(cursor == null) {
               	    	throw new DatabaseException();
               	    }
               	    else {
               	    	// The mapper is only called when the cursor sits on a first row; with zero
               	    	// rows there is nothing to read, so the empty Vector is returned instead.
               	    	if(cursor.getCount() > 0) {
               	    		cursor.moveToFirst();
                   	    	tokens = mapper.readAllTokens(cursor);
                   	    }
                       	else {
                       		tokens.clear();
                       	}
               	    }
        		}
        	}
        	catch(SQLException sqlexception) {
        		throw new DatabaseException();
        	}
        	finally {
        		// Runs on success and on every exception, so the cursor is closed even when the
        		// mapper throws.
        		closeCursor(cursor);
        	}
        	
        	new StringBuilder("getAllTokenRecords end ").append(tokens.size());
    	}
    	
    	return tokens;
    }
    
    /**
     * Returns true if the string consists of ASCII digits only.
     */
    private static boolean isNumeric(String paramString)
    {
        // Checks each byte of the platform-default encoding against '0' (48) to '9' (57); "0123"
        // passes and "12a" stops at 'a' (97). An empty string returns true, so callers check the
        // length separately.
        byte abyte0[] = paramString.getBytes();
        boolean res = true;
        
    	int i = 0;
        do
        {
            if(i >= abyte0.length)
                break;
            if(abyte0[i] < 48 || abyte0[i] > 57) {
            	res = false;
            	break;
            }
            i++;
        } while(true);
        
        return res;
    }
   
    /**
     * Updates the row whose SERIAL_NUMBER equals the serial, on a caller-supplied database that is
     * left open. "000123456789" is accepted, while a 13-digit value or "12-34" throws
     * InvalidParameterException; zero rows updated throws TokenNotFoundException.
     */
    public static void updateRecord(
    		DatabaseKeyManager keyManager, Context context, Object serialNumber,
			TokenRecord record, SQLiteDatabase database)
			throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException, TokenNotFoundException 
    {
        TokenRowMapper rowMapper = null;
        
        synchronized(TokenDatabase.class)
        {
            if(record == null || serialNumber == null || (serialNumber.toString().length() > 12
            		|| serialNumber.toString().length() == 0 || !isNumeric(serialNumber.toString())))
                throw new InvalidParameterException();
            rowMapper = new TokenRowMapper(context, keyManager);
            try
            {
                ContentValues contentValues = new ContentValues();
                String selection = null;
                String[] selectionArgs = null;
                int rowsUpdated = 0;
                // The record is converted before the database is checked, so a conversion
                // exception is raised even when the database is null.
                rowMapper.tokenToDatabaseContent(record, contentValues);
                
                if(database == null) {
                    throw new DatabaseException();
                }
                else {
                	// The serial is bound as a selection argument rather than concatenated into
                	// the SQL.
                	selection = TokenColumn.SERIAL_NUMBER.columnName + "=?";
                    selectionArgs = (new String[] {
                        serialNumber.toString()
                    });
                    rowsUpdated = database.update("tokens", contentValues, selection, selectionArgs);
                    if(rowsUpdated == 0)
                        throw new TokenNotFoundException();
                }
            }
            catch(SQLException sqlexception) {
                throw new DatabaseException();
            }
        }
    }
    
    private static void closeCursor(Cursor paramCursor) {
        if(paramCursor != null && !paramCursor.isClosed()) {
            paramCursor.close();
        }
    }

    /**
     * Looks up one record by serial, closing both the cursor and the helper in finally whether the
     * lookup succeeds or fails. An empty result throws TokenNotFoundException; if several rows
     * share the serial, only the first is mapped.
     */
    @Override
    public final TokenRecord getTokenRecord(Object serialObject)
        throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException, TokenNotFoundException
    {
        TokenRecord tokenrecord = null;
        
        synchronized(TokenDatabase.class)
        {
            if(serialObject != null && serialObject.toString().length() <= 12
            		&& serialObject.toString().length() != 0 && isNumeric(serialObject.toString()))
	            try
	            {
	                SQLiteOpenHelper sqliteopenhelper = null;
	                String selection = null;
	                String[] selectionArgs = null;
	                sqliteopenhelper = helper;
	                if(sqliteopenhelper == null) {
	                    throw new DatabaseException();
	                }
	                else {
	                	database = helper.getWritableDatabase();
		                if(database == null) {
		                    throw new DatabaseException();
		                }
		                else {
		                	selection = TokenColumn.SERIAL_NUMBER.columnName + "=?";
			                selectionArgs = (new String[] {
			                    serialObject.toString()
			                });
			                cursor = database.query("tokens", null, selection, selectionArgs, null, null, null);
			                if(cursor == null) {
			                    throw new DatabaseException();
			                }
			                else {
			                	if(cursor.getCount() == 0) {
			                		throw new TokenNotFoundException();
			                	}
			                	else {
			                		// Moves the cursor to the first row; the check that follows
			                		// rejects a cursor that still has no current row before the
			                		// mapper reads it.
			                		cursor.moveToFirst();
			                		if(cursor == null || cursor.getCount() == 0
			                				|| cursor.isBeforeFirst() || cursor.isAfterLast()) {
			                			throw new InvalidParameterException();
			                		}
				                    tokenrecord = mapper.convertRowSetToToken(cursor);
			                	}
			                }
		                }
	                }
	            }
	            catch(SQLException sqlexception)
	            {
	                throw new DatabaseException();
	            }
	            finally
	            {
	            	// Also resets the shared cursor field to null, so later calls never hold a
	            	// closed cursor.
	            	releaseCursor();
	            	if(helper != null) {
	            		helper.close();
	            	}
	                
	            }
            else
                throw new InvalidParameterException();
        }
        
        return tokenrecord;
    }

    /**
     * Closes the shared cursor if it is still open and clears the field; with no cursor it does
     * nothing.
     */
    public final void releaseCursor()
    {
        if(cursor != null)
        {
            if(!cursor.isClosed())
                cursor.close();
            cursor = null;
        }
    }

    /**
     * Loads every record, keeps only each record's metadata and wipes each root seed, so the
     * caller gets an Enumeration of metadata objects; an empty table gives an empty Enumeration.
     */
    @Override
    public final Enumeration getAllTokenMetadata()
        throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException
    {
        Vector<TokenRecord> vector = null;
        
        synchronized(TokenDatabase.class)
        {
        	vector = new Vector<TokenRecord>();
            try
            {
                if(helper == null) {
                    throw new DatabaseException();
                }
                else {
                	database = helper.getWritableDatabase();
	                if(database == null) {
	                    throw new DatabaseException();
	                }
	                else {
	                	cursor = database.query("tokens", null, null, null, null, null, null);
		                if(cursor == null) {
		                    throw new DatabaseException();
		                }
		                else {
		                	if(cursor.getCount() > 0) {
		                		cursor.moveToFirst();
			                    vector = mapper.readAllTokens(cursor);
		                	}
		                	else {
		                		vector.clear();
		                	}
		                }
	                }
                }
            }
            catch(SQLException sqlexception)
            {
                throw new DatabaseException();
            }
            finally
            {
                // The cursor and helper are closed before the loops below, which work only on the
                // mapped in-memory Vector.
                releaseCursor();
                if(helper != null)
                    helper.close();
            }
            
            Vector<Object> tokenMetaDatas = new Vector<Object>();
            tokenMetaDatas.clear();
            
            for(int i = 0; i < vector.size(); i++) {
            	TokenRecord record = (TokenRecord)vector.elementAt(i);
            	// Metadata references are collected first; the wipe loop below calls wipe on
            	// rootSeed, not on these objects.
            	tokenMetaDatas.addElement(record.metadata);
            }
            
            new StringBuilder("getAllTokenMetadata end size").append(vector.size());
            
            // Only the metadata is returned; the remaining record data is wiped.
            for(int j = 0; j < vector.size(); j++) {
            	TokenRecord record = (TokenRecord)vector.elementAt(j);
            	record.rootSeed.wipe();
            }
            
            // Drops the Vector's references to the wiped records.
            vector.clear();
            
          
            return tokenMetaDatas.elements();
        }
        
    }

    /**
     * Inserts a row that the mapper builds from the record; a null record throws
     * InvalidParameterException, and the helper is closed in finally whether or not the insert
     * succeeds.
     */
    @Override
    public final void addTokenRecord(TokenRecord record)
        throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException
    {
        synchronized(TokenDatabase.class)
        {
            if(record != null)
            	try
                {
                    if(helper == null) {
                    	throw new DatabaseException();
                    }
                    else {
                    	ContentValues contentValues = null;
                    	contentValues = new ContentValues();
                        mapper.tokenToDatabaseContent(record, contentValues);
               
                        long id = -1;

						database=helper.getWritableDatabase();
                        if(database == null)
                            throw new DatabaseException();
                        else
                            id = database.insert("tokens", null, contentValues);
                        // SQLiteDatabase.insert returns -1 when the row could not be inserted, and
                        // that case becomes DatabaseException.
                        if(-1L == id)
                            throw new DatabaseException();	
                    }
                    
                }
                catch(SQLException sqlexception)
                {
                    throw new DatabaseException();
                }
                finally
                {
                    if(helper != null)
                        helper.close();
                }
                
            else
                throw new InvalidParameterException();
        }
    }
    
    /**
     * Deletes the row matching the serial after the same 1-to-12-digit check. Zero rows deleted
     * throws TokenNotFoundException, which is not an SQLException, so it passes the catch
     * unchanged.
     */
    @Override
    public final void deleteTokenRecord(Object serialNumber)
        throws DatabaseException, InvalidParameterException, TokenNotFoundException
    {
        synchronized(TokenDatabase.class)
        {
            if(serialNumber != null && serialNumber.toString().length() <= 12
            		&& serialNumber.toString().length() != 0 && isNumeric(serialNumber.toString()))
                try
                {
                    int nRow = 0;
                    if(helper == null)
                        throw new DatabaseException();
                    database=helper.getWritableDatabase();
                    if(database == null)
                        throw new DatabaseException();
                    else
                        nRow = database.delete("tokens", TokenColumn.SERIAL_NUMBER.columnName + "=?", (new String[] {
                            serialNumber.toString()
                        }));
                    if(nRow == 0)
                        throw new TokenNotFoundException();
                }
                catch(SQLException sqlexception)
                {
                    throw new DatabaseException();
                }
                finally
                {
                    if(helper != null)
                        helper.close();
                }
            else
                throw new InvalidParameterException();
        }
    }

    /**
     * Same update as the static updateRecord, but on a database opened from the shared helper and
     * closed in finally; an invalid serial is rejected before the database is touched.
     */
    @Override
    public final void updateTokenRecord(Object paramObject, TokenRecord paramTokenRecord)
        throws CryptoInitializationException, DatabaseException, DecryptFailException, InvalidParameterException, TokenNotFoundException
    {
        synchronized(TokenDatabase.class)
        {
            if(paramTokenRecord == null || paramObject == null || 
            		(paramObject.toString().length() > 12
            		|| paramObject.toString().length() == 0 || !isNumeric(paramObject.toString())))
                throw new InvalidParameterException();
            try
            {
	            ContentValues contentValues = null;
	            int j = 0;
	            
	            if(helper == null)
	                throw new DatabaseException();
	
	            contentValues = new ContentValues();
	
	            mapper.tokenToDatabaseContent(paramTokenRecord, contentValues);
	
	            database=helper.getWritableDatabase();
	            if(database == null)
	                throw new DatabaseException();
	            else
	                j = database.update("tokens", contentValues, TokenColumn.SERIAL_NUMBER.columnName + "=?", (new String[] {
	                    paramObject.toString()
	                }));
	            // update returns the number of rows changed, so zero means no row had this serial.
	            if(j == 0)
	                throw new TokenNotFoundException();
            }
            catch(SQLException sqlexception)
            {
                throw new DatabaseException();
            }
            finally {
            	if(helper != null)
                    helper.close();
            }
            
        }
    }

    /**
     * Rethrows any throwable without declaring it, so the constructor can pass on checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
