/*
 * Implements BonificoEsteroDraftDao for Room over the autosave_bonifico_estero_draft table, which
 * holds TalbeLorDraftEntity rows of 21 columns. Writes go through three adapters built in the
 * constructor: insert, delete keyed on entityDraftId, and full-row update. Each is run by
 * CoroutinesRoom.execute inside a transaction that commits only when the adapter call returns
 * normally. Reads bind userId and tipologia into a pooled RoomSQLiteQuery and pass every row to
 * one private converter. Binding order, the SQL column lists and the converter's constructor call
 * all follow the same column sequence, so a new column has to be added to each of them.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.TalbeLorDraftEntity;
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
 * Holds the database and three write adapters, all fixed at construction; the class keeps no other
 * state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BonificoEsteroDraftDaoImpl implements BonificoEsteroDraftDao {
  // Single database that adapters, transactions and read queries all use.
  private final RoomDatabase __db;

  // Reused by every insert call; its statement is prepared on first use and yields the inserted
  // rowid.
  private final EntityInsertionAdapter<TalbeLorDraftEntity> __insertionAdapterOfTalbeLorDraftEntity;

  // Keyed on entityDraftId only; the other 20 fields of the draft play no part in deletion.
  private final EntityDeletionOrUpdateAdapter<TalbeLorDraftEntity> __deletionAdapterOfTalbeLorDraftEntity;

  // Rewrites every one of the 21 columns on the row matched by the draft's id.
  private final EntityDeletionOrUpdateAdapter<TalbeLorDraftEntity> __updateAdapterOfTalbeLorDraftEntity;

  public BonificoEsteroDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Only stores the database and creates the adapter objects; no SQL is executed until the first
    // insert, delete, update or read.
    this.__insertionAdapterOfTalbeLorDraftEntity = new EntityInsertionAdapter<TalbeLorDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 21 columns and 21 placeholders; the position of a column in this list is the index bind
        // must use for it, e.g. codice_bic is 8 and indirizzo 21. OR ABORT makes a constraint
        // violation throw instead of replacing a row.
        return "INSERT OR ABORT INTO `autosave_bonifico_estero_draft` (`entityDraftId`,`idUtente`,`tipologia`,`nome_beneficiario`,`conto_valrenex`,`conto_valrenex_iban`,`iban_beneficiario`,`codice_bic`,`importo`,`localita`,`causale`,`divisa`,`denominazione_banca`,`denominazione_sportello`,`codice_paese`,`tipo_valrenex`,`cambio_valuta`,`controvalore`,`spread_cambio`,`cambio_bce`,`indirizzo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each getter is tested for null before the typed bind, because bindLong and bindDouble
      // unbox to primitives and bindString rejects null. Nulls go through bindNull and are stored
      // as SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TalbeLorDraftEntity entity) {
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
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNomeBeneficiario());
        }
        // conto_valrenex is an integer column, unlike conto_valrenex_iban at position 6, which is
        // bound as text.
        if (entity.getContoValrenex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getContoValrenex());
        }
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContoValrenexIban());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIbanBeneficiario());
        }
        if (entity.getCodiceBic() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceBic());
        }
        // importo is REAL. With cambio_valuta, controvalore, spread_cambio and cambio_bce at 17 to
        // 20, it makes up the five values written with bindDouble.
        if (entity.getImporto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getImporto());
        }
        if (entity.getLocalita() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLocalita());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCausale());
        }
        if (entity.getDivisa() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDivisa());
        }
        if (entity.getDenominazioneBanca() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDenominazioneBanca());
        }
        if (entity.getDenominazioneSportello() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDenominazioneSportello());
        }
        if (entity.getCodicePaese() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCodicePaese());
        }
        if (entity.getTipoValrenex() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTipoValrenex());
        }
        // Positions 17 to 20 are all bound as doubles, so a value such as 1.0842 is kept as a
        // floating-point number, with the rounding that type brings, not as text.
        if (entity.getCambioValuta() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getCambioValuta());
        }
        if (entity.getControvalore() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getControvalore());
        }
        if (entity.getSpreadCambio() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getSpreadCambio());
        }
        if (entity.getCambioBce() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getCambioBce());
        }
        // indirizzo closes the column list at position 21; bind and createQuery must grow together
        // if a column is added after it.
        if (entity.getIndirizzo() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIndirizzo());
        }
      }
    };
    // An id of null binds NULL here, and entityDraftId = NULL is never true in SQL, so deleting a
    // draft that has no id removes no row.
    this.__deletionAdapterOfTalbeLorDraftEntity = new EntityDeletionOrUpdateAdapter<TalbeLorDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `autosave_bonifico_estero_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TalbeLorDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Parameters 1 to 21 hold the new values and 22 the WHERE key. The id is bound at both 1 and
    // 22, which keeps the key column as it was.
    this.__updateAdapterOfTalbeLorDraftEntity = new EntityDeletionOrUpdateAdapter<TalbeLorDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `autosave_bonifico_estero_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`nome_beneficiario` = ?,`conto_valrenex` = ?,`conto_valrenex_iban` = ?,`iban_beneficiario` = ?,`codice_bic` = ?,`importo` = ?,`localita` = ?,`causale` = ?,`divisa` = ?,`denominazione_banca` = ?,`denominazione_sportello` = ?,`codice_paese` = ?,`tipo_valrenex` = ?,`cambio_valuta` = ?,`controvalore` = ?,`spread_cambio` = ?,`cambio_bce` = ?,`indirizzo` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TalbeLorDraftEntity entity) {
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
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNomeBeneficiario());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getContoValrenex());
        }
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContoValrenexIban());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIbanBeneficiario());
        }
        if (entity.getCodiceBic() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceBic());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getImporto());
        }
        if (entity.getLocalita() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLocalita());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCausale());
        }
        if (entity.getDivisa() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDivisa());
        }
        if (entity.getDenominazioneBanca() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDenominazioneBanca());
        }
        if (entity.getDenominazioneSportello() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDenominazioneSportello());
        }
        if (entity.getCodicePaese() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCodicePaese());
        }
        if (entity.getTipoValrenex() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTipoValrenex());
        }
        if (entity.getCambioValuta() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getCambioValuta());
        }
        if (entity.getControvalore() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getControvalore());
        }
        if (entity.getSpreadCambio() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getSpreadCambio());
        }
        if (entity.getCambioBce() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getCambioBce());
        }
        if (entity.getIndirizzo() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIndirizzo());
        }
        // Position 22 picks the row to change; a null id matches none, so the update quietly
        // affects 0 rows.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getId());
        }
      }
    };
  }

  // Suspends until the row is written and resumes with the rowid from insertAndReturnId. Passing
  // true tells CoroutinesRoom this call writes and runs in a transaction.
  @Override
  public Object insert(final TalbeLorDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction only commits when setTransactionSuccessful runs. An exception
        // from the adapter skips it, endTransaction in finally rolls back, and the exception
        // propagates to the caller's coroutine.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTalbeLorDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle reports how many rows it removed, 0 or more, but the count is discarded. Whenever no
  // exception is thrown, the method completes with Unit.
  @Override
  public Object delete(final TalbeLorDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Delete runs in a transaction too, so a failure inside handle leaves the table as it was.
        __db.beginTransaction();
        try {
          __deletionAdapterOfTalbeLorDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Update uses the same begin, mark, end order. Without setTransactionSuccessful before
  // endTransaction, the change would be rolled back even on success.
  @Override
  public Object update(final TalbeLorDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is ignored, so an update that matches nothing is
          // indistinguishable from one that did change a row.
          __updateAdapterOfTalbeLorDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Yields the matching draft with the greatest entityDraftId, or null when none match. Example:
  // ids 12 and 15 for the same userId and tipologia, plus id 20 under another tipologia, give the
  // row with id 15.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super TalbeLorDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_estero_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Takes a pooled query with 2 argument slots; it goes back to the pool through release in the
    // finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument 1 is userId and 2 is tipologia, matching the two ? placeholders in order. A null
    // would bind NULL and match nothing, since SQL never treats NULL as equal.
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
    // Passed to CoroutinesRoom.execute, which cancels it when the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TalbeLorDraftEntity>() {
      @Override
      @Nullable
      public TalbeLorDraftEntity call() throws Exception {
        // The cursor is closed before the query is released, both in finally, so they are freed
        // even when conversion throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TalbeLorDraftEntity _result;
          // An empty result makes moveToFirst return false, and that is the only way this returns
          // null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_talbeLorDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every draft for the userId and tipologia pair. With no ORDER BY, the order is whatever
  // SQLite produces and should not be relied on.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<TalbeLorDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_estero_draft WHERE idUtente = ? AND tipologia = ?";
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
    // Like getLastDraft, this read passes false, so it runs without a wrapping transaction and
    // hands over the same kind of cancellation signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TalbeLorDraftEntity>>() {
      @Override
      @Nullable
      public List<TalbeLorDraftEntity> call() throws Exception {
        // The cursor and pooled query are released in finally whether the loop finishes or the
        // converter throws midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count; zero matches leave it empty rather
          // than null.
          final List<TalbeLorDraftEntity> _result = new ArrayList<TalbeLorDraftEntity>(_cursor.getCount());
          // moveToNext advances from before the first row, so the first call lands on row one and
          // the loop ends after the last.
          while (_cursor.moveToNext()) {
            final TalbeLorDraftEntity _item;
            _item = __entityCursorConverter_talbeLorDraftEntity(_cursor);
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

  // Builds one entity from the cursor's current row; both callers position the cursor first.
  // Columns are found by name on each call, so their order in SELECT * is irrelevant, while a
  // missing name makes getColumnIndexOrThrow throw.
  @NonNull
  private TalbeLorDraftEntity __entityCursorConverter_talbeLorDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfNomeBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nome_beneficiario");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfContoValrenexIban = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex_iban");
    final int _cursorIndexOfIbanBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "iban_beneficiario");
    final int _cursorIndexOfCodiceBic = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_bic");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfLocalita = CursorUtil.getColumnIndexOrThrow(_cursor, "localita");
    final int _cursorIndexOfCausale = CursorUtil.getColumnIndexOrThrow(_cursor, "causale");
    final int _cursorIndexOfDivisa = CursorUtil.getColumnIndexOrThrow(_cursor, "divisa");
    final int _cursorIndexOfDenominazioneBanca = CursorUtil.getColumnIndexOrThrow(_cursor, "denominazione_banca");
    final int _cursorIndexOfDenominazioneSportello = CursorUtil.getColumnIndexOrThrow(_cursor, "denominazione_sportello");
    final int _cursorIndexOfCodicePaese = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_paese");
    final int _cursorIndexOfTipoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_valrenex");
    final int _cursorIndexOfCambioValuta = CursorUtil.getColumnIndexOrThrow(_cursor, "cambio_valuta");
    final int _cursorIndexOfControvalore = CursorUtil.getColumnIndexOrThrow(_cursor, "controvalore");
    final int _cursorIndexOfSpreadCambio = CursorUtil.getColumnIndexOrThrow(_cursor, "spread_cambio");
    final int _cursorIndexOfCambioBce = CursorUtil.getColumnIndexOrThrow(_cursor, "cambio_bce");
    final int _cursorIndexOfIndirizzo = CursorUtil.getColumnIndexOrThrow(_cursor, "indirizzo");
    final Long _tmpId;
    // Each column is checked with isNull before reading, so NULL reaches the entity as null
    // instead of a default like 0 or 0.0.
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
    final String _tmpNomeBeneficiario;
    if (_cursor.isNull(_cursorIndexOfNomeBeneficiario)) {
      _tmpNomeBeneficiario = null;
    } else {
      _tmpNomeBeneficiario = _cursor.getString(_cursorIndexOfNomeBeneficiario);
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
    final String _tmpIbanBeneficiario;
    if (_cursor.isNull(_cursorIndexOfIbanBeneficiario)) {
      _tmpIbanBeneficiario = null;
    } else {
      _tmpIbanBeneficiario = _cursor.getString(_cursorIndexOfIbanBeneficiario);
    }
    final String _tmpCodiceBic;
    if (_cursor.isNull(_cursorIndexOfCodiceBic)) {
      _tmpCodiceBic = null;
    } else {
      _tmpCodiceBic = _cursor.getString(_cursorIndexOfCodiceBic);
    }
    // importo is read as a Double, matching bindDouble at position 9 on the way in.
    final Double _tmpImporto;
    if (_cursor.isNull(_cursorIndexOfImporto)) {
      _tmpImporto = null;
    } else {
      _tmpImporto = _cursor.getDouble(_cursorIndexOfImporto);
    }
    final String _tmpLocalita;
    if (_cursor.isNull(_cursorIndexOfLocalita)) {
      _tmpLocalita = null;
    } else {
      _tmpLocalita = _cursor.getString(_cursorIndexOfLocalita);
    }
    final String _tmpCausale;
    if (_cursor.isNull(_cursorIndexOfCausale)) {
      _tmpCausale = null;
    } else {
      _tmpCausale = _cursor.getString(_cursorIndexOfCausale);
    }
    final String _tmpDivisa;
    if (_cursor.isNull(_cursorIndexOfDivisa)) {
      _tmpDivisa = null;
    } else {
      _tmpDivisa = _cursor.getString(_cursorIndexOfDivisa);
    }
    final String _tmpDenominazioneBanca;
    if (_cursor.isNull(_cursorIndexOfDenominazioneBanca)) {
      _tmpDenominazioneBanca = null;
    } else {
      _tmpDenominazioneBanca = _cursor.getString(_cursorIndexOfDenominazioneBanca);
    }
    final String _tmpDenominazioneSportello;
    if (_cursor.isNull(_cursorIndexOfDenominazioneSportello)) {
      _tmpDenominazioneSportello = null;
    } else {
      _tmpDenominazioneSportello = _cursor.getString(_cursorIndexOfDenominazioneSportello);
    }
    final String _tmpCodicePaese;
    if (_cursor.isNull(_cursorIndexOfCodicePaese)) {
      _tmpCodicePaese = null;
    } else {
      _tmpCodicePaese = _cursor.getString(_cursorIndexOfCodicePaese);
    }
    final String _tmpTipoValrenex;
    if (_cursor.isNull(_cursorIndexOfTipoValrenex)) {
      _tmpTipoValrenex = null;
    } else {
      _tmpTipoValrenex = _cursor.getString(_cursorIndexOfTipoValrenex);
    }
    // The four values from cambio_valuta through cambio_bce are read with getDouble, mirroring
    // positions 17 to 20 of the write binding.
    final Double _tmpCambioValuta;
    if (_cursor.isNull(_cursorIndexOfCambioValuta)) {
      _tmpCambioValuta = null;
    } else {
      _tmpCambioValuta = _cursor.getDouble(_cursorIndexOfCambioValuta);
    }
    final Double _tmpControvalore;
    if (_cursor.isNull(_cursorIndexOfControvalore)) {
      _tmpControvalore = null;
    } else {
      _tmpControvalore = _cursor.getDouble(_cursorIndexOfControvalore);
    }
    final Double _tmpSpreadCambio;
    if (_cursor.isNull(_cursorIndexOfSpreadCambio)) {
      _tmpSpreadCambio = null;
    } else {
      _tmpSpreadCambio = _cursor.getDouble(_cursorIndexOfSpreadCambio);
    }
    final Double _tmpCambioBce;
    if (_cursor.isNull(_cursorIndexOfCambioBce)) {
      _tmpCambioBce = null;
    } else {
      _tmpCambioBce = _cursor.getDouble(_cursorIndexOfCambioBce);
    }
    final String _tmpIndirizzo;
    if (_cursor.isNull(_cursorIndexOfIndirizzo)) {
      _tmpIndirizzo = null;
    } else {
      _tmpIndirizzo = _cursor.getString(_cursorIndexOfIndirizzo);
    }
    // Arguments follow the entity constructor order. Values of the same type next to each other,
    // such as the two String ibans or the four Doubles, would still compile if swapped but would
    // fill the wrong fields.
    return new TalbeLorDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpNomeBeneficiario,_tmpContoValrenex,_tmpContoValrenexIban,_tmpIbanBeneficiario,_tmpCodiceBic,_tmpImporto,_tmpLocalita,_tmpCausale,_tmpDivisa,_tmpDenominazioneBanca,_tmpDenominazioneSportello,_tmpCodicePaese,_tmpTipoValrenex,_tmpCambioValuta,_tmpControvalore,_tmpSpreadCambio,_tmpCambioBce,_tmpIndirizzo);
  }

  // Returns an empty list because no column here needs a type converter; every value is a Long,
  // Double or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
