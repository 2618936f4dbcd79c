/*
 * Implements the draft DAO over a RoomDatabase for the autosave_bonifico_ripetitivo_draft table,
 * mapping each BelveRaDraftEntity to sixteen columns. The constructor builds three adapters once,
 * one each for the insert, delete and update statements. Each write method runs on a coroutine
 * through CoroutinesRoom.execute and inside its own database transaction. Reads bind userId and
 * tipologia into a pooled RoomSQLiteQuery, run it, and turn each cursor row back into an entity
 * through one shared converter. The column order of the insert and update statements, their bind
 * indexes and the constructor argument order in the converter must all agree, so a column added in
 * one place has to be added in all three.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity;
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
 * Every public method returns Object because it is the Java side of a Kotlin suspend function: the
 * result is delivered through the Continuation, and CoroutinesRoom.execute returns either the
 * value or a suspension marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BonificoRipetitivoDraftDaoImpl implements BonificoRipetitivoDraftDao {
  // Database that every statement runs against; it also supplies the transactions that the write
  // methods open and close.
  private final RoomDatabase __db;

  // Holds the INSERT statement; it is created once in the constructor and shared by every insert
  // call.
  private final EntityInsertionAdapter<BelveRaDraftEntity> __insertionAdapterOfBelveRaDraftEntity;

  // Holds the DELETE statement, which is keyed on entityDraftId only.
  private final EntityDeletionOrUpdateAdapter<BelveRaDraftEntity> __deletionAdapterOfBelveRaDraftEntity;

  // Holds the UPDATE statement, which rewrites all sixteen columns of the row with the entity's
  // id.
  private final EntityDeletionOrUpdateAdapter<BelveRaDraftEntity> __updateAdapterOfBelveRaDraftEntity;

  public BonificoRipetitivoDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelveRaDraftEntity = new EntityInsertionAdapter<BelveRaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the row, so insert fails
        // and its transaction rolls back.
        return "INSERT OR ABORT INTO `autosave_bonifico_ripetitivo_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`conto_valrenex_iban`,`nome_beneficiario`,`iban_beneficiario`,`importo`,`causale`,`data_primo_accredito`,`data_scadenza`,`numero_rate`,`periodo`,`tipo_disposizione`,`tipo_importo`,`tipo_periodo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameters are 1-based and follow the column list above, from 1 for entityDraftId to 16
      // for tipo_periodo. Each null field is bound as SQL NULL, otherwise with the SQLite type
      // that matches its field type (Long, String or Double).
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BelveRaDraftEntity entity) {
        // A null id binds NULL into entityDraftId, so the key stored for the new row is decided by
        // the table definition, not by this code.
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
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContoValrenexIban());
        }
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNomeBeneficiario());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIbanBeneficiario());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(8);
        } else {
          // importo is stored through bindDouble, so amounts carry binary floating-point
          // precision; for example, 0.1 is not held exactly.
          statement.bindDouble(8, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCausale());
        }
        if (entity.getDataPrimoAccredito() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDataPrimoAccredito());
        }
        if (entity.getDataScadenza() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDataScadenza());
        }
        if (entity.getNumeroRate() == null) {
          statement.bindNull(12);
        } else {
          // The Integer value widens to long for binding; the converter reads it back with getInt.
          statement.bindLong(12, entity.getNumeroRate());
        }
        if (entity.getPeriodo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPeriodo());
        }
        if (entity.getTipoDisposizione() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTipoDisposizione());
        }
        if (entity.getTipoImporto() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getTipoImporto());
        }
        if (entity.getTipoPeriodo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTipoPeriodo());
        }
      }
    };
    this.__deletionAdapterOfBelveRaDraftEntity = new EntityDeletionOrUpdateAdapter<BelveRaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only entityDraftId is used to match, and the other fields of the passed entity are
        // ignored. With a null id the comparison against NULL is never true in SQL, so nothing is
        // deleted and no error is raised.
        return "DELETE FROM `autosave_bonifico_ripetitivo_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BelveRaDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfBelveRaDraftEntity = new EntityDeletionOrUpdateAdapter<BelveRaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, including entityDraftId itself, is rewritten from the entity, and the row
        // is found by the same id, so parameter 17 repeats parameter 1. OR ABORT makes a
        // constraint conflict throw.
        return "UPDATE OR ABORT `autosave_bonifico_ripetitivo_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`conto_valrenex_iban` = ?,`nome_beneficiario` = ?,`iban_beneficiario` = ?,`importo` = ?,`causale` = ?,`data_primo_accredito` = ?,`data_scadenza` = ?,`numero_rate` = ?,`periodo` = ?,`tipo_disposizione` = ?,`tipo_importo` = ?,`tipo_periodo` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BelveRaDraftEntity entity) {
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
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContoValrenexIban());
        }
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNomeBeneficiario());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIbanBeneficiario());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCausale());
        }
        if (entity.getDataPrimoAccredito() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDataPrimoAccredito());
        }
        if (entity.getDataScadenza() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDataScadenza());
        }
        if (entity.getNumeroRate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumeroRate());
        }
        if (entity.getPeriodo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPeriodo());
        }
        if (entity.getTipoDisposizione() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTipoDisposizione());
        }
        if (entity.getTipoImporto() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getTipoImporto());
        }
        if (entity.getTipoPeriodo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTipoPeriodo());
        }
        // Binds the WHERE id; with a null id no row matches, and the update changes nothing
        // without raising an error.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getId());
        }
      }
    };
  }

  // Passing true marks the work as transactional for CoroutinesRoom. The caller resumes with the
  // row id returned by insertAndReturnId.
  @Override
  public Object insert(final BelveRaDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back; the exception then propagates to the suspended
        // caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBelveRaDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row whose entityDraftId equals the draft's id. The affected-row count from handle
  // is discarded, so the caller cannot tell whether a row existed.
  @Override
  public Object delete(final BelveRaDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBelveRaDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row with the draft's id in one transaction. As in delete, the
  // count of changed rows is dropped, so updating a missing id completes without error.
  @Override
  public Object update(final BelveRaDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBelveRaDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Example: rows for one userId and the given tipologia with ids 3, 7 and 5 give the row with id
  // 7; a row with id 9 under another tipologia is not considered.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super BelveRaDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_ripetitivo_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Takes a pooled query object sized for two arguments. It is released once, after the cursor
    // closes, in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and a comparison with NULL matches no row, so a null userId
    // or tipologia yields null here and an empty list in getDrafts.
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
    // Passing false marks this as a read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelveRaDraftEntity>() {
      @Override
      @Nullable
      public BelveRaDraftEntity call() throws Exception {
        // Only the first cursor row is read, and LIMIT 1 ensures there is at most one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BelveRaDraftEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_belveRaDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing in finally frees the cursor and returns the query to the pool
          // even if mapping the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row for the user and tipologia, or an empty list when none match. The SQL has no
  // ORDER BY, so the list comes back in whatever order SQLite produces; callers that need
  // newest-first must sort it themselves or use getLastDraft.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<BelveRaDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_ripetitivo_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelveRaDraftEntity>>() {
      @Override
      @Nullable
      public List<BelveRaDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is preset to the row count so the list does not grow while it fills.
          final List<BelveRaDraftEntity> _result = new ArrayList<BelveRaDraftEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row once and does not
          // run at all on an empty result.
          while (_cursor.moveToNext()) {
            final BelveRaDraftEntity _item;
            _item = __entityCursorConverter_belveRaDraftEntity(_cursor);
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

  // Builds one entity from the cursor's current row. Column indexes are looked up by name, so the
  // column order of SELECT * does not matter. getColumnIndexOrThrow throws
  // IllegalArgumentException if a column is missing. These lookups repeat for every row in
  // getDrafts.
  @NonNull
  private BelveRaDraftEntity __entityCursorConverter_belveRaDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfContoValrenexIban = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex_iban");
    final int _cursorIndexOfNomeBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nome_beneficiario");
    final int _cursorIndexOfIbanBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "iban_beneficiario");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfCausale = CursorUtil.getColumnIndexOrThrow(_cursor, "causale");
    final int _cursorIndexOfDataPrimoAccredito = CursorUtil.getColumnIndexOrThrow(_cursor, "data_primo_accredito");
    final int _cursorIndexOfDataScadenza = CursorUtil.getColumnIndexOrThrow(_cursor, "data_scadenza");
    final int _cursorIndexOfNumeroRate = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_rate");
    final int _cursorIndexOfPeriodo = CursorUtil.getColumnIndexOrThrow(_cursor, "periodo");
    final int _cursorIndexOfTipoDisposizione = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_disposizione");
    final int _cursorIndexOfTipoImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_importo");
    final int _cursorIndexOfTipoPeriodo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_periodo");
    final Long _tmpId;
    // Each column is checked with isNull first, because getLong, getDouble and getInt can return 0
    // for NULL, which would make a missing value look like zero.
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
    final String _tmpContoValrenexIban;
    if (_cursor.isNull(_cursorIndexOfContoValrenexIban)) {
      _tmpContoValrenexIban = null;
    } else {
      _tmpContoValrenexIban = _cursor.getString(_cursorIndexOfContoValrenexIban);
    }
    final String _tmpNomeBeneficiario;
    if (_cursor.isNull(_cursorIndexOfNomeBeneficiario)) {
      _tmpNomeBeneficiario = null;
    } else {
      _tmpNomeBeneficiario = _cursor.getString(_cursorIndexOfNomeBeneficiario);
    }
    final String _tmpIbanBeneficiario;
    if (_cursor.isNull(_cursorIndexOfIbanBeneficiario)) {
      _tmpIbanBeneficiario = null;
    } else {
      _tmpIbanBeneficiario = _cursor.getString(_cursorIndexOfIbanBeneficiario);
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
    final Long _tmpDataPrimoAccredito;
    if (_cursor.isNull(_cursorIndexOfDataPrimoAccredito)) {
      _tmpDataPrimoAccredito = null;
    } else {
      _tmpDataPrimoAccredito = _cursor.getLong(_cursorIndexOfDataPrimoAccredito);
    }
    final Long _tmpDataScadenza;
    if (_cursor.isNull(_cursorIndexOfDataScadenza)) {
      _tmpDataScadenza = null;
    } else {
      _tmpDataScadenza = _cursor.getLong(_cursorIndexOfDataScadenza);
    }
    final Integer _tmpNumeroRate;
    if (_cursor.isNull(_cursorIndexOfNumeroRate)) {
      _tmpNumeroRate = null;
    } else {
      // numero_rate is read as an int to match the Integer field.
      _tmpNumeroRate = _cursor.getInt(_cursorIndexOfNumeroRate);
    }
    final String _tmpPeriodo;
    if (_cursor.isNull(_cursorIndexOfPeriodo)) {
      _tmpPeriodo = null;
    } else {
      _tmpPeriodo = _cursor.getString(_cursorIndexOfPeriodo);
    }
    final String _tmpTipoDisposizione;
    if (_cursor.isNull(_cursorIndexOfTipoDisposizione)) {
      _tmpTipoDisposizione = null;
    } else {
      _tmpTipoDisposizione = _cursor.getString(_cursorIndexOfTipoDisposizione);
    }
    final String _tmpTipoImporto;
    if (_cursor.isNull(_cursorIndexOfTipoImporto)) {
      _tmpTipoImporto = null;
    } else {
      _tmpTipoImporto = _cursor.getString(_cursorIndexOfTipoImporto);
    }
    final String _tmpTipoPeriodo;
    if (_cursor.isNull(_cursorIndexOfTipoPeriodo)) {
      _tmpTipoPeriodo = null;
    } else {
      _tmpTipoPeriodo = _cursor.getString(_cursorIndexOfTipoPeriodo);
    }
    // Arguments are positional, so swapping two columns of the same type, such as periodo and
    // tipo_periodo (both String), would still compile but silently mix their values.
    return new BelveRaDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpContoValrenexIban,_tmpNomeBeneficiario,_tmpIbanBeneficiario,_tmpImporto,_tmpCausale,_tmpDataPrimoAccredito,_tmpDataScadenza,_tmpNumeroRate,_tmpPeriodo,_tmpTipoDisposizione,_tmpTipoImporto,_tmpTipoPeriodo);
  }

  // The list is empty because every field maps to a type that SQLite binds directly, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
