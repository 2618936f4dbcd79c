/*
 * Writes and reads autosave_mav_draft rows for MavDraftDao, in the same way as the F24 draft table
 * but over seven columns. Three adapters built in the constructor perform an insert, a delete
 * keyed on entityDraftId and a full-row update, each inside its own transaction run through
 * CoroutinesRoom. getLastDraft and getDrafts select by idUtente and tipologia and turn each cursor
 * row into a MavDraftEntity through one converter. The INSERT column list, both bind methods and
 * the converter's constructor call must stay in step with the entity's seven fields.
 */
package app.common.core.data.local.dao.draft;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps no per-call state besides the handle and the three adapters set in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MavDraftDaoImpl implements MavDraftDao {
  private final RoomDatabase __db;

  // Reused by every insert; binds the seven fields into the seven placeholders of its INSERT.
  private final EntityInsertionAdapter<MavDraftEntity> __insertionAdapterOfMavDraftEntity;

  // Deletes by entityDraftId alone; the draft's other fields are not bound.
  private final EntityDeletionOrUpdateAdapter<MavDraftEntity> __deletionAdapterOfMavDraftEntity;

  // Rewrites all seven columns of the row whose entityDraftId equals the draft's id.
  private final EntityDeletionOrUpdateAdapter<MavDraftEntity> __updateAdapterOfMavDraftEntity;

  public MavDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMavDraftEntity = new EntityInsertionAdapter<MavDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception that undoes the statement.
        // Placeholders 1 to 7 follow the column list, from entityDraftId to data_esecuzione.
        return "INSERT OR ABORT INTO `autosave_mav_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`codice_mav`,`importo`,`data_esecuzione`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MavDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIdUtente() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdUtente());
        }
        if (entity.getTipologia() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTipologia());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(4);
        } else {
          // conto_valrenex is written as an integer, whereas codice_mav goes in as text.
          statement.bindLong(4, entity.getContoValrenex());
        }
        if (entity.getCodiceMav() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCodiceMav());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(6);
        } else {
          // importo is the only floating-point column and is written as a REAL through bindDouble.
          statement.bindDouble(6, entity.getImporto());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(7);
        } else {
          // data_esecuzione is a Long written as a plain integer, so no type converter is
          // involved.
          statement.bindLong(7, entity.getDataEsecuzione());
        }
      }
    };
    this.__deletionAdapterOfMavDraftEntity = new EntityDeletionOrUpdateAdapter<MavDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null id binds NULL, and entityDraftId = NULL is never true, so such a delete removes
        // nothing without error.
        return "DELETE FROM `autosave_mav_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MavDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMavDraftEntity = new EntityDeletionOrUpdateAdapter<MavDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight placeholders: seven for SET in insert order and one for the WHERE clause, so the
        // key column keeps its value.
        return "UPDATE OR ABORT `autosave_mav_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`codice_mav` = ?,`importo` = ?,`data_esecuzione` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MavDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIdUtente() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdUtente());
        }
        if (entity.getTipologia() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTipologia());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getContoValrenex());
        }
        if (entity.getCodiceMav() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCodiceMav());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getImporto());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDataEsecuzione());
        }
        // Position 8 repeats the id for the WHERE clause; a null id matches no row and the update
        // writes nothing.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
  }

  // Returns the new row's rowid via the continuation. An exception skips setTransactionSuccessful,
  // so endTransaction in the finally block rolls the insert back before the error reaches the
  // caller.
  @Override
  public Object insert(final MavDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMavDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row carrying the draft's entityDraftId; a stale copy still deletes the current
  // row, and the removed-row count is dropped.
  @Override
  public Object delete(final MavDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMavDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the matching row with the draft's values, so a null importo in the
  // draft clears the stored amount.
  @Override
  public Object update(final MavDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMavDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the newest draft for the pair: with matching ids 2 and 5, the descending order and
  // LIMIT 1 leave only row 5; no match gives null.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super MavDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_mav_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Pooled statement with two arguments, returned to the pool by release once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (tipologia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipologia);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MavDraftEntity>() {
      @Override
      @Nullable
      public MavDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MavDraftEntity _result;
          // moveToFirst is false only on an empty result, the one case that returns null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_mavDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor close and statement release run on every path, including a converter exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all drafts for the pair, or an empty list when none match; without ORDER BY the row
  // order is not defined.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<MavDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_mav_draft WHERE idUtente = ? AND tipologia = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (tipologia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipologia);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MavDraftEntity>>() {
      @Override
      @Nullable
      public List<MavDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; with no rows the loop is skipped and the empty list comes
          // back.
          final List<MavDraftEntity> _result = new ArrayList<MavDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MavDraftEntity _item;
            _item = __entityCursorConverter_mavDraftEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds a MavDraftEntity from the current row, looking columns up by name;
  // getColumnIndexOrThrow throws IllegalArgumentException if one of the seven is absent. Callers
  // must have positioned the cursor on a row.
  @NonNull
  private MavDraftEntity __entityCursorConverter_mavDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfCodiceMav = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_mav");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfDataEsecuzione = CursorUtil.getColumnIndexOrThrow(_cursor, "data_esecuzione");
    final Long _tmpId;
    // isNull comes first because getLong yields a primitive that cannot represent NULL.
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpIdUtente;
    if (_cursor.isNull(_cursorIndexOfIdUtente)) {
      _tmpIdUtente = null;
    } else {
      _tmpIdUtente = _cursor.getString(_cursorIndexOfIdUtente);
    }
    final String _tmpTipologia;
    if (_cursor.isNull(_cursorIndexOfTipologia)) {
      _tmpTipologia = null;
    } else {
      _tmpTipologia = _cursor.getString(_cursorIndexOfTipologia);
    }
    final Long _tmpContoValrenex;
    if (_cursor.isNull(_cursorIndexOfContoValrenex)) {
      _tmpContoValrenex = null;
    } else {
      _tmpContoValrenex = _cursor.getLong(_cursorIndexOfContoValrenex);
    }
    final String _tmpCodiceMav;
    if (_cursor.isNull(_cursorIndexOfCodiceMav)) {
      _tmpCodiceMav = null;
    } else {
      _tmpCodiceMav = _cursor.getString(_cursorIndexOfCodiceMav);
    }
    final Double _tmpImporto;
    if (_cursor.isNull(_cursorIndexOfImporto)) {
      _tmpImporto = null;
    } else {
      // importo is read with getDouble, the counterpart of the bindDouble used when writing.
      _tmpImporto = _cursor.getDouble(_cursorIndexOfImporto);
    }
    final Long _tmpDataEsecuzione;
    if (_cursor.isNull(_cursorIndexOfDataEsecuzione)) {
      _tmpDataEsecuzione = null;
    } else {
      _tmpDataEsecuzione = _cursor.getLong(_cursorIndexOfDataEsecuzione);
    }
    // Arguments follow the constructor's positional order, matching the column order; swapping
    // idUtente and tipologia, both Strings, would still compile and mix the values.
    return new MavDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpCodiceMav,_tmpImporto,_tmpDataEsecuzione);
  }

  // Empty because all seven fields map to integer, real or text columns without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
