package com.rsa.securidlib.android.keystore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeper of the database key that encrypts the token seeds.
 */
public interface SeedStore {
    /** The database key, or null when none is stored yet. */
    byte[] loadKey(SQLiteDatabase db);

    /** Sets up the database key for a new database. */
    void storeKey(SQLiteDatabase db);

    /** Carries the database key of an older database over to the current storage. */
    void storeKey(Context context, SQLiteDatabase db);
}
