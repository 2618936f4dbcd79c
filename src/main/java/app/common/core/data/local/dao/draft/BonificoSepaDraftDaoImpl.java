/*
 * Implements the draft DAO over the autosave_bonifico_sepa_draft table using Room. The constructor
 * builds three statement adapters once. Insert, delete and update each run one of those adapters
 * inside a database transaction through CoroutinesRoom, so the suspending call resumes only after
 * the write commits or rolls back. The two reads bind user id and tipologia into a pooled query,
 * run it off the caller's thread and map each row through one cursor converter. That converter
 * turns SQL NULLs into null fields and the urgente integer into a Boolean.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity;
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
 * Holds only the database and three prebuilt write adapters. Each read acquires its own pooled
 * statement, so calls never share cursors or bound arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BonificoSepaDraftDaoImpl implements BonificoSepaDraftDao {
  // Database that every adapter and query runs against, and whose begin/end transaction calls wrap
  // each write.
  private final RoomDatabase __db;

  // Produces and binds the INSERT statement. insert uses it to get back the rowid of the new row.
  private final EntityInsertionAdapter<IxveBexDraftEntity> __insertionAdapterOfIxveBexDraftEntity;

  // Deletes by entityDraftId alone; every other field of the passed draft is ignored.
  private final EntityDeletionOrUpdateAdapter<IxveBexDraftEntity> __deletionAdapterOfIxveBexDraftEntity;

  // Rewrites all 23 columns of the row whose entityDraftId equals the draft's id.
  private final EntityDeletionOrUpdateAdapter<IxveBexDraftEntity> __updateAdapterOfIxveBexDraftEntity;

  // The adapters are created once here and reused by every later write rather than rebuilt per
  // call.
  public BonificoSepaDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIxveBexDraftEntity = new EntityInsertionAdapter<IxveBexDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices: entityDraftId is 1 and paese is 23, so
        // adding a column means changing both this text and bind. OR ABORT makes a constraint
        // conflict, such as an existing entityDraftId, fail with an exception instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `autosave_bonifico_sepa_draft` (`entityDraftId`,`idUtente`,`tipologia`,`motivazione_pagamento`,`natura_movimento`,`nome_beneficiario`,`conto_valrenex`,`conto_valrenex_iban`,`iban_beneficiario`,`importo`,`causale`,`data_esecuzione`,`cfiva_beneficiario`,`cfiva_amministratore`,`ordinanti`,`urgente`,`tipo`,`intestazione`,`indirizzo`,`comune`,`cap`,`provincia`,`paese`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable getter becomes bindNull when null. Otherwise it becomes bindLong, bindDouble
      // or bindString, chosen by its Kotlin type, at the position its column has in createQuery.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IxveBexDraftEntity entity) {
        // A null id is bound as NULL for entityDraftId. The value the row ends up with comes from
        // the table's schema, and insert reports the rowid SQLite assigned.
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
        if (entity.getMotivazionePagamento() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMotivazionePagamento());
        }
        if (entity.getNaturaMovimento() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNaturaMovimento());
        }
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNomeBeneficiario());
        }
        // contoValrenex is a Long, so it is stored as an integer value, while the IBAN columns
        // next to it are bound as text.
        if (entity.getContoValrenex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getContoValrenex());
        }
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getContoValrenexIban());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanBeneficiario());
        }
        // importo is bound as a double, so an amount such as 12.5 is stored as a floating-point
        // value, not as text.
        if (entity.getImporto() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCausale());
        }
        // dataEsecuzione is a Long and is stored as an integer, keeping NULL when the draft has no
        // value.
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDataEsecuzione());
        }
        if (entity.getCfivaBeneficiario() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCfivaBeneficiario());
        }
        if (entity.getCfivaAmministratore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCfivaAmministratore());
        }
        if (entity.getOrdinanti() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOrdinanti());
        }
        // SQLite has no boolean type, so true becomes 1, false becomes 0 and null stays NULL. This
        // keeps the three states that the cursor converter reads back.
        final Integer _tmpUrgente = entity.getUrgente() == null ? null : (entity.getUrgente() ? 1 : 0);
        if (_tmpUrgente == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmpUrgente);
        }
        if (entity.getTipo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipo());
        }
        if (entity.getIntestazione() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getIntestazione());
        }
        if (entity.getIndirizzo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIndirizzo());
        }
        if (entity.getComune() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getComune());
        }
        if (entity.getCap() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCap());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getProvincia());
        }
        if (entity.getPaese() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPaese());
        }
      }
    };
    // Single-placeholder statement; only getId of the passed draft matters.
    this.__deletionAdapterOfIxveBexDraftEntity = new EntityDeletionOrUpdateAdapter<IxveBexDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `autosave_bonifico_sepa_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IxveBexDraftEntity entity) {
        // With a null id the WHERE compares against NULL. SQL never treats that as equal, so no
        // row is deleted and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Binds the same 23 values as the insert adapter, in the same order, plus the key for the
    // WHERE clause.
    this.__updateAdapterOfIxveBexDraftEntity = new EntityDeletionOrUpdateAdapter<IxveBexDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 24th placeholder is the WHERE key. Because the id is bound both to SET entityDraftId
        // and to WHERE, the row keeps its id. OR ABORT fails the statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `autosave_bonifico_sepa_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`motivazione_pagamento` = ?,`natura_movimento` = ?,`nome_beneficiario` = ?,`conto_valrenex` = ?,`conto_valrenex_iban` = ?,`iban_beneficiario` = ?,`importo` = ?,`causale` = ?,`data_esecuzione` = ?,`cfiva_beneficiario` = ?,`cfiva_amministratore` = ?,`ordinanti` = ?,`urgente` = ?,`tipo` = ?,`intestazione` = ?,`indirizzo` = ?,`comune` = ?,`cap` = ?,`provincia` = ?,`paese` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IxveBexDraftEntity entity) {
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
        if (entity.getMotivazionePagamento() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMotivazionePagamento());
        }
        if (entity.getNaturaMovimento() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNaturaMovimento());
        }
        if (entity.getNomeBeneficiario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNomeBeneficiario());
        }
        if (entity.getContoValrenex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getContoValrenex());
        }
        if (entity.getContoValrenexIban() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getContoValrenexIban());
        }
        if (entity.getIbanBeneficiario() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanBeneficiario());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCausale());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDataEsecuzione());
        }
        if (entity.getCfivaBeneficiario() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCfivaBeneficiario());
        }
        if (entity.getCfivaAmministratore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCfivaAmministratore());
        }
        if (entity.getOrdinanti() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOrdinanti());
        }
        final Integer _tmpUrgente = entity.getUrgente() == null ? null : (entity.getUrgente() ? 1 : 0);
        if (_tmpUrgente == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmpUrgente);
        }
        if (entity.getTipo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipo());
        }
        if (entity.getIntestazione() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getIntestazione());
        }
        if (entity.getIndirizzo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getIndirizzo());
        }
        if (entity.getComune() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getComune());
        }
        if (entity.getCap() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCap());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getProvincia());
        }
        if (entity.getPaese() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPaese());
        }
        // This is the same id as position 1. If it is null the WHERE matches nothing, and the
        // update changes no row.
        if (entity.getId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getId());
        }
      }
    };
  }

  // Suspends until the insert commits, then resumes with the new row's rowid. A constraint failure
  // surfaces as an exception after the transaction is rolled back.
  @Override
  public Object insert(final IxveBexDraftEntity draft, final Continuation<? super Long> $completion) {
    // true runs the callable as a transaction on Room's executor instead of the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back. endTransaction has to run on every path to close the transaction.
        __db.beginTransaction();
        try {
          // insertAndReturnId executes the bound INSERT and returns the rowid, boxed as Long for
          // the suspending caller.
          final Long _result = __insertionAdapterOfIxveBexDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the delete commits. It resumes with Unit even when no row matched, because the
  // affected-row count from handle is not passed on.
  @Override
  public Object delete(final IxveBexDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfIxveBexDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Uses the same transaction pattern as delete. The updated-row count, zero when the id is absent
  // or null, is dropped, so callers get Unit either way.
  @Override
  public Object update(final IxveBexDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the draft into the UPDATE and executes it once inside the open
          // transaction.
          __updateAdapterOfIxveBexDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the read finishes. It resumes with the matching draft that has the largest
  // entityDraftId, or null when the user has no draft of that tipologia.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super IxveBexDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_sepa_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Acquires a pooled statement with two argument slots. It must be released after use, which
    // the finally block in call does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and idUtente = NULL is never true in SQL. The query then returns
    // no row rather than matching rows whose user is null.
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
    // false means the read runs without opening a transaction, unlike the three write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IxveBexDraftEntity>() {
      @Override
      @Nullable
      public IxveBexDraftEntity call() throws Exception {
        // The arguments were bound before this callable, so the query uses the values passed to
        // getLastDraft.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IxveBexDraftEntity _result;
          // LIMIT 1 leaves at most one row. When moveToFirst returns false there is no match, and
          // the result is null rather than an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ixveBexDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released. Both steps run even if
          // the converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every draft for the user and tipologia, or an empty list, never null, when none match.
  // With no ORDER BY, the row order is whatever SQLite yields.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<IxveBexDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_bonifico_sepa_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IxveBexDraftEntity>>() {
      @Override
      @Nullable
      public List<IxveBexDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front: for three matching rows the list gets capacity 3 and
          // ends holding three entities.
          final List<IxveBexDraftEntity> _result = new ArrayList<IxveBexDraftEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0. An
          // empty cursor skips the loop and returns the empty list.
          while (_cursor.moveToNext()) {
            final IxveBexDraftEntity _item;
            // Each row goes through the same converter as getLastDraft, so both reads build
            // entities identically.
            _item = __entityCursorConverter_ixveBexDraftEntity(_cursor);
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

  // Builds one entity from the cursor's current row, so the caller must already have positioned
  // the cursor. Nothing is cached between calls, so the 23 column-index lookups repeat for every
  // row in getDrafts.
  @NonNull
  private IxveBexDraftEntity __entityCursorConverter_ixveBexDraftEntity(@NonNull final Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column name is absent from the result. This ties every
    // name here to the table columns returned by SELECT *.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfMotivazionePagamento = CursorUtil.getColumnIndexOrThrow(_cursor, "motivazione_pagamento");
    final int _cursorIndexOfNaturaMovimento = CursorUtil.getColumnIndexOrThrow(_cursor, "natura_movimento");
    final int _cursorIndexOfNomeBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nome_beneficiario");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfContoValrenexIban = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex_iban");
    final int _cursorIndexOfIbanBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "iban_beneficiario");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfCausale = CursorUtil.getColumnIndexOrThrow(_cursor, "causale");
    final int _cursorIndexOfDataEsecuzione = CursorUtil.getColumnIndexOrThrow(_cursor, "data_esecuzione");
    final int _cursorIndexOfCfivaBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "cfiva_beneficiario");
    final int _cursorIndexOfCfivaAmministratore = CursorUtil.getColumnIndexOrThrow(_cursor, "cfiva_amministratore");
    final int _cursorIndexOfOrdinanti = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinanti");
    final int _cursorIndexOfUrgente = CursorUtil.getColumnIndexOrThrow(_cursor, "urgente");
    final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
    final int _cursorIndexOfIntestazione = CursorUtil.getColumnIndexOrThrow(_cursor, "intestazione");
    final int _cursorIndexOfIndirizzo = CursorUtil.getColumnIndexOrThrow(_cursor, "indirizzo");
    final int _cursorIndexOfComune = CursorUtil.getColumnIndexOrThrow(_cursor, "comune");
    final int _cursorIndexOfCap = CursorUtil.getColumnIndexOrThrow(_cursor, "cap");
    final int _cursorIndexOfProvincia = CursorUtil.getColumnIndexOrThrow(_cursor, "provincia");
    final int _cursorIndexOfPaese = CursorUtil.getColumnIndexOrThrow(_cursor, "paese");
    final Long _tmpId;
    // isNull is checked before each typed read because Android's getLong turns NULL into 0, which
    // could not be told apart from a stored zero.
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
    final String _tmpMotivazionePagamento;
    if (_cursor.isNull(_cursorIndexOfMotivazionePagamento)) {
      _tmpMotivazionePagamento = null;
    } else {
      _tmpMotivazionePagamento = _cursor.getString(_cursorIndexOfMotivazionePagamento);
    }
    final String _tmpNaturaMovimento;
    if (_cursor.isNull(_cursorIndexOfNaturaMovimento)) {
      _tmpNaturaMovimento = null;
    } else {
      _tmpNaturaMovimento = _cursor.getString(_cursorIndexOfNaturaMovimento);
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
    // importo comes back as a Double. A NULL column stays null instead of becoming 0.0.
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
    final Long _tmpDataEsecuzione;
    if (_cursor.isNull(_cursorIndexOfDataEsecuzione)) {
      _tmpDataEsecuzione = null;
    } else {
      _tmpDataEsecuzione = _cursor.getLong(_cursorIndexOfDataEsecuzione);
    }
    final String _tmpCfivaBeneficiario;
    if (_cursor.isNull(_cursorIndexOfCfivaBeneficiario)) {
      _tmpCfivaBeneficiario = null;
    } else {
      _tmpCfivaBeneficiario = _cursor.getString(_cursorIndexOfCfivaBeneficiario);
    }
    final String _tmpCfivaAmministratore;
    if (_cursor.isNull(_cursorIndexOfCfivaAmministratore)) {
      _tmpCfivaAmministratore = null;
    } else {
      _tmpCfivaAmministratore = _cursor.getString(_cursorIndexOfCfivaAmministratore);
    }
    final String _tmpOrdinanti;
    if (_cursor.isNull(_cursorIndexOfOrdinanti)) {
      _tmpOrdinanti = null;
    } else {
      _tmpOrdinanti = _cursor.getString(_cursorIndexOfOrdinanti);
    }
    // urgente is read as a nullable integer first and then turned into a Boolean in a second step.
    final Boolean _tmpUrgente;
    final Integer _tmpUrgente_1;
    if (_cursor.isNull(_cursorIndexOfUrgente)) {
      _tmpUrgente_1 = null;
    } else {
      _tmpUrgente_1 = _cursor.getInt(_cursorIndexOfUrgente);
    }
    // Any non-zero value reads as true: 1 gives true, 0 gives false, a stored 2 also gives true,
    // and NULL gives null.
    _tmpUrgente = _tmpUrgente_1 == null ? null : _tmpUrgente_1 != 0;
    final String _tmpTipo;
    if (_cursor.isNull(_cursorIndexOfTipo)) {
      _tmpTipo = null;
    } else {
      _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
    }
    final String _tmpIntestazione;
    if (_cursor.isNull(_cursorIndexOfIntestazione)) {
      _tmpIntestazione = null;
    } else {
      _tmpIntestazione = _cursor.getString(_cursorIndexOfIntestazione);
    }
    final String _tmpIndirizzo;
    if (_cursor.isNull(_cursorIndexOfIndirizzo)) {
      _tmpIndirizzo = null;
    } else {
      _tmpIndirizzo = _cursor.getString(_cursorIndexOfIndirizzo);
    }
    final String _tmpComune;
    if (_cursor.isNull(_cursorIndexOfComune)) {
      _tmpComune = null;
    } else {
      _tmpComune = _cursor.getString(_cursorIndexOfComune);
    }
    final String _tmpCap;
    if (_cursor.isNull(_cursorIndexOfCap)) {
      _tmpCap = null;
    } else {
      _tmpCap = _cursor.getString(_cursorIndexOfCap);
    }
    final String _tmpProvincia;
    if (_cursor.isNull(_cursorIndexOfProvincia)) {
      _tmpProvincia = null;
    } else {
      _tmpProvincia = _cursor.getString(_cursorIndexOfProvincia);
    }
    final String _tmpPaese;
    if (_cursor.isNull(_cursorIndexOfPaese)) {
      _tmpPaese = null;
    } else {
      _tmpPaese = _cursor.getString(_cursorIndexOfPaese);
    }
    // All 23 values are passed by position and must follow the entity constructor's parameter
    // order. Swapping two arguments of the same type, such as two Strings, would still compile but
    // would put data in the wrong fields.
    return new IxveBexDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpMotivazionePagamento,_tmpNaturaMovimento,_tmpNomeBeneficiario,_tmpContoValrenex,_tmpContoValrenexIban,_tmpIbanBeneficiario,_tmpImporto,_tmpCausale,_tmpDataEsecuzione,_tmpCfivaBeneficiario,_tmpCfivaAmministratore,_tmpOrdinanti,_tmpUrgente,_tmpTipo,_tmpIntestazione,_tmpIndirizzo,_tmpComune,_tmpCap,_tmpProvincia,_tmpPaese);
  }

  // Returns an empty list because every column maps straight to a Long, Double, String or an
  // integer-backed Boolean, so no type converter class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
