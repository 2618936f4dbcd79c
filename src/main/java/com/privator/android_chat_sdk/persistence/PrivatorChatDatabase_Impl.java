/*
 * Opens the chat's SQLite database through Room and hands out its three DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates the tables on first open. On every open, the
 * delegate records the database and starts the invalidation tracker before running any registered
 * callbacks. The final helper comes from the configuration's factory. Each DAO is created on first
 * request and then returned from a volatile field. clearAllTables empties the four data tables in
 * one transaction and then compacts the file.
 */
package com.privator.android_chat_sdk.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The chat database (version 1) in Room's generated form, written by hand because no annotation
 * processor runs in this build. Tables: channel (ChannelDaoImpl), user and channels_users_join
 * (ChannelUserJoinDaoImpl), ChatMessage (MessageDaoImpl). A schema change goes into the CREATE,
 * DROP and DELETE lists below, the identity hash and the DAO implementations together.
 */
public final class PrivatorChatDatabase_Impl extends PrivatorChatDatabase {
  private volatile ChannelUserDao _channelUserDao;

  private volatile ChannelDao _channelDao;

  private volatile MessageDao _messageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The same hash is passed as both the identity and the legacy hash, and it must equal the
    // value inserted into room_master_table, which Room compares when the file is opened.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps channel keys from being reused. local_id holds the room structure
        // key, and the unique index allows one row per key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`chat_db_channel_id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_id` TEXT, `group` INTEGER, `name` TEXT, `last_consumption_message_index` INTEGER NOT NULL, `local_id` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_local_id` ON `channel` (`local_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_alias` TEXT NOT NULL, PRIMARY KEY(`user_alias`))");
        // The composite key allows one row per user and channel pair, so adding the same pair
        // twice conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels_users_join` (`user_alias` TEXT NOT NULL, `chat_db_channel_id` INTEGER NOT NULL, PRIMARY KEY(`user_alias`, `chat_db_channel_id`))");
        // channelRef holds a channel's chat_db_channel_id. No foreign key is declared, so the
        // schema does not remove a channel's messages along with the channel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageSid` TEXT NOT NULL, `type` TEXT NOT NULL, `messageBody` TEXT NOT NULL, `messageIndex` INTEGER NOT NULL, `author` TEXT NOT NULL, `attributes` TEXT NOT NULL, `channelRef` INTEGER NOT NULL, `timestamp` INTEGER, `insertionTimestamp` INTEGER, `hasMedia` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `fromChatId` TEXT)");
        // Room's bookkeeping table, where the hash it checks on later opens is stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3a1f0e2b7d94e55a8b06f3d2c19e471')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four data tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `channels_users_join`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker starts and the callbacks run, so both see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3a1f0e2b7d94e55a8b06f3d2c19e471", "c3a1f0e2b7d94e55a8b06f3d2c19e471");
    // The helper config takes the database name from Room's configuration and uses the
    // RoomOpenHelper as its callback, so create, open and upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches these four tables so Room can tell observers when they change. There are no views or
    // FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel", "user", "channels_users_join", "ChatMessage");
  }

  @Override
  public void clearAllTables() {
    // The deletes touch the database directly, so calling this from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `channels_users_join`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after the transaction ends. A full WAL checkpoint writes the log back into the
      // main file. VACUUM, which cannot run inside a transaction, then shrinks the file, but only
      // if no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the three DAOs needs a type converter.
    _typeConvertersMap.put(ChannelUserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChannelDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ChannelUserDao channelUserDao() {
    // Double-checked creation: the unlocked read of the volatile field returns an existing DAO,
    // and the second check under the lock stops two threads from each creating one. The other two
    // DAO getters work the same way.
    if (_channelUserDao != null) {
      return _channelUserDao;
    } else {
      synchronized(this) {
        if(_channelUserDao == null) {
          _channelUserDao = new ChannelUserJoinDaoImpl(this);
        }
        return _channelUserDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
