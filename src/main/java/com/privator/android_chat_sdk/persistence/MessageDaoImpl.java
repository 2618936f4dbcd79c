/*
 * Reads and writes ChatMessage rows through the Room database given to the constructor. The
 * constructor builds one statement holder for each kind of write: two insert adapters that differ
 * only in their conflict rule, a delete adapter and an update adapter keyed on `id`, and two
 * reusable DELETE statements. Each row write binds the thirteen columns through bindChatMessage in
 * COLUMNS order. Each write runs in its own transaction, which commits only when the statement
 * returns without throwing. Reads go through queryList, which maps cursor rows back to ChatMessage
 * objects. getLastUnreadMessageForChat defers its query until the returned Single is subscribed.
 */
package com.privator.android_chat_sdk.persistence;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.privator.android_chat_sdk.persistence.entities.ChatMessage;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * DAO for the ChatMessage table, in Room's generated form (no annotation processor runs in this
 * build): a change to MessageDao or to ChatMessage's columns goes here too.
 */
public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * Insert with INSERT OR ABORT. insertMessage uses it to get the new row id, and a conflicting
   * row makes the statement fail.
   */
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Insert with INSERT OR REPLACE. insertOrReplaceAll uses it so that a row with an existing
   * primary key is overwritten rather than rejected.
   */
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage_1;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  /**
   * Shared statements are acquired for each call and released afterwards, so one compiled
   * statement is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageAt;

  /**
   * The order here must match bind indexes 1 to 13 in bindChatMessage and the SET list of the
   * update query. Each insert query has thirteen placeholders for it.
   */
  private static final String COLUMNS = "`id`,`messageSid`,`type`,`messageBody`,`messageIndex`,`author`,`attributes`,`channelRef`,`timestamp`,`insertionTimestamp`,`hasMedia`,`isNew`,`fromChatId`";

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With a null id, the AUTOINCREMENT column assigns the next key, and insertAndReturnId returns
    // that key.
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ChatMessage` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        bindChatMessage(stmt, value);
      }
    };
    this.__insertionAdapterOfChatMessage_1 = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChatMessage` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        bindChatMessage(stmt, value);
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A message with a null id binds NULL, and `id = NULL` matches no
        // row.
        return "DELETE FROM `ChatMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // The update rewrites all thirteen columns, id included. It selects the row by the id that
        // bind writes again at index 14.
        return "UPDATE OR ABORT `ChatMessage` SET `id` = ?,`messageSid` = ?,`type` = ?,`messageBody` = ?,`messageIndex` = ?,`author` = ?,`attributes` = ?,`channelRef` = ?,`timestamp` = ?,`insertionTimestamp` = ?,`hasMedia` = ?,`isNew` = ?,`fromChatId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        bindChatMessage(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteChannelMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // channelRef holds the channel row's chat_db_channel_id, as the join in
        // getLastUnreadMessageForChat shows. This statement removes every message of that channel.
        return "DELETE FROM ChatMessage WHERE channelRef = ?";
      }
    };
    this.__preparedStmtOfDeleteMessageAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the message at one index within one channel.
        return "DELETE FROM ChatMessage WHERE channelRef = ? AND messageIndex = ?";
      }
    };
  }

  /**
   * Binds indexes 1 to 13 in COLUMNS order. The nullable fields (id, timestamp,
   * insertionTimestamp, fromChatId) bind NULL when absent. Every other field is bound as it is,
   * matching its NOT NULL column.
   */
  private static void bindChatMessage(SupportSQLiteStatement stmt, ChatMessage value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    stmt.bindString(2, value.getMessageSid());
    stmt.bindString(3, value.getType());
    stmt.bindString(4, value.getMessageBody());
    stmt.bindLong(5, value.getMessageIndex());
    stmt.bindString(6, value.getAuthor());
    stmt.bindString(7, value.getAttributes());
    stmt.bindLong(8, value.getChannelRef());
    if (value.getTimestamp() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getTimestamp());
    }
    if (value.getInsertionTimestamp() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getInsertionTimestamp());
    }
    // Booleans are stored as 1 or 0. The cursor converter reads any non-zero value back as true.
    stmt.bindLong(11, value.getHasMedia() ? 1 : 0);
    stmt.bindLong(12, value.isNew() ? 1 : 0);
    if (value.getFromChatId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getFromChatId());
    }
  }

  @Override
  public long countMessages() {
    // COUNT always yields exactly one row, holding 0 for an empty table. The moveToFirst fallback
    // also gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM ChatMessage", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertMessage(final ChatMessage received) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatMessage.insertAndReturnId(received);
      // Marking success before endTransaction is what commits. If the statement throws, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceAll(final List<ChatMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every message is saved or none is.
      // An empty list commits nothing.
      __insertionAdapterOfChatMessage_1.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeMessage(final ChatMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id alone. The message's other fields play no part.
      __deletionAdapterOfChatMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(final ChatMessage updated) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every field over the row with the same id. If no row has that id, nothing changes.
      __updateAdapterOfChatMessage.handle(updated);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelMessages(final long channelRef) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it returns to the pool even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelMessages.acquire();
    _stmt.bindLong(1, channelRef);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteChannelMessages.release(_stmt);
    }
  }

  @Override
  public void deleteMessageAt(final long channelRef, final long index) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageAt.acquire();
    _stmt.bindLong(1, channelRef);
    _stmt.bindLong(2, index);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessageAt.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> getMessages(final long channelRef, final long messageIndex, final int limit) {
    // Pages backwards: up to limit messages with an index strictly below messageIndex, newest
    // first. Example: with stored indexes 0 to 9, messageIndex 7 and limit 3, the result is 6, 5,
    // 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE channelRef = ? AND messageIndex < ? ORDER BY messageIndex DESC LIMIT ?", 3);
    _statement.bindLong(1, channelRef);
    _statement.bindLong(2, messageIndex);
    _statement.bindLong(3, limit);
    return queryList(_statement);
  }

  @Override
  public List<ChatMessage> getMessagesFromIndex(final long channelRef, final long messageIndex, final int limit) {
    // Takes indexes from messageIndex upward but sorts them newest first, so the limit keeps the
    // highest ones. Example: with indexes 0 to 9, messageIndex 4 and limit 3, the result is 9, 8,
    // 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE channelRef = ? AND messageIndex >= ? ORDER BY messageIndex DESC LIMIT ?", 3);
    _statement.bindLong(1, channelRef);
    _statement.bindLong(2, messageIndex);
    _statement.bindLong(3, limit);
    return queryList(_statement);
  }

  @Override
  public ChatMessage getMessageByIndex(final long messageIndex, final long channelRef) {
    // Returns null when no row matches. If several rows share the index, the first one the cursor
    // returns is taken.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE messageIndex = ? and channelRef = ?", 2);
    _statement.bindLong(1, messageIndex);
    _statement.bindLong(2, channelRef);
    final List<ChatMessage> _list = queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public ChatMessage getMessageByTimestamp(final long tstamp, final long channelRef) {
    // Matches on insertionTimestamp, not timestamp. Returns null when nothing matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE insertionTimestamp = ? and channelRef = ?", 2);
    _statement.bindLong(1, tstamp);
    _statement.bindLong(2, channelRef);
    final List<ChatMessage> _list = queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public ChatMessage[] getMessagesByAuthor(final long channelRef, final String author) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMessage WHERE author = ? and channelRef = ?", 2);
    _statement.bindString(1, author);
    _statement.bindLong(2, channelRef);
    // Returns an empty array when the author has no messages in the channel.
    return queryList(_statement).toArray(new ChatMessage[0]);
  }

  @Override
  public Single<ChatMessage> getLastUnreadMessageForChat(final String roomStructureKey) {
    // Joins through channel so the caller can pass the room structure key (channel.local_id)
    // instead of the channel row id. The result is the highest-index message still flagged isNew.
    final String _sql = "SELECT ChatMessage.* FROM ChatMessage INNER JOIN channel ON ChatMessage.channelRef = channel.chat_db_channel_id WHERE channel.local_id = ? AND ChatMessage.isNew = 1 ORDER BY ChatMessage.messageIndex DESC LIMIT 1";
    // fromCallable runs the query again on each subscription, on the thread the Single is
    // subscribed on, not when this method is called.
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, roomStructureKey);
      final List<ChatMessage> _list = queryList(_statement);
      if (_list.isEmpty()) {
        // With no unread message, the Single fails with NoSuchElementException instead of emitting
        // a value.
        throw new NoSuchElementException("Query returned empty result set: " + _sql);
      }
      return _list.get(0);
    });
  }

  private List<ChatMessage> queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count up front, so it never grows while being filled.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatMessage(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws, so each caller
      // gets that cleanup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up each column by name, so SELECT * works whatever the table's column order; a missing
   * column throws. Nullable columns are checked with isNull first, so an absent value stays null
   * instead of being read as a number.
   */
  private ChatMessage __entityCursorConverter_ChatMessage(Cursor cursor) {
    final ChatMessage _entity = new ChatMessage();
    final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    _entity.setId(cursor.isNull(_id) ? null : cursor.getLong(_id));
    _entity.setMessageSid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "messageSid")));
    _entity.setType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
    _entity.setMessageBody(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "messageBody")));
    _entity.setMessageIndex(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "messageIndex")));
    _entity.setAuthor(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "author")));
    _entity.setAttributes(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "attributes")));
    _entity.setChannelRef(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "channelRef")));
    final int _timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
    _entity.setTimestamp(cursor.isNull(_timestamp) ? null : cursor.getLong(_timestamp));
    final int _insertionTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "insertionTimestamp");
    _entity.setInsertionTimestamp(cursor.isNull(_insertionTimestamp) ? null : cursor.getLong(_insertionTimestamp));
    _entity.setHasMedia(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasMedia")) != 0);
    // The isNew column maps to the entity's setNew.
    _entity.setNew(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isNew")) != 0);
    final int _fromChatId = CursorUtil.getColumnIndexOrThrow(cursor, "fromChatId");
    _entity.setFromChatId(cursor.isNull(_fromChatId) ? null : cursor.getString(_fromChatId));
    return _entity;
  }
}
