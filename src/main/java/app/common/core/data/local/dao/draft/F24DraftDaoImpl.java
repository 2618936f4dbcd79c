/*
 * Writes and reads autosave_f24_draft rows for the suspend functions of F24DraftDao. The
 * constructor builds three statement adapters over one database handle: an insert, a delete keyed
 * on entityDraftId and a full-row update. insert, delete and update each run one adapter inside
 * its own transaction through CoroutinesRoom. getLastDraft and getDrafts bind idUtente and
 * tipologia into a pooled query, walk the cursor and turn each row into an F24DraftEntity through
 * one shared converter. The adapters' placeholder order and the converter's constructor call both
 * follow the entity's 27 fields, so adding, removing or moving a field means changing the INSERT,
 * the UPDATE, both bind methods and the converter together.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.F24DraftEntity;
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
 * Holds no per-call state besides the database handle and the three adapters built once in the
 * constructor; every public method works only on its arguments and that handle.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class F24DraftDaoImpl implements F24DraftDao {
  // Handle shared by the three adapters and both queries; every transaction in this class begins
  // and ends on it.
  private final RoomDatabase __db;

  // Reused by every insert call; it binds the entity's 27 fields into the 27 placeholders of its
  // INSERT.
  private final EntityInsertionAdapter<F24DraftEntity> __insertionAdapterOfF24DraftEntity;

  // Deletes by entityDraftId only, so the other field values of the draft passed in play no part.
  private final EntityDeletionOrUpdateAdapter<F24DraftEntity> __deletionAdapterOfF24DraftEntity;

  // Rewrites all 27 columns of the row whose entityDraftId equals the draft's own id.
  private final EntityDeletionOrUpdateAdapter<F24DraftEntity> __updateAdapterOfF24DraftEntity;

  // Builds the three adapters once over the same handle; the methods below only reuse them.
  public F24DraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfF24DraftEntity = new EntityInsertionAdapter<F24DraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes any constraint violation undo this one statement and throw, instead of
        // replacing or skipping the row. The column list fixes the placeholder positions used by
        // bind below: position 1 is entityDraftId and position 27 is identificativo_operazione.
        return "INSERT OR ABORT INTO `autosave_f24_draft` (`entityDraftId`,`idUtente`,`tipologia`,`codice_rapporto`,`codice_azienda`,`codice_cab`,`data_inserimento`,`data_operazione`,`data_pagamento`,`tipologia_f24`,`saldo_finale`,`codice_fiscale`,`anno_imposta_solare`,`cognome`,`nome`,`data_nascita`,`sesso`,`comune`,`provincia`,`comune_domicilio`,`provincia_domicilio`,`indirizzo_domicilio`,`codice_fiscale_tutore`,`codice_identificativo_cftutore`,`codice_atto`,`codice_ufficio`,`identificativo_operazione`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final F24DraftEntity entity) {
        // A null id is written as NULL, leaving the stored entityDraftId to whatever the table
        // definition produces for NULL; insert then reports the new row's rowid.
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
          // codice_rapporto is written as an integer, while codice_azienda and codice_cab that
          // follow are written as text.
          statement.bindLong(4, entity.getCodiceRapporto());
        }
        if (entity.getCodiceAzienda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCodiceAzienda());
        }
        if (entity.getCodiceCab() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCodiceCab());
        }
        if (entity.getDataInserimento() == null) {
          statement.bindNull(7);
        } else {
          // The three dates are Long values written as plain integers with no conversion, which is
          // why getRequiredConverters returns an empty list.
          statement.bindLong(7, entity.getDataInserimento());
        }
        if (entity.getDataOperazione() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDataOperazione());
        }
        if (entity.getDataPagamento() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDataPagamento());
        }
        if (entity.getTipologiaF24() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTipologiaF24());
        }
        if (entity.getSaldoFinale() == null) {
          statement.bindNull(11);
        } else {
          // saldo_finale is the only floating-point column; bindDouble stores the Double exactly
          // as held, with no rounding to cents here.
          statement.bindDouble(11, entity.getSaldoFinale());
        }
        if (entity.getCodiceFiscale() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCodiceFiscale());
        }
        if (entity.getAnnoImpostaSolare() == null) {
          statement.bindNull(13);
        } else {
          // anno_imposta_solare is an Integer field; bindLong widens it to long, and the converter
          // reads it back with getInt.
          statement.bindLong(13, entity.getAnnoImpostaSolare());
        }
        if (entity.getCognome() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCognome());
        }
        if (entity.getNome() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNome());
        }
        if (entity.getDataNascita() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDataNascita());
        }
        if (entity.getSesso() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSesso());
        }
        if (entity.getComune() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getComune());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProvincia());
        }
        if (entity.getComuneDomicilio() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getComuneDomicilio());
        }
        if (entity.getProvinciaDomicilio() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getProvinciaDomicilio());
        }
        if (entity.getIndirizzoDomicilio() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getIndirizzoDomicilio());
        }
        if (entity.getCodiceFiscaleTutore() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCodiceFiscaleTutore());
        }
        if (entity.getCodiceIdentificativoCftutore() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCodiceIdentificativoCftutore());
        }
        if (entity.getCodiceAtto() == null) {
          statement.bindNull(25);
        } else {
          // codice_atto is also an Integer widened to long here and read back with getInt.
          statement.bindLong(25, entity.getCodiceAtto());
        }
        if (entity.getCodiceUfficio() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCodiceUfficio());
        }
        if (entity.getIdentificativoOperazione() == null) {
          statement.bindNull(27);
        } else {
          // Position 27 is the last placeholder; a field added to the entity needs both a new
          // column in the INSERT list and a new index here.
          statement.bindString(27, entity.getIdentificativoOperazione());
        }
      }
    };
    // Deletion matches on entityDraftId alone; handle returns the number of rows removed, which
    // delete does not pass on.
    this.__deletionAdapterOfF24DraftEntity = new EntityDeletionOrUpdateAdapter<F24DraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `autosave_f24_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final F24DraftEntity entity) {
        // A draft whose id is null binds NULL, and since NULL = NULL is not true in SQL the DELETE
        // removes no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The update adapter binds 28 values: 27 for SET and one more for the WHERE clause.
    this.__updateAdapterOfF24DraftEntity = new EntityDeletionOrUpdateAdapter<F24DraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // entityDraftId is set to the draft's own id and filtered by that same id, so the key
        // column keeps its value. If no row has that id the statement changes nothing without
        // error; OR ABORT makes a constraint violation throw and undo the statement.
        return "UPDATE OR ABORT `autosave_f24_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`codice_rapporto` = ?,`codice_azienda` = ?,`codice_cab` = ?,`data_inserimento` = ?,`data_operazione` = ?,`data_pagamento` = ?,`tipologia_f24` = ?,`saldo_finale` = ?,`codice_fiscale` = ?,`anno_imposta_solare` = ?,`cognome` = ?,`nome` = ?,`data_nascita` = ?,`sesso` = ?,`comune` = ?,`provincia` = ?,`comune_domicilio` = ?,`provincia_domicilio` = ?,`indirizzo_domicilio` = ?,`codice_fiscale_tutore` = ?,`codice_identificativo_cftutore` = ?,`codice_atto` = ?,`codice_ufficio` = ?,`identificativo_operazione` = ? WHERE `entityDraftId` = ?";
      }

      // Positions 1 to 27 follow the same field order as the insert's bind; only position 28 is
      // extra.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final F24DraftEntity entity) {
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
        if (entity.getCodiceAzienda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCodiceAzienda());
        }
        if (entity.getCodiceCab() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCodiceCab());
        }
        if (entity.getDataInserimento() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDataInserimento());
        }
        if (entity.getDataOperazione() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDataOperazione());
        }
        if (entity.getDataPagamento() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDataPagamento());
        }
        if (entity.getTipologiaF24() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTipologiaF24());
        }
        if (entity.getSaldoFinale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSaldoFinale());
        }
        if (entity.getCodiceFiscale() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCodiceFiscale());
        }
        if (entity.getAnnoImpostaSolare() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAnnoImpostaSolare());
        }
        if (entity.getCognome() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCognome());
        }
        if (entity.getNome() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNome());
        }
        if (entity.getDataNascita() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDataNascita());
        }
        if (entity.getSesso() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSesso());
        }
        if (entity.getComune() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getComune());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProvincia());
        }
        if (entity.getComuneDomicilio() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getComuneDomicilio());
        }
        if (entity.getProvinciaDomicilio() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getProvinciaDomicilio());
        }
        if (entity.getIndirizzoDomicilio() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getIndirizzoDomicilio());
        }
        if (entity.getCodiceFiscaleTutore() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCodiceFiscaleTutore());
        }
        if (entity.getCodiceIdentificativoCftutore() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCodiceIdentificativoCftutore());
        }
        if (entity.getCodiceAtto() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCodiceAtto());
        }
        if (entity.getCodiceUfficio() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCodiceUfficio());
        }
        if (entity.getIdentificativoOperazione() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getIdentificativoOperazione());
        }
        // Position 28 repeats the id for the WHERE clause. With a null id it binds NULL, which
        // matches no row, so a draft that was never inserted and has no id is not written by
        // update.
        if (entity.getId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getId());
        }
      }
    };
  }

  // Returns, through the continuation, the rowid reported by insertAndReturnId. If the insert
  // throws, for example on a constraint violation under OR ABORT, setTransactionSuccessful is
  // skipped, endTransaction in the finally block rolls the work back, and the exception reaches
  // the caller.
  @Override
  public Object insert(final F24DraftEntity draft, final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom that the callable opens a transaction, so it runs on the
    // database's transaction dispatcher rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The order matters: setTransactionSuccessful must follow the insert and come before
          // endTransaction, since ending a transaction without that mark discards its changes.
          final Long _result = __insertionAdapterOfF24DraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the stored row carrying the draft's entityDraftId. Because only the id is bound, a
  // stale copy of a draft still deletes the current row, and a draft with a null id deletes
  // nothing.
  @Override
  public Object delete(final F24DraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE with the draft's id; the removed-row count it returns is dropped, so
          // callers cannot tell whether a row existed.
          __deletionAdapterOfF24DraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row sharing the draft's entityDraftId with the draft's values,
  // nulls included, so a field left null in the draft clears the stored value rather than keeping
  // it.
  @Override
  public Object update(final F24DraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction pattern as insert: an exception skips the success mark and the
          // finally block rolls the update back.
          __updateAdapterOfF24DraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Finds the newest draft for one idUtente and tipologia pair. With matching rows whose
  // entityDraftId is 3, 7 and 9, ORDER BY entityDraftId DESC LIMIT 1 yields only row 9; with no
  // matching row the result is null.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super F24DraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_f24_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Takes a pooled statement sized for 2 arguments; it is handed back to the pool by release in
    // the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The Kotlin signature declares userId non-null, yet a null would still be bound as NULL here,
    // and idUtente = NULL matches no row, so the result would be null.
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
    // The signal is passed to execute together with the callable, which ties it to cancellation of
    // the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<F24DraftEntity>() {
      @Override
      @Nullable
      public F24DraftEntity call() throws Exception {
        // The false argument tells DBUtil.query not to copy the cursor into memory, so rows are
        // read from the live cursor, which must be closed afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final F24DraftEntity _result;
          // moveToFirst returns false on an empty result, which is the only path that yields null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_f24DraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen on every path, including when
          // the converter throws on a missing column.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every draft for the pair, or an empty list when none match. Unlike getLastDraft this
  // query has no ORDER BY, so SQL gives no guarantee about the order of the returned drafts.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<F24DraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_f24_draft WHERE idUtente = ? AND tipologia = ?";
    // Same pooled statement and binding as getLastDraft; only the SQL text differs.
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<F24DraftEntity>>() {
      @Override
      @Nullable
      public List<F24DraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; with 0 rows the loop never runs and an empty list is
          // returned, not null.
          final List<F24DraftEntity> _result = new ArrayList<F24DraftEntity>(_cursor.getCount());
          // A fresh cursor sits before its first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while (_cursor.moveToNext()) {
            final F24DraftEntity _item;
            // The converter is called once per row, so its column lookups repeat for each row.
            _item = __entityCursorConverter_f24DraftEntity(_cursor);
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

  // Builds one F24DraftEntity from the cursor's current row; the caller must already have moved
  // the cursor onto a row. Columns are found by name, not position, so SELECT * returns usable
  // rows whatever the stored column order.
  @NonNull
  private F24DraftEntity __entityCursorConverter_f24DraftEntity(@NonNull final Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a table
    // lacking, say, identificativo_operazione fails at once instead of yielding a draft full of
    // nulls.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfCodiceRapporto = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_rapporto");
    final int _cursorIndexOfCodiceAzienda = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_azienda");
    final int _cursorIndexOfCodiceCab = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_cab");
    final int _cursorIndexOfDataInserimento = CursorUtil.getColumnIndexOrThrow(_cursor, "data_inserimento");
    final int _cursorIndexOfDataOperazione = CursorUtil.getColumnIndexOrThrow(_cursor, "data_operazione");
    final int _cursorIndexOfDataPagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "data_pagamento");
    final int _cursorIndexOfTipologiaF24 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia_f24");
    final int _cursorIndexOfSaldoFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "saldo_finale");
    final int _cursorIndexOfCodiceFiscale = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_fiscale");
    final int _cursorIndexOfAnnoImpostaSolare = CursorUtil.getColumnIndexOrThrow(_cursor, "anno_imposta_solare");
    final int _cursorIndexOfCognome = CursorUtil.getColumnIndexOrThrow(_cursor, "cognome");
    final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
    final int _cursorIndexOfDataNascita = CursorUtil.getColumnIndexOrThrow(_cursor, "data_nascita");
    final int _cursorIndexOfSesso = CursorUtil.getColumnIndexOrThrow(_cursor, "sesso");
    final int _cursorIndexOfComune = CursorUtil.getColumnIndexOrThrow(_cursor, "comune");
    final int _cursorIndexOfProvincia = CursorUtil.getColumnIndexOrThrow(_cursor, "provincia");
    final int _cursorIndexOfComuneDomicilio = CursorUtil.getColumnIndexOrThrow(_cursor, "comune_domicilio");
    final int _cursorIndexOfProvinciaDomicilio = CursorUtil.getColumnIndexOrThrow(_cursor, "provincia_domicilio");
    final int _cursorIndexOfIndirizzoDomicilio = CursorUtil.getColumnIndexOrThrow(_cursor, "indirizzo_domicilio");
    final int _cursorIndexOfCodiceFiscaleTutore = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_fiscale_tutore");
    final int _cursorIndexOfCodiceIdentificativoCftutore = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_identificativo_cftutore");
    final int _cursorIndexOfCodiceAtto = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_atto");
    final int _cursorIndexOfCodiceUfficio = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_ufficio");
    final int _cursorIndexOfIdentificativoOperazione = CursorUtil.getColumnIndexOrThrow(_cursor, "identificativo_operazione");
    final Long _tmpId;
    // isNull is checked first because getLong returns a primitive long that cannot express NULL,
    // which would otherwise be read back as a number.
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
      // codice_rapporto comes back as a Long, matching the bindLong used when writing it.
      _tmpCodiceRapporto = _cursor.getLong(_cursorIndexOfCodiceRapporto);
    }
    final String _tmpCodiceAzienda;
    if (_cursor.isNull(_cursorIndexOfCodiceAzienda)) {
      _tmpCodiceAzienda = null;
    } else {
      _tmpCodiceAzienda = _cursor.getString(_cursorIndexOfCodiceAzienda);
    }
    final String _tmpCodiceCab;
    if (_cursor.isNull(_cursorIndexOfCodiceCab)) {
      _tmpCodiceCab = null;
    } else {
      _tmpCodiceCab = _cursor.getString(_cursorIndexOfCodiceCab);
    }
    final Long _tmpDataInserimento;
    if (_cursor.isNull(_cursorIndexOfDataInserimento)) {
      _tmpDataInserimento = null;
    } else {
      _tmpDataInserimento = _cursor.getLong(_cursorIndexOfDataInserimento);
    }
    final Long _tmpDataOperazione;
    if (_cursor.isNull(_cursorIndexOfDataOperazione)) {
      _tmpDataOperazione = null;
    } else {
      _tmpDataOperazione = _cursor.getLong(_cursorIndexOfDataOperazione);
    }
    final Long _tmpDataPagamento;
    if (_cursor.isNull(_cursorIndexOfDataPagamento)) {
      _tmpDataPagamento = null;
    } else {
      _tmpDataPagamento = _cursor.getLong(_cursorIndexOfDataPagamento);
    }
    final String _tmpTipologiaF24;
    if (_cursor.isNull(_cursorIndexOfTipologiaF24)) {
      _tmpTipologiaF24 = null;
    } else {
      _tmpTipologiaF24 = _cursor.getString(_cursorIndexOfTipologiaF24);
    }
    final Double _tmpSaldoFinale;
    if (_cursor.isNull(_cursorIndexOfSaldoFinale)) {
      _tmpSaldoFinale = null;
    } else {
      // saldo_finale is read with getDouble into a Double, the counterpart of bindDouble in the
      // adapters.
      _tmpSaldoFinale = _cursor.getDouble(_cursorIndexOfSaldoFinale);
    }
    final String _tmpCodiceFiscale;
    if (_cursor.isNull(_cursorIndexOfCodiceFiscale)) {
      _tmpCodiceFiscale = null;
    } else {
      _tmpCodiceFiscale = _cursor.getString(_cursorIndexOfCodiceFiscale);
    }
    final Integer _tmpAnnoImpostaSolare;
    if (_cursor.isNull(_cursorIndexOfAnnoImpostaSolare)) {
      _tmpAnnoImpostaSolare = null;
    } else {
      // getInt returns the integer written by bindLong, narrowed to the Integer type of
      // annoImpostaSolare.
      _tmpAnnoImpostaSolare = _cursor.getInt(_cursorIndexOfAnnoImpostaSolare);
    }
    final String _tmpCognome;
    if (_cursor.isNull(_cursorIndexOfCognome)) {
      _tmpCognome = null;
    } else {
      _tmpCognome = _cursor.getString(_cursorIndexOfCognome);
    }
    final String _tmpNome;
    if (_cursor.isNull(_cursorIndexOfNome)) {
      _tmpNome = null;
    } else {
      _tmpNome = _cursor.getString(_cursorIndexOfNome);
    }
    final Long _tmpDataNascita;
    if (_cursor.isNull(_cursorIndexOfDataNascita)) {
      _tmpDataNascita = null;
    } else {
      _tmpDataNascita = _cursor.getLong(_cursorIndexOfDataNascita);
    }
    final String _tmpSesso;
    if (_cursor.isNull(_cursorIndexOfSesso)) {
      _tmpSesso = null;
    } else {
      _tmpSesso = _cursor.getString(_cursorIndexOfSesso);
    }
    final String _tmpComune;
    if (_cursor.isNull(_cursorIndexOfComune)) {
      _tmpComune = null;
    } else {
      _tmpComune = _cursor.getString(_cursorIndexOfComune);
    }
    final String _tmpProvincia;
    if (_cursor.isNull(_cursorIndexOfProvincia)) {
      _tmpProvincia = null;
    } else {
      _tmpProvincia = _cursor.getString(_cursorIndexOfProvincia);
    }
    final String _tmpComuneDomicilio;
    if (_cursor.isNull(_cursorIndexOfComuneDomicilio)) {
      _tmpComuneDomicilio = null;
    } else {
      _tmpComuneDomicilio = _cursor.getString(_cursorIndexOfComuneDomicilio);
    }
    final String _tmpProvinciaDomicilio;
    if (_cursor.isNull(_cursorIndexOfProvinciaDomicilio)) {
      _tmpProvinciaDomicilio = null;
    } else {
      _tmpProvinciaDomicilio = _cursor.getString(_cursorIndexOfProvinciaDomicilio);
    }
    final String _tmpIndirizzoDomicilio;
    if (_cursor.isNull(_cursorIndexOfIndirizzoDomicilio)) {
      _tmpIndirizzoDomicilio = null;
    } else {
      _tmpIndirizzoDomicilio = _cursor.getString(_cursorIndexOfIndirizzoDomicilio);
    }
    final String _tmpCodiceFiscaleTutore;
    if (_cursor.isNull(_cursorIndexOfCodiceFiscaleTutore)) {
      _tmpCodiceFiscaleTutore = null;
    } else {
      _tmpCodiceFiscaleTutore = _cursor.getString(_cursorIndexOfCodiceFiscaleTutore);
    }
    final String _tmpCodiceIdentificativoCftutore;
    if (_cursor.isNull(_cursorIndexOfCodiceIdentificativoCftutore)) {
      _tmpCodiceIdentificativoCftutore = null;
    } else {
      _tmpCodiceIdentificativoCftutore = _cursor.getString(_cursorIndexOfCodiceIdentificativoCftutore);
    }
    final Integer _tmpCodiceAtto;
    if (_cursor.isNull(_cursorIndexOfCodiceAtto)) {
      _tmpCodiceAtto = null;
    } else {
      // codice_atto is narrowed back to Integer in the same way as anno_imposta_solare.
      _tmpCodiceAtto = _cursor.getInt(_cursorIndexOfCodiceAtto);
    }
    final String _tmpCodiceUfficio;
    if (_cursor.isNull(_cursorIndexOfCodiceUfficio)) {
      _tmpCodiceUfficio = null;
    } else {
      _tmpCodiceUfficio = _cursor.getString(_cursorIndexOfCodiceUfficio);
    }
    final String _tmpIdentificativoOperazione;
    if (_cursor.isNull(_cursorIndexOfIdentificativoOperazione)) {
      _tmpIdentificativoOperazione = null;
    } else {
      _tmpIdentificativoOperazione = _cursor.getString(_cursorIndexOfIdentificativoOperazione);
    }
    // Arguments go in the constructor's positional order, which matches column order from
    // entityDraftId to identificativo_operazione. Two neighbouring String arguments such as
    // cognome and nome could be swapped and still compile, mixing the data without any error.
    return new F24DraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpCodiceRapporto,_tmpCodiceAzienda,_tmpCodiceCab,_tmpDataInserimento,_tmpDataOperazione,_tmpDataPagamento,_tmpTipologiaF24,_tmpSaldoFinale,_tmpCodiceFiscale,_tmpAnnoImpostaSolare,_tmpCognome,_tmpNome,_tmpDataNascita,_tmpSesso,_tmpComune,_tmpProvincia,_tmpComuneDomicilio,_tmpProvinciaDomicilio,_tmpIndirizzoDomicilio,_tmpCodiceFiscaleTutore,_tmpCodiceIdentificativoCftutore,_tmpCodiceAtto,_tmpCodiceUfficio,_tmpIdentificativoOperazione);
  }

  // Returns an empty list because every field maps straight to an integer, real or text column
  // without any type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
