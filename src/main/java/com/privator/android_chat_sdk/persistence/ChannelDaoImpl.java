/*
 * Maps ChatDbChannel objects to rows of the channel table and back, using Room's statement
 * adapters for writes and direct cursor reads for queries. The constructor builds three adapters
 * over the shared RoomDatabase, and each binds entity fields to numbered placeholders for insert,
 * delete or update. Each write method runs its adapter inside a database transaction. Both queries
 * read the same six columns by name and rebuild an entity through its constructor plus setters.
 * getChannelByKey wraps the single-row lookup in an RxJava Single that runs only when subscribed.
 */
package com.privator.android_chat_sdk.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel;

import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ChannelDaoImpl implements ChannelDao {
  private final RoomDatabase database;

  /**
   * Prepares the six-column insert; a clash on a unique or primary key aborts the statement
   * instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<ChatDbChannel> insertionAdapter;

  /**
   * Deletes by chat_db_channel_id alone, so only the entity's dbId matters here.
   */
  private final EntityDeletionOrUpdateAdapter<ChatDbChannel> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ChatDbChannel> updateAdapter;

  public ChannelDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChatDbChannel>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChatDbChannel value) {
        if (value.getDbId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getDbId());
        }
        if (value.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getServerId());
        }
        final Integer _tmp;
        // The nullable Boolean is stored as 1 for true, 0 for false, or SQL NULL when unset; reads
        // turn any nonzero value back into true.
        _tmp = value.getGroup() == null ? null : (value.getGroup() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        // The index is a primitive long and is always bound, never NULL.
        statement.bindLong(5, value.getLastConsumptionMessageIndex());
        if (value.getLocalId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `channel` (`chat_db_channel_id`,`server_id`,`group`,`name`,`last_consumption_message_index`,`local_id`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ChatDbChannel>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChatDbChannel value) {
        // With a null dbId the WHERE clause compares against NULL, which is never true in SQL, so
        // no row is deleted.
        if (value.getDbId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getDbId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `channel` WHERE `chat_db_channel_id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChatDbChannel>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChatDbChannel value) {
        if (value.getDbId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getDbId());
        }
        if (value.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getServerId());
        }
        final Integer _tmp;
        _tmp = value.getGroup() == null ? null : (value.getGroup() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getLastConsumptionMessageIndex());
        if (value.getLocalId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalId());
        }
        // The seventh placeholder is the WHERE key, so dbId is bound twice: once as the new value
        // of chat_db_channel_id and once to find the row. A null dbId matches no row, and nothing
        // is updated.
        if (value.getDbId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getDbId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channel` SET `chat_db_channel_id` = ?,`server_id` = ?,`group` = ?,`name` = ?,`last_consumption_message_index` = ?,`local_id` = ? WHERE `chat_db_channel_id` = ?";
      }
    };
  }

  /**
   * Returns the first row whose local_id equals the argument, or null when none matches; a null
   * argument binds NULL, which never compares equal, so it also yields null.
   */
  @Override
  public ChatDbChannel findByLocalId(String localId) {
    final String _sql = "SELECT * FROM channel WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localId);
    }
    // Room's guard is checked before any database work on this thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so the reads below do not depend on the table's column
      // order; a missing column throws here.
      final int _cursorIndexOfDbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_db_channel_id");
      final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastConsumptionMessageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumption_message_index");
      final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final ChatDbChannel _result;
      if(_cursor.moveToFirst()) {
        final Boolean _tmpGroup;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfGroup);
        }
        _tmpGroup = _tmp == null ? null : _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        // Only localId, group and name go through the constructor; dbId, serverId and the
        // consumption index are applied afterwards through setters.
        _result = new ChatDbChannel(_tmpLocalId,_tmpGroup,_tmpName);
        final Long _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _result.setDbId(_tmpDbId);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final long _tmpLastConsumptionMessageIndex;
        _tmpLastConsumptionMessageIndex = _cursor.getLong(_cursorIndexOfLastConsumptionMessageIndex);
        _result.setLastConsumptionMessageIndex(_tmpLastConsumptionMessageIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's query pool, and both
      // happen even when reading throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every channel row, mapped the same way as findByLocalId, or an empty list for an empty
   * table.
   */
  @Override
  public List<ChatDbChannel> findAll() {
    final String _sql = "SELECT * FROM channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_db_channel_id");
      final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastConsumptionMessageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumption_message_index");
      final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      // The list is pre-sized from the cursor's row count, so adding rows never grows it.
      final List<ChatDbChannel> _result = new ArrayList<ChatDbChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatDbChannel _item;
        final Boolean _tmpGroup;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfGroup);
        }
        _tmpGroup = _tmp == null ? null : _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item = new ChatDbChannel(_tmpLocalId,_tmpGroup,_tmpName);
        final Long _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _item.setDbId(_tmpDbId);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final long _tmpLastConsumptionMessageIndex;
        _tmpLastConsumptionMessageIndex = _cursor.getLong(_cursorIndexOfLastConsumptionMessageIndex);
        _item.setLastConsumptionMessageIndex(_tmpLastConsumptionMessageIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The update runs inside a transaction: it is committed only if setTransactionSuccessful is
   * reached, and an exception from the adapter makes endTransaction roll it back.
   */
  @Override
  public void updateChannel(ChatDbChannel channel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(channel);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite assigns to the inserted row; under OR ABORT a key conflict throws
   * out of insertAndReturnId, and the transaction is rolled back.
   */
  @Override
  public long insertChannel(ChatDbChannel channel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(channel);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern as updateChannel, so the delete is committed only when
   * the adapter returns normally.
   */
  @Override
  public void deleteChannel(ChatDbChannel channel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(channel);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<ChatDbChannel> getChannelByKey(final String roomStructureKey) {
    // Room's RxJava form: the query runs on subscription and an empty result is an error (Room's
    // EmptyResultSetException comes with room-rxjava2, not in this build).
    return Single.fromCallable(() -> {
      // The lookup runs afresh, on the subscriber's thread, each time the Single is subscribed.
      final ChatDbChannel _result = findByLocalId(roomStructureKey);
      if (_result == null) {
        // A missing row reaches subscribers as onError with this exception, not as a null value,
        // and the message carries the searched key.
        throw new NoSuchElementException("Query returned empty result set: SELECT * FROM channel WHERE local_id = " + roomStructureKey);
      }
      return _result;
    });
  }
}
