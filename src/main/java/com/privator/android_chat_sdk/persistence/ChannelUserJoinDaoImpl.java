/*
 * Writes and reads rows of two tables: the user table, keyed by alias, and channels_users_join,
 * which pairs a user alias with a channel's database id. Two insert adapters, built once in the
 * constructor over the shared RoomDatabase, bind a ChatChannelKey or a UserAlias to its
 * placeholders. Each insert runs in its own transaction. The two finders query the join table by
 * either column and rebuild ChatChannelKey objects from the alias and channel id.
 */
package com.privator.android_chat_sdk.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privator.android_chat_sdk.persistence.entities.ChatChannelKey;
import com.privator.android_chat_sdk.persistence.entities.UserAlias;

import java.util.ArrayList;
import java.util.List;

public final class ChannelUserJoinDaoImpl implements ChannelUserDao {
  private final RoomDatabase database;

  /**
   * Under OR REPLACE, an insert that collides with an existing unique or primary key deletes the
   * old row and writes the new one, instead of failing.
   */
  private final EntityInsertionAdapter<ChatChannelKey> channelUserJoinInsertionAdapter;

  private final EntityInsertionAdapter<UserAlias> userInsertionAdapter;

  public ChannelUserJoinDaoImpl(RoomDatabase database) {
    this.database = database;
    this.channelUserJoinInsertionAdapter = new EntityInsertionAdapter<ChatChannelKey>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChatChannelKey value) {
        if (value.getUserAlias() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserAlias());
        }
        // The channel id is a primitive long and is always bound; a null alias is stored as SQL
        // NULL.
        statement.bindLong(2, value.getChatDbChannelId());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channels_users_join` (`user_alias`,`chat_db_channel_id`) VALUES (?,?)";
      }
    };
    this.userInsertionAdapter = new EntityInsertionAdapter<UserAlias>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, UserAlias value) {
        if (value.getUserAlias() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserAlias());
        }
      }

      @Override
      public String createQuery() {
        // Inserting an alias that already exists replaces that row, so repeated calls with the
        // same alias do not fail.
        return "INSERT OR REPLACE INTO `user` (`user_alias`) VALUES (?)";
      }
    };
  }

  /**
   * Returns the row id from insertAndReturnId; the transaction commits only if the insert returns
   * normally, and an exception rolls it back.
   */
  @Override
  public long insertChannelUsers(ChatChannelKey user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = channelUserJoinInsertionAdapter.insertAndReturnId(user);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern as insertChannelUsers, for the user table.
   */
  @Override
  public long insertUser(UserAlias user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = userInsertionAdapter.insertAndReturnId(user);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every join row for the given channel id, or an empty list when there are none.
   */
  @Override
  public List<ChatChannelKey> findByChannelId(long channelId) {
    final String _sql = "SELECT * FROM channels_users_join WHERE chat_db_channel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserAlias = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_alias");
      final int _cursorIndexOfChatDbChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_db_channel_id");
      // The list is pre-sized from the cursor's row count, then filled with one ChatChannelKey per
      // row.
      final List<ChatChannelKey> _result = new ArrayList<ChatChannelKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatChannelKey _item;
        final String _tmpUserAlias;
        _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChatDbChannelId);
        _item = new ChatChannelKey(_tmpUserAlias,_tmpChannelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to Room's pool, even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null alias binds NULL, and user_alias = NULL is never true, so that case yields an empty
   * list and not the rows with a NULL alias.
   */
  @Override
  public List<ChatChannelKey> findByUserAlias(String alias) {
    final String _sql = "SELECT * FROM channels_users_join WHERE user_alias = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alias);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserAlias = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_alias");
      final int _cursorIndexOfChatDbChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chat_db_channel_id");
      final List<ChatChannelKey> _result = new ArrayList<ChatChannelKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatChannelKey _item;
        final String _tmpUserAlias;
        _tmpUserAlias = _cursor.getString(_cursorIndexOfUserAlias);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChatDbChannelId);
        _item = new ChatChannelKey(_tmpUserAlias,_tmpChannelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as in findByChannelId: the cursor is closed first, then the
      // statement is released.
      _cursor.close();
      _statement.release();
    }
  }
}
