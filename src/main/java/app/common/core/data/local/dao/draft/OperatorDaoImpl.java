/*
 * Implements OperatorDao on a RoomDatabase. insertAll writes a batch of OperatorEntity rows into
 * the operator table inside one transaction, and getAll reads every row back into a new list. Both
 * are suspend calls: each hands its blocking work, wrapped in a Callable, to
 * CoroutinesRoom.execute. The constructor builds one insertion adapter, and insertAll reuses its
 * INSERT OR REPLACE statement for each entity in the list.
 */
package app.common.core.data.local.dao.draft;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.common.core.data.local.converter.OperatorConverter;
import it.torralin.hb3.data.database.entities.OperatorEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OperatorDaoImpl implements OperatorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OperatorEntity> __insertionAdapterOfOperatorEntity;

  public OperatorDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the placeholder order in createQuery: the denomination goes to 1
    // and getSiaCode to 2. Changing the column list means changing both places together.
    this.__insertionAdapterOfOperatorEntity = new EntityInsertionAdapter<OperatorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when a new row clashes with a unique constraint, SQLite removes
        // the old row and inserts the new one, so the insert does not fail.
        return "INSERT OR REPLACE INTO `operator` (`denominazione`,`codice_sia`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatorEntity entity) {
        // These properties have no null check, unlike the draft DAOs. bindString rejects null with
        // an exception, so both values must be non-null strings.
        statement.bindString(1, entity.getDenomination());
        statement.bindString(2, entity.getSiaCode());
      }
    };
  }

  @Override
  public Object insertAll(final List<OperatorEntity> operators,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole batch shares one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls everything back, so a list of 5 never ends up stored
        // as 3.
        __db.beginTransaction();
        try {
          // An empty list runs no statement and only opens and closes an empty transaction.
          __insertionAdapterOfOperatorEntity.insert(operators);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<OperatorEntity>> $completion) {
    final String _sql = "SELECT * FROM operator";
    // The query takes zero bind arguments. The object comes from Room's pool and goes back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal ties the query to the calling coroutine, so cancelling the caller can stop a read
    // in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OperatorEntity>>() {
      @Override
      @NonNull
      public List<OperatorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDenomination = CursorUtil.getColumnIndexOrThrow(_cursor, "denominazione");
          final int _cursorIndexOfSiaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_sia");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatorEntity _item;
            final String _tmpDenomination = _cursor.getString(_cursorIndexOfDenomination);
            final String _tmpSiaCode = _cursor.getString(_cursorIndexOfSiaCode);
            _item = new OperatorEntity(_tmpDenomination, _tmpSiaCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even when reading
          // a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists the converter classes Room must find registered for this DAO; here that is
    // OperatorConverter alone.
    return Arrays.asList(OperatorConverter.class);
  }
}
