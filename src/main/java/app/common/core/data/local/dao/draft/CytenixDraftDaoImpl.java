/*
 * Persists CytenixDraftEntity rows in autosave_cytenix_draft through a RoomDatabase, with the same
 * structure as the Cbill draft DAO but with ten columns. One insert adapter, one delete adapter
 * and one update adapter are built in the constructor and share the database. Each write runs its
 * adapter between beginTransaction and endTransaction inside CoroutinesRoom.execute and commits
 * only if the adapter returns. The two reads bind a user id and a tipologia, run a pooled query
 * and map rows to entities through __entityCursorConverter_cytenixDraftEntity. A null property is
 * written as NULL, and a NULL column is read back as null.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity;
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
public final class CytenixDraftDaoImpl implements CytenixDraftDao {
  // Shared by every adapter and query here. The adapters are bound to it at construction and
  // cannot be moved to another database.
  private final RoomDatabase __db;

  // Writes all ten columns in one statement, with the id in slot 1.
  private final EntityInsertionAdapter<CytenixDraftEntity> __insertionAdapterOfCytenixDraftEntity;

  // Keys on entityDraftId alone and ignores the draft's other fields.
  private final EntityDeletionOrUpdateAdapter<CytenixDraftEntity> __deletionAdapterOfCytenixDraftEntity;

  private final EntityDeletionOrUpdateAdapter<CytenixDraftEntity> __updateAdapterOfCytenixDraftEntity;

  public CytenixDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCytenixDraftEntity = new EntityInsertionAdapter<CytenixDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list sets the slot numbers for bind: importo is slot 5, data_invio is slot 7
        // and contatto_beneficiario is slot 10. OR ABORT makes a constraint conflict throw and
        // undo the insert.
        return "INSERT OR ABORT INTO `autosave_cytenix_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`importo`,`causale`,`data_invio`,`beneficiario`,`iban_beneficiario`,`contatto_beneficiario`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CytenixDraftEntity entity) {
        // Each getter returns a nullable box, so every slot checks for null before binding.
        // Without the check, a null getDataInvio would fail when it is unboxed for bindLong.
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
        if (entity.getImporto() == null) {
          statement.bindNull(5);
        } else {
          // importo is bound as a double, so here it comes before the text fields, unlike in the
          // Cbill table, where it is last.
          statement.bindDouble(5, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCausale());
        }
        if (entity.getDataInvio() == null) {
          statement.bindNull(7);
        } else {
          // data_invio is a Long, bound with bindLong and read back with getLong, so its value
          // round-trips unchanged.
          statement.bindLong(7, entity.getDataInvio());
        }
        if (entity.getBeneficiario() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBeneficiario());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanBeneficiario());
        }
        if (entity.getContattoBeneficiario() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContattoBeneficiario());
        }
      }
    };
    this.__deletionAdapterOfCytenixDraftEntity = new EntityDeletionOrUpdateAdapter<CytenixDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A draft with a null id produces entityDraftId = NULL, which matches no row, so the
        // delete removes nothing.
        return "DELETE FROM `autosave_cytenix_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CytenixDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfCytenixDraftEntity = new EntityDeletionOrUpdateAdapter<CytenixDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is written in SET and compared in WHERE, at slots 1 and 11. Both are read from
        // getId, so the row's key cannot change through this statement.
        return "UPDATE OR ABORT `autosave_cytenix_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`importo` = ?,`causale` = ?,`data_invio` = ?,`beneficiario` = ?,`iban_beneficiario` = ?,`contatto_beneficiario` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CytenixDraftEntity entity) {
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
        if (entity.getImporto() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCausale());
        }
        if (entity.getDataInvio() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDataInvio());
        }
        if (entity.getBeneficiario() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBeneficiario());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanBeneficiario());
        }
        if (entity.getContattoBeneficiario() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContattoBeneficiario());
        }
        // Slot 11 is the WHERE key. A null id matches nothing, so updating an unsaved draft is
        // silently a no-op.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
      }
    };
  }

  // Resumes with the row id SQLite assigned to the inserted draft, after the transaction commits.
  @Override
  public Object insert(final CytenixDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The write happens between beginTransaction and setTransactionSuccessful. If
        // insertAndReturnId throws, the success flag stays unset and the insert is undone.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCytenixDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // This call sits in finally so that the transaction always ends, whether it commits or
          // rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle reports how many rows it deleted, but the count is discarded here, so callers cannot
  // see whether the draft existed.
  @Override
  public Object delete(final CytenixDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCytenixDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has the draft's id, all in one transaction.
  @Override
  public Object update(final CytenixDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCytenixDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the single matching draft with the highest entityDraftId, or to null when the user
  // has none of this tipologia.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super CytenixDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_cytenix_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // The statement comes from a shared pool and must be released, which the finally block in call
    // does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Java callers can pass null despite the Kotlin non-null types. A NULL bind then makes
    // idUtente = NULL false for every row, so the result is null.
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
    // Runs the read without a transaction, as the false flag shows.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CytenixDraftEntity>() {
      @Override
      @Nullable
      public CytenixDraftEntity call() throws Exception {
        // The cursor is used directly, without copying, and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CytenixDraftEntity _result;
          // An empty result makes moveToFirst return false, which yields null; LIMIT 1 caps the
          // result at one row.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_cytenixDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor first and then releases the statement, even when conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to all matching drafts, or to an empty list when none match. There is no ORDER BY, so
  // the row order is up to SQLite.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<CytenixDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_cytenix_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CytenixDraftEntity>>() {
      @Override
      @Nullable
      public List<CytenixDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from getCount, so for example five rows fill it without it growing.
          final List<CytenixDraftEntity> _result = new ArrayList<CytenixDraftEntity>(_cursor.getCount());
          // The loop runs once per row, and not at all for an empty cursor.
          while (_cursor.moveToNext()) {
            final CytenixDraftEntity _item;
            _item = __entityCursorConverter_cytenixDraftEntity(_cursor);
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

  // Reads the cursor's current row, so it must be called only after a successful move.
  @NonNull
  private CytenixDraftEntity __entityCursorConverter_cytenixDraftEntity(@NonNull final Cursor _cursor) {
    // Looking columns up by name makes the mapping independent of the order that SELECT * returns
    // them in, and a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfCausale = CursorUtil.getColumnIndexOrThrow(_cursor, "causale");
    final int _cursorIndexOfDataInvio = CursorUtil.getColumnIndexOrThrow(_cursor, "data_invio");
    final int _cursorIndexOfBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "beneficiario");
    final int _cursorIndexOfIbanBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "iban_beneficiario");
    final int _cursorIndexOfContattoBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "contatto_beneficiario");
    final Long _tmpId;
    // isNull is tested before every typed getter, because getLong, getDouble and getString have no
    // way to return null for a NULL column.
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
    final Double _tmpImporto;
    if (_cursor.isNull(_cursorIndexOfImporto)) {
      _tmpImporto = null;
    } else {
      _tmpImporto = _cursor.getDouble(_cursorIndexOfImporto);
    }
    final String _tmpCausale;
    if (_cursor.isNull(_cursorIndexOfCausale)) {
      _tmpCausale = null;
    } else {
      _tmpCausale = _cursor.getString(_cursorIndexOfCausale);
    }
    final Long _tmpDataInvio;
    if (_cursor.isNull(_cursorIndexOfDataInvio)) {
      _tmpDataInvio = null;
    } else {
      _tmpDataInvio = _cursor.getLong(_cursorIndexOfDataInvio);
    }
    final String _tmpBeneficiario;
    if (_cursor.isNull(_cursorIndexOfBeneficiario)) {
      _tmpBeneficiario = null;
    } else {
      _tmpBeneficiario = _cursor.getString(_cursorIndexOfBeneficiario);
    }
    final String _tmpIbanBeneficiario;
    if (_cursor.isNull(_cursorIndexOfIbanBeneficiario)) {
      _tmpIbanBeneficiario = null;
    } else {
      _tmpIbanBeneficiario = _cursor.getString(_cursorIndexOfIbanBeneficiario);
    }
    final String _tmpContattoBeneficiario;
    if (_cursor.isNull(_cursorIndexOfContattoBeneficiario)) {
      _tmpContattoBeneficiario = null;
    } else {
      _tmpContattoBeneficiario = _cursor.getString(_cursorIndexOfContattoBeneficiario);
    }
    // The ten values go to the entity constructor in its parameter order, which matches the
    // table's column order.
    return new CytenixDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpImporto,_tmpCausale,_tmpDataInvio,_tmpBeneficiario,_tmpIbanBeneficiario,_tmpContattoBeneficiario);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All fields are Long, Double or String, so no type converter is required and the list is
    // empty.
    return Collections.emptyList();
  }
}
