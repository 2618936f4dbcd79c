/*
 * Implements the SDD draft DAO over the autosave_sdd_draft table using Room. The constructor
 * builds three statement adapters once, and each turns an SddDraftEntity into bound SQL for
 * insert, delete or update. The two read methods bind the user id and type into pooled queries,
 * and each cursor row goes back through one shared converter. Every method runs its work through
 * CoroutinesRoom.execute, so callers suspend rather than block. Writes run inside an explicit
 * transaction, and reads carry a cancellation signal. The column order in the INSERT and UPDATE
 * strings must match the bind indexes and the column names the converter reads.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.SddDraftEntity;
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
public final class SddDraftDaoImpl implements SddDraftDao {
  // The one database handle behind every adapter, transaction and query in this class.
  private final RoomDatabase __db;

  // Reused for every insert; it binds the 12 entity fields in the column order of its INSERT
  // string.
  private final EntityInsertionAdapter<SddDraftEntity> __insertionAdapterOfSddDraftEntity;

  // Deletes by key only, so fields other than the id do not affect which row goes.
  private final EntityDeletionOrUpdateAdapter<SddDraftEntity> __deletionAdapterOfSddDraftEntity;

  // Writes all 12 columns of the row whose key equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<SddDraftEntity> __updateAdapterOfSddDraftEntity;

  public SddDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSddDraftEntity = new EntityInsertionAdapter<SddDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as an entityDraftId already present, abort
        // the statement and throw, so the enclosing transaction rolls back. The 12 placeholders
        // are bound by index in the order listed here.
        return "INSERT OR ABORT INTO `autosave_sdd_draft` (`entityDraftId`,`idUtente`,`tipologia`,`tipo_relazione`,`conto_valrenex`,`codice_identificativo_creditore`,`codice_identificativo_debitore`,`codice_mandato`,`dati_diversi`,`nominativo_creditore`,`nominativo_debitore`,`schema`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SddDraftEntity entity) {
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
        if (entity.getTipoRelazione() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipoRelazione());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(5);
        } else {
          // The account value is a Long on the entity, so it is bound as an integer, not as text.
          statement.bindLong(5, entity.getContoValrenex());
        }
        if (entity.getCodiceIdentificativoCreditore() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCodiceIdentificativoCreditore());
        }
        if (entity.getCodiceIdentificativoDebitore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceIdentificativoDebitore());
        }
        if (entity.getCodiceMandato() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceMandato());
        }
        // SQLite has no boolean type, so true is stored as 1, false as 0 and null as NULL; the
        // converter below reverses this mapping.
        final Integer _tmpDatiDiversi = entity.getDatiDiversi() == null ? null : (entity.getDatiDiversi() ? 1 : 0);
        if (_tmpDatiDiversi == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpDatiDiversi);
        }
        if (entity.getNominativoCreditore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNominativoCreditore());
        }
        if (entity.getNominativoDebitore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNominativoDebitore());
        }
        if (entity.getSchema() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSchema());
        }
      }
    };
    this.__deletionAdapterOfSddDraftEntity = new EntityDeletionOrUpdateAdapter<SddDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The delete matches on entityDraftId alone; a row with the same id but different contents
        // is still removed.
        return "DELETE FROM `autosave_sdd_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SddDraftEntity entity) {
        // With a null id the condition becomes entityDraftId = NULL, which SQL never treats as
        // true, so no row is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSddDraftEntity = new EntityDeletionOrUpdateAdapter<SddDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders: 1 to 12 fill the SET list in the insert's column order, and 13 is
        // the WHERE key. The SET list includes entityDraftId itself, so the key is rewritten with
        // the value it already has.
        return "UPDATE OR ABORT `autosave_sdd_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`tipo_relazione` = ?,`conto_valrenex` = ?,`codice_identificativo_creditore` = ?,`codice_identificativo_debitore` = ?,`codice_mandato` = ?,`dati_diversi` = ?,`nominativo_creditore` = ?,`nominativo_debitore` = ?,`schema` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SddDraftEntity entity) {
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
        if (entity.getTipoRelazione() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipoRelazione());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getContoValrenex());
        }
        if (entity.getCodiceIdentificativoCreditore() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCodiceIdentificativoCreditore());
        }
        if (entity.getCodiceIdentificativoDebitore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceIdentificativoDebitore());
        }
        if (entity.getCodiceMandato() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceMandato());
        }
        final Integer _tmpDatiDiversi = entity.getDatiDiversi() == null ? null : (entity.getDatiDiversi() ? 1 : 0);
        if (_tmpDatiDiversi == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpDatiDiversi);
        }
        if (entity.getNominativoCreditore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNominativoCreditore());
        }
        if (entity.getNominativoDebitore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNominativoDebitore());
        }
        if (entity.getSchema() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSchema());
        }
        // The WHERE key reuses the entity's id, the same value bound at index 1. A null id matches
        // no row, and an id absent from the table also updates nothing, without raising an error.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final SddDraftEntity draft, final Continuation<? super Long> $completion) {
    // The true flag tells Room the block is a transaction, so the work runs on a dispatcher that
    // is allowed to write and the coroutine suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally, and
        // endTransaction in finally always runs. A throw therefore skips the success mark and
        // rolls the insert back.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the new row, which callers receive as the draft's id.
          final Long _result = __insertionAdapterOfSddDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SddDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of affected rows, which is dropped here, so the caller cannot
          // tell whether a row was actually deleted.
          __deletionAdapterOfSddDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SddDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count is discarded; updating a draft that is not
          // stored completes normally.
          __updateAdapterOfSddDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super SddDraftEntity> $completion) {
    // Descending order with LIMIT 1 keeps only the greatest id. For matching ids 3, 7 and 5, only
    // the row with id 7 is returned.
    final String _sql = "SELECT * FROM autosave_sdd_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // The statement comes from Room's shared pool and holds 2 arguments. It must be released after
    // use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null user id or type is bound as NULL, and an = NULL comparison matches nothing, so the
    // result is null rather than every user's drafts.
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
    // The signal lets SQLite stop the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SddDraftEntity>() {
      @Override
      @Nullable
      public SddDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SddDraftEntity _result;
          // moveToFirst is false on an empty cursor, so no match yields null, not an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_sddDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping a row throws,
          // so neither leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<SddDraftEntity>> $completion) {
    // With no ORDER BY, SQLite decides the row order, so callers cannot rely on the drafts
    // arriving newest first.
    final String _sql = "SELECT * FROM autosave_sdd_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SddDraftEntity>>() {
      @Override
      @Nullable
      public List<SddDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front. No match gives an empty list, never null.
          final List<SddDraftEntity> _result = new ArrayList<SddDraftEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, the first included, is mapped
          // exactly once.
          while (_cursor.moveToNext()) {
            final SddDraftEntity _item;
            _item = __entityCursorConverter_sddDraftEntity(_cursor);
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

  @NonNull
  private SddDraftEntity __entityCursorConverter_sddDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfTipoRelazione = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_relazione");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfCodiceIdentificativoCreditore = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_identificativo_creditore");
    final int _cursorIndexOfCodiceIdentificativoDebitore = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_identificativo_debitore");
    final int _cursorIndexOfCodiceMandato = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_mandato");
    final int _cursorIndexOfDatiDiversi = CursorUtil.getColumnIndexOrThrow(_cursor, "dati_diversi");
    final int _cursorIndexOfNominativoCreditore = CursorUtil.getColumnIndexOrThrow(_cursor, "nominativo_creditore");
    final int _cursorIndexOfNominativoDebitore = CursorUtil.getColumnIndexOrThrow(_cursor, "nominativo_debitore");
    final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
    final Long _tmpId;
    // Each column is checked with isNull before it is read, so SQL NULL becomes a Kotlin null
    // instead of 0 or an empty string.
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
    final String _tmpTipoRelazione;
    if (_cursor.isNull(_cursorIndexOfTipoRelazione)) {
      _tmpTipoRelazione = null;
    } else {
      _tmpTipoRelazione = _cursor.getString(_cursorIndexOfTipoRelazione);
    }
    final Long _tmpContoValrenex;
    if (_cursor.isNull(_cursorIndexOfContoValrenex)) {
      _tmpContoValrenex = null;
    } else {
      _tmpContoValrenex = _cursor.getLong(_cursorIndexOfContoValrenex);
    }
    final String _tmpCodiceIdentificativoCreditore;
    if (_cursor.isNull(_cursorIndexOfCodiceIdentificativoCreditore)) {
      _tmpCodiceIdentificativoCreditore = null;
    } else {
      _tmpCodiceIdentificativoCreditore = _cursor.getString(_cursorIndexOfCodiceIdentificativoCreditore);
    }
    final String _tmpCodiceIdentificativoDebitore;
    if (_cursor.isNull(_cursorIndexOfCodiceIdentificativoDebitore)) {
      _tmpCodiceIdentificativoDebitore = null;
    } else {
      _tmpCodiceIdentificativoDebitore = _cursor.getString(_cursorIndexOfCodiceIdentificativoDebitore);
    }
    final String _tmpCodiceMandato;
    if (_cursor.isNull(_cursorIndexOfCodiceMandato)) {
      _tmpCodiceMandato = null;
    } else {
      _tmpCodiceMandato = _cursor.getString(_cursorIndexOfCodiceMandato);
    }
    final Boolean _tmpDatiDiversi;
    final Integer _tmpDatiDiversi_1;
    if (_cursor.isNull(_cursorIndexOfDatiDiversi)) {
      _tmpDatiDiversi_1 = null;
    } else {
      _tmpDatiDiversi_1 = _cursor.getInt(_cursorIndexOfDatiDiversi);
    }
    // Any nonzero integer reads back as true: 1 or 2 gives true, 0 gives false, and NULL gives
    // null.
    _tmpDatiDiversi = _tmpDatiDiversi_1 == null ? null : _tmpDatiDiversi_1 != 0;
    final String _tmpNominativoCreditore;
    if (_cursor.isNull(_cursorIndexOfNominativoCreditore)) {
      _tmpNominativoCreditore = null;
    } else {
      _tmpNominativoCreditore = _cursor.getString(_cursorIndexOfNominativoCreditore);
    }
    final String _tmpNominativoDebitore;
    if (_cursor.isNull(_cursorIndexOfNominativoDebitore)) {
      _tmpNominativoDebitore = null;
    } else {
      _tmpNominativoDebitore = _cursor.getString(_cursorIndexOfNominativoDebitore);
    }
    final String _tmpSchema;
    if (_cursor.isNull(_cursorIndexOfSchema)) {
      _tmpSchema = null;
    } else {
      _tmpSchema = _cursor.getString(_cursorIndexOfSchema);
    }
    // Arguments are positional, so their order must match the order of the entity constructor's
    // parameters.
    return new SddDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpTipoRelazione,_tmpContoValrenex,_tmpCodiceIdentificativoCreditore,_tmpCodiceIdentificativoDebitore,_tmpCodiceMandato,_tmpDatiDiversi,_tmpNominativoCreditore,_tmpNominativoDebitore,_tmpSchema);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every column maps straight to a long, integer or string, so no
    // type converter is involved.
    return Collections.emptyList();
  }
}
