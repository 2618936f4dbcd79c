/*
 * Implements RicaricaCellulareDraftDao on a RoomDatabase, storing RicaricaCellulareDraftEntity in
 * the autosave_ricarica_cellulare_draft table. The constructor creates one insertion adapter and
 * two delete-or-update adapters, and every call reuses them. The write methods each run a single
 * adapter call inside a transaction that commits only if the call returns. The two reads bind the
 * user id and tipologia into a pooled query and hand each matching row to one private converter
 * that builds the entity. Every method suspends, and each passes its blocking Callable to
 * CoroutinesRoom.execute.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RicaricaCellulareDraftEntity;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class RicaricaCellulareDraftDaoImpl implements RicaricaCellulareDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RicaricaCellulareDraftEntity> __insertionAdapterOfRicaricaCellulareDraftEntity;

  private final EntityDeletionOrUpdateAdapter<RicaricaCellulareDraftEntity> __deletionAdapterOfRicaricaCellulareDraftEntity;

  private final EntityDeletionOrUpdateAdapter<RicaricaCellulareDraftEntity> __updateAdapterOfRicaricaCellulareDraftEntity;

  public RicaricaCellulareDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 7 follow the column list in createQuery. Each property is tested for null
    // first, because the statement's typed bind methods cannot take null.
    this.__insertionAdapterOfRicaricaCellulareDraftEntity = new EntityInsertionAdapter<RicaricaCellulareDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. That rolls back insert's transaction, so no
        // partial row remains.
        return "INSERT OR ABORT INTO `autosave_ricarica_cellulare_draft` (`entityDraftId`,`idUtente`,`tipologia`,`codice_rapporto`,`taglio_ricarica`,`numero_cellulare`,`codice_sia`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RicaricaCellulareDraftEntity entity) {
        // The id is written when present. When it is null, the column gets NULL and the stored
        // value follows the table's definition of entityDraftId.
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
        if (entity.getCodiceRapporto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCodiceRapporto());
        }
        // taglioRicarica is bound with bindDouble and read back with getDouble, so it is kept as a
        // floating-point number.
        if (entity.getTaglioRicarica() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTaglioRicarica());
        }
        if (entity.getNumeroCellulare() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNumeroCellulare());
        }
        if (entity.getCodiceSia() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceSia());
        }
      }
    };
    // The delete statement keys only on entityDraftId. The other fields of the entity do not
    // affect which row goes.
    this.__deletionAdapterOfRicaricaCellulareDraftEntity = new EntityDeletionOrUpdateAdapter<RicaricaCellulareDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `autosave_ricarica_cellulare_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RicaricaCellulareDraftEntity entity) {
        // A null id gives entityDraftId = NULL, which SQL never treats as true, so no row is
        // deleted and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfRicaricaCellulareDraftEntity = new EntityDeletionOrUpdateAdapter<RicaricaCellulareDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET copies every column, the id included, from the entity. Because the WHERE clause uses
        // the same id, the matched row keeps its key.
        return "UPDATE OR ABORT `autosave_ricarica_cellulare_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`codice_rapporto` = ?,`taglio_ricarica` = ?,`numero_cellulare` = ?,`codice_sia` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RicaricaCellulareDraftEntity entity) {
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
        if (entity.getCodiceRapporto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCodiceRapporto());
        }
        if (entity.getTaglioRicarica() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTaglioRicarica());
        }
        if (entity.getNumeroCellulare() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNumeroCellulare());
        }
        if (entity.getCodiceSia() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceSia());
        }
        // The final placeholder, 8, is the WHERE key, filled from the id once more. An entity with
        // id 5 binds 5 at positions 1 and 8. A null id leaves the table untouched.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
  }

  // Yields the row id that insertAndReturnId gives back for the inserted row.
  @Override
  public Object insert(final RicaricaCellulareDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached. On an
        // exception the insert is rolled back and the exception propagates.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRicaricaCellulareDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final RicaricaCellulareDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were removed, and that count is not passed on. A draft
          // already gone is simply a no-op.
          __deletionAdapterOfRicaricaCellulareDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RicaricaCellulareDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count is dropped here as well, so the caller cannot tell an update that
          // matched from one that matched nothing.
          __updateAdapterOfRicaricaCellulareDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Takes the matching row with the highest entityDraftId. With drafts 2, 9 and 4 for the same
  // user and tipologia it returns 9, and with none it returns null.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super RicaricaCellulareDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_ricarica_cellulare_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // The query needs two arguments, bound at indexes 1 and 2 next. It is borrowed from Room's
    // pool and released after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If a null arrives from Java it is bound as NULL. idUtente = NULL matches nothing, so the
    // method then returns null.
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
    // Cancelling the calling coroutine fires this signal and can stop the query midway.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RicaricaCellulareDraftEntity>() {
      @Override
      @Nullable
      public RicaricaCellulareDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RicaricaCellulareDraftEntity _result;
          // An empty result makes moveToFirst false, which is the only way this method returns
          // null. LIMIT 1 caps the read at a single row.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ricaricaCellulareDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The finally block closes the cursor and returns the query to the pool even when
          // building the entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Without an ORDER BY, the list order is whatever SQLite produces for this scan.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<RicaricaCellulareDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_ricarica_cellulare_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RicaricaCellulareDraftEntity>>() {
      @Override
      @Nullable
      public List<RicaricaCellulareDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list capacity equals the row count. Zero matches give an empty list, not null.
          final List<RicaricaCellulareDraftEntity> _result = new ArrayList<RicaricaCellulareDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RicaricaCellulareDraftEntity _item;
            // Each row goes through the shared converter, which reads the cursor's current
            // position.
            _item = __entityCursorConverter_ricaricaCellulareDraftEntity(_cursor);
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

  // Turns the cursor's current row into one entity. It leaves the cursor's position and lifetime
  // to the caller. Columns are found by name, so the SELECT * column order does not matter.
  // getColumnIndexOrThrow throws if a named column is missing.
  @NonNull
  private RicaricaCellulareDraftEntity __entityCursorConverter_ricaricaCellulareDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfCodiceRapporto = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_rapporto");
    final int _cursorIndexOfTaglioRicarica = CursorUtil.getColumnIndexOrThrow(_cursor, "taglio_ricarica");
    final int _cursorIndexOfNumeroCellulare = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_cellulare");
    final int _cursorIndexOfCodiceSia = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_sia");
    final Long _tmpId;
    // isNull is checked before each getter. getLong, getDouble and getString cannot signal NULL by
    // returning null for a primitive, and their result for NULL is up to the cursor
    // implementation.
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
    final Long _tmpCodiceRapporto;
    if (_cursor.isNull(_cursorIndexOfCodiceRapporto)) {
      _tmpCodiceRapporto = null;
    } else {
      _tmpCodiceRapporto = _cursor.getLong(_cursorIndexOfCodiceRapporto);
    }
    final Double _tmpTaglioRicarica;
    if (_cursor.isNull(_cursorIndexOfTaglioRicarica)) {
      _tmpTaglioRicarica = null;
    } else {
      _tmpTaglioRicarica = _cursor.getDouble(_cursorIndexOfTaglioRicarica);
    }
    final String _tmpNumeroCellulare;
    if (_cursor.isNull(_cursorIndexOfNumeroCellulare)) {
      _tmpNumeroCellulare = null;
    } else {
      _tmpNumeroCellulare = _cursor.getString(_cursorIndexOfNumeroCellulare);
    }
    final String _tmpCodiceSia;
    if (_cursor.isNull(_cursorIndexOfCodiceSia)) {
      _tmpCodiceSia = null;
    } else {
      _tmpCodiceSia = _cursor.getString(_cursorIndexOfCodiceSia);
    }
    // The arguments are matched by position to the RicaricaCellulareDraftEntity constructor.
    // Swapping two of the same type, such as numeroCellulare and codiceSia, would compile but
    // store values in the wrong fields.
    return new RicaricaCellulareDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpCodiceRapporto,_tmpTaglioRicarica,_tmpNumeroCellulare,_tmpCodiceSia);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter is required, because each column maps directly to a Long, String or Double.
    return Collections.emptyList();
  }
}
