/*
 * Saves, changes, removes and reads CbillDraftEntity rows in the autosave_cbill_draft table
 * through one RoomDatabase. The constructor builds an insert adapter, a delete adapter and an
 * update adapter once, and all three share that database. insert, delete and update each run their
 * adapter inside a write transaction through CoroutinesRoom.execute, and the transaction rolls
 * back if the adapter throws. getLastDraft and getDrafts bind a user id and a tipologia into a
 * pooled query, walk the cursor and turn each row into an entity with
 * __entityCursorConverter_cbillDraftEntity. On both the write and the read path, each of the
 * fourteen columns may be NULL and maps to a null property.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CbillDraftEntity;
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
public final class CbillDraftDaoImpl implements CbillDraftDao {
  // This one handle serves all three adapters and both queries, and the transactions begun on it
  // are what make each write all-or-nothing.
  private final RoomDatabase __db;

  // Writes all fourteen columns, entityDraftId included, so the key comes from the entity's own id
  // just like any other field.
  private final EntityInsertionAdapter<CbillDraftEntity> __insertionAdapterOfCbillDraftEntity;

  // Matches rows only by entityDraftId; no other property of the passed draft is read.
  private final EntityDeletionOrUpdateAdapter<CbillDraftEntity> __deletionAdapterOfCbillDraftEntity;

  // Rewrites every column of the row whose entityDraftId equals the draft's id.
  private final EntityDeletionOrUpdateAdapter<CbillDraftEntity> __updateAdapterOfCbillDraftEntity;

  // The adapters are built here once and reused by every later insert, delete and update call on
  // this instance.
  public CbillDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCbillDraftEntity = new EntityInsertionAdapter<CbillDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement and throw into insert, whose
        // transaction then rolls back. The column list fixes the slot numbers that bind must use:
        // entityDraftId is 1, conto_valrenex is 4 and importo is 14.
        return "INSERT OR ABORT INTO `autosave_cbill_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`conto_valrenex_iban`,`nominativo_cliente`,`codice_fiscale`,`codice_biller`,`intestazione_biller`,`facilitatore`,`numero_fattura`,`targa_veicolo`,`tipo_veicolo_codice`,`importo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CbillDraftEntity entity) {
        // Every property is a nullable box, so each slot is bound either as NULL or with its typed
        // value. For example, a null getImporto leaves slot 14 NULL instead of failing when the
        // Double is unboxed.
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
          // conto_valrenex is a Long and goes in as an integer, while conto_valrenex_iban, in the
          // next slot, is bound as text.
          statement.bindLong(4, entity.getContoValrenex());
        }
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContoValrenexIban());
        }
        if (entity.getNominativoCliente() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNominativoCliente());
        }
        if (entity.getCodiceFiscale() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceFiscale());
        }
        if (entity.getCodiceBiller() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceBiller());
        }
        if (entity.getIntestazioneBiller() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIntestazioneBiller());
        }
        if (entity.getFacilitatore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFacilitatore());
        }
        if (entity.getNumeroFattura() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNumeroFattura());
        }
        if (entity.getTargaVeicolo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTargaVeicolo());
        }
        if (entity.getTipoVeicoloCodice() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTipoVeicoloCodice());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(14);
        } else {
          // importo is the only floating-point field. bindDouble binds it as a double, and the
          // converter reads it back with getDouble.
          statement.bindDouble(14, entity.getImporto());
        }
      }
    };
    this.__deletionAdapterOfCbillDraftEntity = new EntityDeletionOrUpdateAdapter<CbillDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // When the id is null, this becomes entityDraftId = NULL, which SQL never treats as true,
        // so no row is deleted.
        return "DELETE FROM `autosave_cbill_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CbillDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfCbillDraftEntity = new EntityDeletionOrUpdateAdapter<CbillDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key appears twice: slot 1 in SET and slot 15 in WHERE. Both come from the same
        // getId, so the matched row keeps its key. OR ABORT turns a constraint conflict into an
        // exception.
        return "UPDATE OR ABORT `autosave_cbill_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`conto_valrenex_iban` = ?,`nominativo_cliente` = ?,`codice_fiscale` = ?,`codice_biller` = ?,`intestazione_biller` = ?,`facilitatore` = ?,`numero_fattura` = ?,`targa_veicolo` = ?,`tipo_veicolo_codice` = ?,`importo` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CbillDraftEntity entity) {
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
        if (entity.getNominativoCliente() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNominativoCliente());
        }
        if (entity.getCodiceFiscale() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceFiscale());
        }
        if (entity.getCodiceBiller() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCodiceBiller());
        }
        if (entity.getIntestazioneBiller() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIntestazioneBiller());
        }
        if (entity.getFacilitatore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFacilitatore());
        }
        if (entity.getNumeroFattura() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNumeroFattura());
        }
        if (entity.getTargaVeicolo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTargaVeicolo());
        }
        if (entity.getTipoVeicoloCodice() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTipoVeicoloCodice());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getImporto());
        }
        // Slot 15 feeds the WHERE clause. A null id here matches no row, so updating a draft that
        // was never stored changes nothing and does not throw.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
      }
    };
  }

  // Adds the draft in a write transaction and resumes the caller with the row id that SQLite gave
  // the new row.
  @Override
  public Object insert(final CbillDraftEntity draft, final Continuation<? super Long> $completion) {
    // The true flag makes CoroutinesRoom run the Callable as a write inside a transaction, not as
    // a plain read.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful runs only after insertAndReturnId returns. If that call throws,
        // the flag is never set and endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCbillDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction must run even when the write fails, or the connection is left inside an
          // open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id inside a transaction. handle returns how many rows went away, but that count is
  // dropped here, so callers cannot tell a removed draft from a missing one.
  @Override
  public Object delete(final CbillDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCbillDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CbillDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Follows the same commit-or-roll-back pattern as delete. A draft whose id has no row
          // leaves the table as it was.
          __updateAdapterOfCbillDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the draft with the largest entityDraftId for this user and tipologia, or to null
  // when no row matches.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super CbillDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_cbill_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // acquire takes a statement from a shared pool, sized for two arguments. The finally block in
    // call releases it back to that pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Kotlin declares both parameters non-null, but a Java caller can still pass null. NULL is
    // then bound, idUtente = NULL matches nothing, and the result is null.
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
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CbillDraftEntity>() {
      @Override
      @Nullable
      public CbillDraftEntity call() throws Exception {
        // The false argument leaves the cursor uncopied, so it is consumed and closed inside this
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CbillDraftEntity _result;
          // moveToFirst returns false on an empty result, which is how no match becomes a null
          // return. LIMIT 1 means at most one row is present.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_cbillDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes and the statement goes back to the pool even if row conversion
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to every matching draft. With no ORDER BY, SQL does not fix the row order, and no
  // match yields an empty list rather than null.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<CbillDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_cbill_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CbillDraftEntity>>() {
      @Override
      @Nullable
      public List<CbillDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; for example, three matching rows give a capacity of
          // 3, so adding them never regrows it.
          final List<CbillDraftEntity> _result = new ArrayList<CbillDraftEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and an
          // empty cursor skips the loop entirely.
          while (_cursor.moveToNext()) {
            final CbillDraftEntity _item;
            _item = __entityCursorConverter_cbillDraftEntity(_cursor);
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

  // Builds one entity from the cursor's current row, so callers must already have moved the cursor
  // onto a row.
  @NonNull
  private CbillDraftEntity __entityCursorConverter_cbillDraftEntity(@NonNull final Cursor _cursor) {
    // Indexes are looked up by column name rather than position, so the column order of SELECT *
    // does not matter. A missing column throws instead of reading the wrong field.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfContoValrenexIban = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex_iban");
    final int _cursorIndexOfNominativoCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "nominativo_cliente");
    final int _cursorIndexOfCodiceFiscale = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_fiscale");
    final int _cursorIndexOfCodiceBiller = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_biller");
    final int _cursorIndexOfIntestazioneBiller = CursorUtil.getColumnIndexOrThrow(_cursor, "intestazione_biller");
    final int _cursorIndexOfFacilitatore = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatore");
    final int _cursorIndexOfNumeroFattura = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_fattura");
    final int _cursorIndexOfTargaVeicolo = CursorUtil.getColumnIndexOrThrow(_cursor, "targa_veicolo");
    final int _cursorIndexOfTipoVeicoloCodice = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_veicolo_codice");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final Long _tmpId;
    // getLong, getString and getDouble cannot report a NULL as null, so isNull is checked first
    // for each column to keep absent values null in the entity.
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
    final String _tmpNominativoCliente;
    if (_cursor.isNull(_cursorIndexOfNominativoCliente)) {
      _tmpNominativoCliente = null;
    } else {
      _tmpNominativoCliente = _cursor.getString(_cursorIndexOfNominativoCliente);
    }
    final String _tmpCodiceFiscale;
    if (_cursor.isNull(_cursorIndexOfCodiceFiscale)) {
      _tmpCodiceFiscale = null;
    } else {
      _tmpCodiceFiscale = _cursor.getString(_cursorIndexOfCodiceFiscale);
    }
    final String _tmpCodiceBiller;
    if (_cursor.isNull(_cursorIndexOfCodiceBiller)) {
      _tmpCodiceBiller = null;
    } else {
      _tmpCodiceBiller = _cursor.getString(_cursorIndexOfCodiceBiller);
    }
    final String _tmpIntestazioneBiller;
    if (_cursor.isNull(_cursorIndexOfIntestazioneBiller)) {
      _tmpIntestazioneBiller = null;
    } else {
      _tmpIntestazioneBiller = _cursor.getString(_cursorIndexOfIntestazioneBiller);
    }
    final String _tmpFacilitatore;
    if (_cursor.isNull(_cursorIndexOfFacilitatore)) {
      _tmpFacilitatore = null;
    } else {
      _tmpFacilitatore = _cursor.getString(_cursorIndexOfFacilitatore);
    }
    final String _tmpNumeroFattura;
    if (_cursor.isNull(_cursorIndexOfNumeroFattura)) {
      _tmpNumeroFattura = null;
    } else {
      _tmpNumeroFattura = _cursor.getString(_cursorIndexOfNumeroFattura);
    }
    final String _tmpTargaVeicolo;
    if (_cursor.isNull(_cursorIndexOfTargaVeicolo)) {
      _tmpTargaVeicolo = null;
    } else {
      _tmpTargaVeicolo = _cursor.getString(_cursorIndexOfTargaVeicolo);
    }
    final String _tmpTipoVeicoloCodice;
    if (_cursor.isNull(_cursorIndexOfTipoVeicoloCodice)) {
      _tmpTipoVeicoloCodice = null;
    } else {
      _tmpTipoVeicoloCodice = _cursor.getString(_cursorIndexOfTipoVeicoloCodice);
    }
    final Double _tmpImporto;
    if (_cursor.isNull(_cursorIndexOfImporto)) {
      _tmpImporto = null;
    } else {
      _tmpImporto = _cursor.getDouble(_cursorIndexOfImporto);
    }
    // The fourteen values are passed in the order of the entity constructor's parameters, which is
    // also the table's column order.
    return new CbillDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpContoValrenexIban,_tmpNominativoCliente,_tmpCodiceFiscale,_tmpCodiceBiller,_tmpIntestazioneBiller,_tmpFacilitatore,_tmpNumeroFattura,_tmpTargaVeicolo,_tmpTipoVeicoloCodice,_tmpImporto);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every field is a Long, String or Double, which the cursor and statement handle directly, so
    // no type converters are needed.
    return Collections.emptyList();
  }
}
