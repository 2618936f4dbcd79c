/*
 * Implements BollettinoFrecciaDraftDao for Room over the autosave_bollettino_freccia_draft table.
 * The constructor builds three statement adapters: insert, delete by entityDraftId, and full-row
 * update. Their bind methods copy entity getters into positional parameters, and insert, delete
 * and update each hand one adapter to CoroutinesRoom.execute inside an explicit transaction. The
 * two reads bind userId and tipologia into a pooled RoomSQLiteQuery, run it on the same database
 * and rebuild rows with one shared cursor converter. Nullable values travel as SQL NULL in both
 * directions, so write binding and read conversion must list the same 14 columns.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BolletinoFrecciaDraftEntity;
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
 * Keeps one database reference and three adapters created once in the constructor and reused by
 * every write call. The adapters prepare their SQL lazily on first use, not at construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BollettinoFrecciaDraftDaoImpl implements BollettinoFrecciaDraftDao {
  // Database shared by all adapters and queries; the transactions in insert, delete and update are
  // begun and ended on it.
  private final RoomDatabase __db;

  // Reused for every insert; insertAndReturnId gives back the rowid of the row it wrote.
  private final EntityInsertionAdapter<BolletinoFrecciaDraftEntity> __insertionAdapterOfBolletinoFrecciaDraftEntity;

  // Matches rows by entityDraftId alone, so every other field of the passed draft is ignored on
  // delete.
  private final EntityDeletionOrUpdateAdapter<BolletinoFrecciaDraftEntity> __deletionAdapterOfBolletinoFrecciaDraftEntity;

  // Overwrites all 14 columns of the row whose entityDraftId equals the draft's id.
  private final EntityDeletionOrUpdateAdapter<BolletinoFrecciaDraftEntity> __updateAdapterOfBolletinoFrecciaDraftEntity;

  public BollettinoFrecciaDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBolletinoFrecciaDraftEntity = new EntityInsertionAdapter<BolletinoFrecciaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this one statement and throw, rather than
        // replace or skip a row. The column order written here is what gives parameter positions 1
        // to 14 in bind their meaning.
        return "INSERT OR ABORT INTO `autosave_bollettino_freccia_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`importo`,`data_esecuzione`,`codice_sia`,`riferimento_creditore`,`iban_creditore`,`cin_importo`,`cin_intermedio`,`cin_complesso`,`carattere_esenzione`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each position must match the column list: 1 entityDraftId, 2 idUtente, 3 tipologia, 4
      // conto_valrenex, and so on up to 14 note. Every getter is null-checked first because
      // bindLong and bindDouble take primitives and bindString rejects null, so null values have
      // to go through bindNull.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BolletinoFrecciaDraftEntity entity) {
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
        // importo is the one REAL value in this table, written with bindDouble; 12.5 is stored as
        // 12.5 and read back by getDouble in the converter.
        if (entity.getImporto() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getImporto());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(6);
        } else {
          // data_esecuzione is stored as a plain integer with no type converter, so the entity
          // already carries it as a Long.
          statement.bindLong(6, entity.getDataEsecuzione());
        }
        if (entity.getCodiceSia() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceSia());
        }
        if (entity.getRiferimentoCreditore() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRiferimentoCreditore());
        }
        if (entity.getIbanCreditore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanCreditore());
        }
        if (entity.getCinImporto() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCinImporto());
        }
        if (entity.getCinIntermedio() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCinIntermedio());
        }
        if (entity.getCinComplesso() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCinComplesso());
        }
        if (entity.getCarattereEsenzione() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCarattereEsenzione());
        }
        if (entity.getNote() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getNote());
        }
      }
    };
    // Deletion compares with SQL equality. A draft whose id is null binds NULL, and entityDraftId
    // = NULL is never true, so such a delete removes nothing.
    this.__deletionAdapterOfBolletinoFrecciaDraftEntity = new EntityDeletionOrUpdateAdapter<BolletinoFrecciaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `autosave_bollettino_freccia_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BolletinoFrecciaDraftEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Parameters 1 to 14 carry the new values and 15 the WHERE key. Both 1 and 15 receive the same
    // id, so the key column is rewritten with its own value and stays unchanged.
    this.__updateAdapterOfBolletinoFrecciaDraftEntity = new EntityDeletionOrUpdateAdapter<BolletinoFrecciaDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `autosave_bollettino_freccia_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`importo` = ?,`data_esecuzione` = ?,`codice_sia` = ?,`riferimento_creditore` = ?,`iban_creditore` = ?,`cin_importo` = ?,`cin_intermedio` = ?,`cin_complesso` = ?,`carattere_esenzione` = ?,`note` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BolletinoFrecciaDraftEntity entity) {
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
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDataEsecuzione());
        }
        if (entity.getCodiceSia() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCodiceSia());
        }
        if (entity.getRiferimentoCreditore() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRiferimentoCreditore());
        }
        if (entity.getIbanCreditore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIbanCreditore());
        }
        if (entity.getCinImporto() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCinImporto());
        }
        if (entity.getCinIntermedio() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCinIntermedio());
        }
        if (entity.getCinComplesso() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCinComplesso());
        }
        if (entity.getCarattereEsenzione() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCarattereEsenzione());
        }
        if (entity.getNote() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getNote());
        }
        // Position 15 selects the row. With a null id nothing matches, so updating a draft that
        // was never inserted changes no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
      }
    };
  }

  // Suspends the caller until the insert finishes and resumes with the new rowid. The true
  // argument marks the work as a write that runs in a transaction.
  @Override
  public Object insert(final BolletinoFrecciaDraftEntity draft, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and the endTransaction
        // in finally rolls back. Nothing is committed, and the exception reaches the awaiting
        // coroutine.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBolletinoFrecciaDraftEntity.insertAndReturnId(draft);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle returns the number of rows removed, but that count is dropped here, so a caller cannot
  // tell a deleted draft from one that was never stored.
  @Override
  public Object delete(final BolletinoFrecciaDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBolletinoFrecciaDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Follows the same begin, mark successful, end sequence as delete; an exception from handle
  // leaves the transaction unmarked and it is rolled back.
  @Override
  public Object update(final BolletinoFrecciaDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is again discarded, so an update matching 0 rows still
          // completes with Unit.
          __updateAdapterOfBolletinoFrecciaDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the newest matching draft or null. For rows with entityDraftId 3, 7 and 5 sharing the
  // given userId and tipologia, ORDER BY entityDraftId DESC LIMIT 1 keeps only the row with id 7.
  @Override
  public Object getLastDraft(final String userId, final String tipologia,
      final Continuation<? super BolletinoFrecciaDraftEntity> $completion) {
    final String _sql = "SELECT * FROM autosave_bollettino_freccia_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // acquire hands out a pooled query object sized for 2 arguments. It must be released after
    // use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The Kotlin signature rules out null, yet a Java caller could still pass it. idUtente = NULL
    // never holds, so the query then finds no row.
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
    // CoroutinesRoom.execute cancels this signal if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read, so no transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BolletinoFrecciaDraftEntity>() {
      @Override
      @Nullable
      public BolletinoFrecciaDraftEntity call() throws Exception {
        // The cursor lives only inside this try. finally closes it before releasing the pooled
        // statement, so the statement is not returned to the pool while still in use.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BolletinoFrecciaDraftEntity _result;
          // moveToFirst is false only for an empty result, which is the single path to a null
          // return.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_bolletinoFrecciaDraftEntity(_cursor);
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

  // Same filter as getLastDraft but without ORDER BY, so SQLite decides the row order and no
  // particular order is guaranteed.
  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<BolletinoFrecciaDraftEntity>> $completion) {
    final String _sql = "SELECT * FROM autosave_bollettino_freccia_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BolletinoFrecciaDraftEntity>>() {
      @Override
      @Nullable
      public List<BolletinoFrecciaDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized by getCount so adding every row causes no regrowth. With no match the loop never
          // runs and an empty list, not null, is returned.
          final List<BolletinoFrecciaDraftEntity> _result = new ArrayList<BolletinoFrecciaDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BolletinoFrecciaDraftEntity _item;
            _item = __entityCursorConverter_bolletinoFrecciaDraftEntity(_cursor);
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

  // Looks each column up by name, so the SELECT * column order does not matter, but a result
  // missing any of these 14 names makes getColumnIndexOrThrow throw. Both callers pass a cursor
  // already positioned on a row by moveToFirst or moveToNext.
  @NonNull
  private BolletinoFrecciaDraftEntity __entityCursorConverter_bolletinoFrecciaDraftEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfDataEsecuzione = CursorUtil.getColumnIndexOrThrow(_cursor, "data_esecuzione");
    final int _cursorIndexOfCodiceSia = CursorUtil.getColumnIndexOrThrow(_cursor, "codice_sia");
    final int _cursorIndexOfRiferimentoCreditore = CursorUtil.getColumnIndexOrThrow(_cursor, "riferimento_creditore");
    final int _cursorIndexOfIbanCreditore = CursorUtil.getColumnIndexOrThrow(_cursor, "iban_creditore");
    final int _cursorIndexOfCinImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "cin_importo");
    final int _cursorIndexOfCinIntermedio = CursorUtil.getColumnIndexOrThrow(_cursor, "cin_intermedio");
    final int _cursorIndexOfCinComplesso = CursorUtil.getColumnIndexOrThrow(_cursor, "cin_complesso");
    final int _cursorIndexOfCarattereEsenzione = CursorUtil.getColumnIndexOrThrow(_cursor, "carattere_esenzione");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    final Long _tmpId;
    // isNull is checked before every read, so a NULL column becomes null in the entity rather than
    // a typed default such as 0 from getLong.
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
    // importo is read with getDouble, mirroring bindDouble on the write side.
    final Double _tmpImporto;
    if (_cursor.isNull(_cursorIndexOfImporto)) {
      _tmpImporto = null;
    } else {
      _tmpImporto = _cursor.getDouble(_cursorIndexOfImporto);
    }
    final Long _tmpDataEsecuzione;
    if (_cursor.isNull(_cursorIndexOfDataEsecuzione)) {
      _tmpDataEsecuzione = null;
    } else {
      _tmpDataEsecuzione = _cursor.getLong(_cursorIndexOfDataEsecuzione);
    }
    final String _tmpCodiceSia;
    if (_cursor.isNull(_cursorIndexOfCodiceSia)) {
      _tmpCodiceSia = null;
    } else {
      _tmpCodiceSia = _cursor.getString(_cursorIndexOfCodiceSia);
    }
    final String _tmpRiferimentoCreditore;
    if (_cursor.isNull(_cursorIndexOfRiferimentoCreditore)) {
      _tmpRiferimentoCreditore = null;
    } else {
      _tmpRiferimentoCreditore = _cursor.getString(_cursorIndexOfRiferimentoCreditore);
    }
    final String _tmpIbanCreditore;
    if (_cursor.isNull(_cursorIndexOfIbanCreditore)) {
      _tmpIbanCreditore = null;
    } else {
      _tmpIbanCreditore = _cursor.getString(_cursorIndexOfIbanCreditore);
    }
    final String _tmpCinImporto;
    if (_cursor.isNull(_cursorIndexOfCinImporto)) {
      _tmpCinImporto = null;
    } else {
      _tmpCinImporto = _cursor.getString(_cursorIndexOfCinImporto);
    }
    final String _tmpCinIntermedio;
    if (_cursor.isNull(_cursorIndexOfCinIntermedio)) {
      _tmpCinIntermedio = null;
    } else {
      _tmpCinIntermedio = _cursor.getString(_cursorIndexOfCinIntermedio);
    }
    final String _tmpCinComplesso;
    if (_cursor.isNull(_cursorIndexOfCinComplesso)) {
      _tmpCinComplesso = null;
    } else {
      _tmpCinComplesso = _cursor.getString(_cursorIndexOfCinComplesso);
    }
    final String _tmpCarattereEsenzione;
    if (_cursor.isNull(_cursorIndexOfCarattereEsenzione)) {
      _tmpCarattereEsenzione = null;
    } else {
      _tmpCarattereEsenzione = _cursor.getString(_cursorIndexOfCarattereEsenzione);
    }
    final String _tmpNote;
    if (_cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = _cursor.getString(_cursorIndexOfNote);
    }
    // Arguments follow the entity constructor's parameter order. Swapping two neighbouring values
    // of the same type, such as codice_sia and riferimento_creditore, would still compile but fill
    // the wrong fields.
    return new BolletinoFrecciaDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpImporto,_tmpDataEsecuzione,_tmpCodiceSia,_tmpRiferimentoCreditore,_tmpIbanCreditore,_tmpCinImporto,_tmpCinIntermedio,_tmpCinComplesso,_tmpCarattereEsenzione,_tmpNote);
  }

  // Empty because every column maps straight to Long, Double or String, so Room needs no type
  // converter for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
