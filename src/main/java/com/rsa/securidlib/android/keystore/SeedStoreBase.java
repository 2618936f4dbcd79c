package com.rsa.securidlib.android.keystore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rsa.securidlib.android.database.DataKeySettings;
import com.rsa.securidlib.exceptions.DatabaseException;

import java.util.Vector;

/**
 * Base of the seed stores that keep the database key in the "datas" table, encrypted under
 * device-id key parts, one blob per column (slots 0-3: IMEI, MAC, ALT_IMEI, HWSN).
 */
public abstract class SeedStoreBase implements SeedStore {
    private static final String TABLE = "datas";
    private static final String[] COLUMNS = {"KEYVALUEIMEI", "KEYVALUEMAC", "KEYVALUEALTIMEI", "KEYVALUEHWSN"};

    public DataKeySettings settings;

    public abstract byte[] loadSeeds(SQLiteDatabase database);

    public abstract void refreshSeeds(SQLiteDatabase database);

    public abstract void upgradeKeyStore(Context ctx, SQLiteDatabase database);

    public abstract void initKeyStore(SQLiteDatabase database);

    @Override
    public byte[] loadKey(SQLiteDatabase db) {
        return loadSeeds(db);
    }

    @Override
    public void storeKey(SQLiteDatabase db) {
        initKeyStore(db);
    }

    @Override
    public void storeKey(Context context, SQLiteDatabase db) {
        upgradeKeyStore(context, db);
    }

    /** The four stored blobs (null where a slot is empty). */
    public Vector readRecords(SQLiteDatabase db) throws DatabaseException {
        if (db == null) {
            throw new DatabaseException();
        }
        Vector records = new Vector(COLUMNS.length);
        for (int i = 0; i < COLUMNS.length; i++) {
            records.add(null);
        }
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE, COLUMNS, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < COLUMNS.length; i++) {
                    records.set(i, cursor.isNull(i) ? null : cursor.getBlob(i));
                }
            }
        } catch (SQLException e) {
            throw new DatabaseException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /** Replaces the stored row with the given four blobs. */
    public void writeRecords(SQLiteDatabase db, Vector records) throws DatabaseException {
        if (db == null || records == null || records.size() < COLUMNS.length) {
            throw new DatabaseException();
        }
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], (byte[]) records.get(i));
        }
        try {
            db.delete(TABLE, null, null);
            if (db.insert(TABLE, null, values) == -1L) {
                throw new DatabaseException();
            }
        } catch (SQLException e) {
            throw new DatabaseException();
        }
    }
}
