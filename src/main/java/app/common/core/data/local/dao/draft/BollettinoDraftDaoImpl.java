/*
 * Implements BollettinoDraftDao over a RoomDatabase for the autosave_bollettino_draft table. The
 * constructor builds three statement adapters that turn an entity into insert, delete and update
 * statements, binding its 17 fields in column order with SQL NULL for null fields. Writes run
 * through CoroutinesRoom.execute inside an explicit transaction. Reads bind the user id and
 * tipologia to a pooled query, run it with a cancellation signal and map each row through one
 * shared cursor converter. The column order in the insert and update text, the bind indexes and
 * the entity constructor call must all stay in step.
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
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity;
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
public final class BollettinoDraftDaoImpl implements BollettinoDraftDao {
  // Every write and read in this class runs on this database.
  private final RoomDatabase __db;

  // Built once and reused by every insert call.
  private final EntityInsertionAdapter<BollettinoDraftEntity> __insertionAdapterOfBollettinoDraftEntity;

  // Used by delete; it binds only the id.
  private final EntityDeletionOrUpdateAdapter<BollettinoDraftEntity> __deletionAdapterOfBollettinoDraftEntity;

  // Used by update; it binds all 17 fields plus the id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<BollettinoDraftEntity> __updateAdapterOfBollettinoDraftEntity;

  public BollettinoDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBollettinoDraftEntity = new EntityInsertionAdapter<BollettinoDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict such as an existing entityDraftId aborts the
        // statement and insert throws. The 17 placeholders are bound by position in the listed
        // column order.
        return "INSERT OR ABORT INTO `autosave_bollettino_draft` (`entityDraftId`,`idUtente`,`tipologia`,`conto_valrenex`,`esecutore`,`intestatario`,`numero_bollettino`,`id_utenza`,`importo`,`causale`,`indirizzo`,`citta`,`provincia`,`cap`,`data_esecuzione`,`tipo_documento`,`tipologia_bollettino`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BollettinoDraftEntity entity) {
        // A null id binds NULL to entityDraftId; insert then returns the row id that SQLite gives
        // the new row.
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
          // conto_valrenex is bound as a long, and the cursor converter reads it back with
          // getLong.
          statement.bindLong(4, entity.getContoValrenex());
        }
        if (entity.getEsecutore() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEsecutore());
        }
        if (entity.getIntestatario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIntestatario());
        }
        if (entity.getNumeroBollettino() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNumeroBollettino());
        }
        if (entity.getIdUtenza() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdUtenza());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(9);
        } else {
          // importo is the only column bound as a double; bindDouble stores the entity's Double
          // value unchanged.
          statement.bindDouble(9, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCausale());
        }
        if (entity.getIndirizzo() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIndirizzo());
        }
        if (entity.getCitta() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCitta());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProvincia());
        }
        if (entity.getCap() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCap());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(15);
        } else {
          // data_esecuzione is bound as a long and read back with getLong.
          statement.bindLong(15, entity.getDataEsecuzione());
        }
        if (entity.getTipoDocumento() == null) {
          statement.bindNull(16);
        } else {
          // tipo_documento is bound with bindLong and read back with getInt into an Integer.
          statement.bindLong(16, entity.getTipoDocumento());
        }
        if (entity.getTipologiaBollettino() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipologiaBollettino());
        }
      }
    };
    this.__deletionAdapterOfBollettinoDraftEntity = new EntityDeletionOrUpdateAdapter<BollettinoDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on entityDraftId only; the draft's other fields play no part, and an id that
        // matches no row deletes nothing.
        return "DELETE FROM `autosave_bollettino_draft` WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BollettinoDraftEntity entity) {
        // In SQL, "= NULL" matches no row, so deleting a draft whose id is null removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfBollettinoDraftEntity = new EntityDeletionOrUpdateAdapter<BollettinoDraftEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, id included, from the entity on the row matched by entityDraftId.
        // OR ABORT aborts the statement on a constraint conflict.
        return "UPDATE OR ABORT `autosave_bollettino_draft` SET `entityDraftId` = ?,`idUtente` = ?,`tipologia` = ?,`conto_valrenex` = ?,`esecutore` = ?,`intestatario` = ?,`numero_bollettino` = ?,`id_utenza` = ?,`importo` = ?,`causale` = ?,`indirizzo` = ?,`citta` = ?,`provincia` = ?,`cap` = ?,`data_esecuzione` = ?,`tipo_documento` = ?,`tipologia_bollettino` = ? WHERE `entityDraftId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BollettinoDraftEntity entity) {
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
        if (entity.getEsecutore() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEsecutore());
        }
        if (entity.getIntestatario() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIntestatario());
        }
        if (entity.getNumeroBollettino() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNumeroBollettino());
        }
        if (entity.getIdUtenza() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdUtenza());
        }
        if (entity.getImporto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getImporto());
        }
        if (entity.getCausale() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCausale());
        }
        if (entity.getIndirizzo() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIndirizzo());
        }
        if (entity.getCitta() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCitta());
        }
        if (entity.getProvincia() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProvincia());
        }
        if (entity.getCap() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCap());
        }
        if (entity.getDataEsecuzione() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDataEsecuzione());
        }
        if (entity.getTipoDocumento() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getTipoDocumento());
        }
        if (entity.getTipologiaBollettino() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipologiaBollettino());
        }
        // The 18th parameter is the WHERE id. An entity with a null id updates no row and raises
        // no error.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final BollettinoDraftEntity draft, final Continuation<? super Long> $completion) {
    // true runs the callable on Room's transaction path, and the explicit begin and end make the
    // insert all or nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insert hands this Long row id back to the suspending caller.
          final Long _result = __insertionAdapterOfBollettinoDraftEntity.insertAndReturnId(draft);
          // Without this mark, endTransaction would roll the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Placed in finally, so an exception still ends the transaction, which is then rolled
          // back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final BollettinoDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE for this draft; the number of rows removed is not passed back.
          __deletionAdapterOfBollettinoDraftEntity.handle(draft);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final BollettinoDraftEntity draft, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A draft whose id matches no row changes nothing, and the call still completes
          // normally.
          __updateAdapterOfBollettinoDraftEntity.handle(draft);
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
      final Continuation<? super BollettinoDraftEntity> $completion) {
    // The highest entityDraftId comes first and LIMIT 1 keeps only that row, so this returns the
    // draft with the largest id for the user and tipologia.
    final String _sql = "SELECT * FROM autosave_bollettino_draft WHERE idUtente = ? AND tipologia = ? ORDER BY entityDraftId DESC LIMIT 1";
    // Taken from Room's shared pool for two arguments, and released in the finally block once the
    // query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and "idUtente = NULL" matches no row, so the result is null.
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
    // Lets a cancelled coroutine cancel the database call as well.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BollettinoDraftEntity>() {
      @Override
      @Nullable
      public BollettinoDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BollettinoDraftEntity _result;
          // No matching row yields null, which the Kotlin side sees as BollettinoDraftEntity?.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_bollettinoDraftEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to the pool after the cursor closes, and also when reading
          // fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDrafts(final String userId, final String tipologia,
      final Continuation<? super List<BollettinoDraftEntity>> $completion) {
    // There is no ORDER BY, so the list comes in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM autosave_bollettino_draft WHERE idUtente = ? AND tipologia = ?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BollettinoDraftEntity>>() {
      @Override
      @Nullable
      public List<BollettinoDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the cursor's row count; no matching rows gives an empty list, not null.
          final List<BollettinoDraftEntity> _result = new ArrayList<BollettinoDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BollettinoDraftEntity _item;
            _item = __entityCursorConverter_bollettinoDraftEntity(_cursor);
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
  private BollettinoDraftEntity __entityCursorConverter_bollettinoDraftEntity(@NonNull final Cursor _cursor) {
    // Indexes are looked up by name, so SELECT * works whatever the table's column order. A
    // missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityDraftId");
    final int _cursorIndexOfIdUtente = CursorUtil.getColumnIndexOrThrow(_cursor, "idUtente");
    final int _cursorIndexOfTipologia = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia");
    final int _cursorIndexOfContoValrenex = CursorUtil.getColumnIndexOrThrow(_cursor, "conto_valrenex");
    final int _cursorIndexOfEsecutore = CursorUtil.getColumnIndexOrThrow(_cursor, "esecutore");
    final int _cursorIndexOfIntestatario = CursorUtil.getColumnIndexOrThrow(_cursor, "intestatario");
    final int _cursorIndexOfNumeroBollettino = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_bollettino");
    final int _cursorIndexOfIdUtenza = CursorUtil.getColumnIndexOrThrow(_cursor, "id_utenza");
    final int _cursorIndexOfImporto = CursorUtil.getColumnIndexOrThrow(_cursor, "importo");
    final int _cursorIndexOfCausale = CursorUtil.getColumnIndexOrThrow(_cursor, "causale");
    final int _cursorIndexOfIndirizzo = CursorUtil.getColumnIndexOrThrow(_cursor, "indirizzo");
    final int _cursorIndexOfCitta = CursorUtil.getColumnIndexOrThrow(_cursor, "citta");
    final int _cursorIndexOfProvincia = CursorUtil.getColumnIndexOrThrow(_cursor, "provincia");
    final int _cursorIndexOfCap = CursorUtil.getColumnIndexOrThrow(_cursor, "cap");
    final int _cursorIndexOfDataEsecuzione = CursorUtil.getColumnIndexOrThrow(_cursor, "data_esecuzione");
    final int _cursorIndexOfTipoDocumento = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_documento");
    final int _cursorIndexOfTipologiaBollettino = CursorUtil.getColumnIndexOrThrow(_cursor, "tipologia_bollettino");
    final Long _tmpId;
    // Each field checks isNull first, because getLong on a NULL column returns 0 instead of null.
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
    final String _tmpEsecutore;
    if (_cursor.isNull(_cursorIndexOfEsecutore)) {
      _tmpEsecutore = null;
    } else {
      _tmpEsecutore = _cursor.getString(_cursorIndexOfEsecutore);
    }
    final String _tmpIntestatario;
    if (_cursor.isNull(_cursorIndexOfIntestatario)) {
      _tmpIntestatario = null;
    } else {
      _tmpIntestatario = _cursor.getString(_cursorIndexOfIntestatario);
    }
    final String _tmpNumeroBollettino;
    if (_cursor.isNull(_cursorIndexOfNumeroBollettino)) {
      _tmpNumeroBollettino = null;
    } else {
      _tmpNumeroBollettino = _cursor.getString(_cursorIndexOfNumeroBollettino);
    }
    final String _tmpIdUtenza;
    if (_cursor.isNull(_cursorIndexOfIdUtenza)) {
      _tmpIdUtenza = null;
    } else {
      _tmpIdUtenza = _cursor.getString(_cursorIndexOfIdUtenza);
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
    final String _tmpIndirizzo;
    if (_cursor.isNull(_cursorIndexOfIndirizzo)) {
      _tmpIndirizzo = null;
    } else {
      _tmpIndirizzo = _cursor.getString(_cursorIndexOfIndirizzo);
    }
    final String _tmpCitta;
    if (_cursor.isNull(_cursorIndexOfCitta)) {
      _tmpCitta = null;
    } else {
      _tmpCitta = _cursor.getString(_cursorIndexOfCitta);
    }
    final String _tmpProvincia;
    if (_cursor.isNull(_cursorIndexOfProvincia)) {
      _tmpProvincia = null;
    } else {
      _tmpProvincia = _cursor.getString(_cursorIndexOfProvincia);
    }
    final String _tmpCap;
    if (_cursor.isNull(_cursorIndexOfCap)) {
      _tmpCap = null;
    } else {
      _tmpCap = _cursor.getString(_cursorIndexOfCap);
    }
    final Long _tmpDataEsecuzione;
    if (_cursor.isNull(_cursorIndexOfDataEsecuzione)) {
      _tmpDataEsecuzione = null;
    } else {
      _tmpDataEsecuzione = _cursor.getLong(_cursorIndexOfDataEsecuzione);
    }
    final Integer _tmpTipoDocumento;
    if (_cursor.isNull(_cursorIndexOfTipoDocumento)) {
      _tmpTipoDocumento = null;
    } else {
      // Read with getInt into the Integer that bindLong stored.
      _tmpTipoDocumento = _cursor.getInt(_cursorIndexOfTipoDocumento);
    }
    final String _tmpTipologiaBollettino;
    if (_cursor.isNull(_cursorIndexOfTipologiaBollettino)) {
      _tmpTipologiaBollettino = null;
    } else {
      _tmpTipologiaBollettino = _cursor.getString(_cursorIndexOfTipologiaBollettino);
    }
    // The arguments follow the entity constructor's parameter order, which must match this list.
    return new BollettinoDraftEntity(_tmpId,_tmpIdUtente,_tmpTipologia,_tmpContoValrenex,_tmpEsecutore,_tmpIntestatario,_tmpNumeroBollettino,_tmpIdUtenza,_tmpImporto,_tmpCausale,_tmpIndirizzo,_tmpCitta,_tmpProvincia,_tmpCap,_tmpDataEsecuzione,_tmpTipoDocumento,_tmpTipologiaBollettino);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column holds a plain SQLite text, integer or real
    // value.
    return Collections.emptyList();
  }
}
