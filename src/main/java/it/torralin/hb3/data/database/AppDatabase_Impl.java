/*
 * Gives AppDatabase a concrete SQLite schema of fifteen tables: Language, operator, twelve
 * autosave_*_draft tables and f24_riga_sezione_semplificato_draft. createOpenHelper passes
 * RoomOpenHelper a delegate that creates, drops and validates these tables at schema version 9,
 * and wraps it in a helper from the configured factory. That delegate runs only when the file is
 * first opened, not when the helper is built. The create, drop, validate, tracker and clear lists
 * all name the same fifteen tables and must change together. Each of the fourteen DAO getters
 * builds its implementation on the first call and caches it in a volatile field under the instance
 * lock.
 */
package it.torralin.hb3.data.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.common.core.data.local.converter.OperatorConverter;
import app.common.core.data.local.dao.LanguageDao;
import app.common.core.data.local.dao.LanguageDaoImpl;
import app.common.core.data.local.dao.draft.BollettinoDraftDao;
import app.common.core.data.local.dao.draft.BollettinoDraftDaoImpl;
import app.common.core.data.local.dao.draft.BollettinoFrecciaDraftDao;
import app.common.core.data.local.dao.draft.BollettinoFrecciaDraftDaoImpl;
import app.common.core.data.local.dao.draft.BonificoEsteroDraftDao;
import app.common.core.data.local.dao.draft.BonificoEsteroDraftDaoImpl;
import app.common.core.data.local.dao.draft.BonificoRipetitivoDraftDao;
import app.common.core.data.local.dao.draft.BonificoRipetitivoDraftDaoImpl;
import app.common.core.data.local.dao.draft.BonificoSepaDraftDao;
import app.common.core.data.local.dao.draft.BonificoSepaDraftDaoImpl;
import app.common.core.data.local.dao.draft.CbillDraftDao;
import app.common.core.data.local.dao.draft.CbillDraftDaoImpl;
import app.common.core.data.local.dao.draft.F24DraftDao;
import app.common.core.data.local.dao.draft.F24DraftDaoImpl;
import app.common.core.data.local.dao.draft.MavDraftDao;
import app.common.core.data.local.dao.draft.MavDraftDaoImpl;
import app.common.core.data.local.dao.draft.CytenixDraftDao;
import app.common.core.data.local.dao.draft.CytenixDraftDaoImpl;
import app.common.core.data.local.dao.draft.OperatorDao;
import app.common.core.data.local.dao.draft.OperatorDaoImpl;
import app.common.core.data.local.dao.draft.RavDraftDao;
import app.common.core.data.local.dao.draft.RavDraftDaoImpl;
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDao;
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDaoImpl;
import app.common.core.data.local.dao.draft.SddDraftDao;
import app.common.core.data.local.dao.draft.SddDraftDaoImpl;

/**
 * Every getter below overrides an accessor declared in AppDatabase. Each Impl class it builds
 * receives this database as its only constructor argument, so all fourteen DAOs run their SQL
 * through this one instance rather than through connections of their own.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for getLanguageDao: null until the first call, then the one LanguageDaoImpl that call
     * built. volatile makes a thread that reads the field outside the lock see the fully
     * constructed object, not a half-initialised one.
     */
    public volatile LanguageDao _languageDao;

    /**
     * Cache for getOperatorDao; once set it holds an OperatorDaoImpl, the only DAO whose entry in
     * getRequiredTypeConverters lists a converter.
     */
    public volatile OperatorDao _operatorDao;

    /**
     * Cache for getIxveBexDraftDao. Once built it holds a BonificoSepaDraftDaoImpl, which works on
     * autosave_bonifico_sepa_draft.
     */
    public volatile BonificoSepaDraftDao _ixveBexDraftDao;

    /**
     * Cache for getBelveRaDraftDao. Once built it holds a BonificoRipetitivoDraftDaoImpl.
     */
    public volatile BonificoRipetitivoDraftDao _belveRaDraftDao;

    /**
     * Cache for getRicaricaCellulareDraftDao. It stays null until that getter is first called.
     */
    public volatile RicaricaCellulareDraftDao _ricaricaCellulareDraftDao;

    /**
     * Cache for getMavDraftDao. It is filled once with a MavDraftDaoImpl.
     */
    public volatile MavDraftDao _mavDraftDao;

    /**
     * Cache for getCytenixDraftDao. It is filled once with a CytenixDraftDaoImpl.
     */
    public volatile CytenixDraftDao _cytenixDraftDao;

    /**
     * Cache for getRavDraftDao. It is filled once with a RavDraftDaoImpl.
     */
    public volatile RavDraftDao _ravDraftDao;

    /**
     * Cache for getCbillDraftDao. It is filled once with a CbillDraftDaoImpl.
     */
    public volatile CbillDraftDao _cbillDraftDao;

    /**
     * Cache for getSddDraftDao. It is filled once with an SddDraftDaoImpl.
     */
    public volatile SddDraftDao _sddDraftDao;

    /**
     * Cache for getBollettinoDraftDao. It is filled once with a BollettinoDraftDaoImpl.
     */
    public volatile BollettinoDraftDao _bollettinoDraftDao;

    /**
     * Cache for getTalbeLorDraftDao. Once built it holds a BonificoEsteroDraftDaoImpl.
     */
    public volatile BonificoEsteroDraftDao _talbeLorDraftDao;

    /**
     * Cache for getBollettinoFrecciaDraftDao. It is filled once with a
     * BollettinoFrecciaDraftDaoImpl.
     */
    public volatile BollettinoFrecciaDraftDao _bollettinoFrecciaDraftDao;

    /**
     * Cache for getF24DraftDao. No field or getter exists for f24_riga_sezione_semplificato_draft,
     * even though that table is created, validated and cleared here.
     */
    public volatile F24DraftDao _f24DraftDao;

    /**
     * Called by the base class while the database object is set up; it only wires objects together
     * and touches no file. The file is opened later, on the first request for a readable or
     * writable database. Only then does RoomOpenHelper compare the stored version with 9 and call
     * the delegate methods below.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 9 passed here decides the path on open. An empty file is built with
        // createAllTables and onCreate. A lower stored version runs the configured migrations, or
        // dropAllTables plus createAllTables when destructive fallback is allowed, and then
        // validates. An equal version only has its identity hash checked. Raising this number
        // without a matching migration makes older files fail to open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Language has only its key. Because id is AUTOINCREMENT, SQLite records the
                // highest id it has handed out in sqlite_sequence and never reuses the id of a
                // deleted row. Because id is NOT NULL, its validation entry below expects notNull
                // true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // operator is keyed by the text column denominazione rather than by a number, so
                // the table can never hold two rows with the same denominazione. Both columns are
                // NOT NULL, so a row missing either value is rejected by SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `operator` (`denominazione` TEXT NOT NULL, `codice_sia` TEXT NOT NULL, PRIMARY KEY(`denominazione`))");
                // Every autosave_*_draft table starts with entityDraftId INTEGER PRIMARY KEY
                // AUTOINCREMENT, followed by idUtente and tipologia. The key carries no NOT NULL,
                // which is why its validation entry expects notNull false. Inserting NULL there
                // makes SQLite assign the next id: 8 when the highest id ever used was 7. Every
                // other column is nullable, so a draft can be stored with any subset of its fields
                // filled in.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_sepa_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `motivazione_pagamento` TEXT, `natura_movimento` TEXT, `nome_beneficiario` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `iban_beneficiario` TEXT, `importo` REAL, `causale` TEXT, `data_esecuzione` INTEGER, `cfiva_beneficiario` TEXT, `cfiva_amministratore` TEXT, `ordinanti` TEXT, `urgente` INTEGER, `tipo` TEXT, `intestazione` TEXT, `indirizzo` TEXT, `comune` TEXT, `cap` TEXT, `provincia` TEXT, `paese` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_ripetitivo_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `nome_beneficiario` TEXT, `iban_beneficiario` TEXT, `importo` REAL, `causale` TEXT, `data_primo_accredito` INTEGER, `data_scadenza` INTEGER, `numero_rate` INTEGER, `periodo` TEXT, `tipo_disposizione` TEXT, `tipo_importo` TEXT, `tipo_periodo` TEXT)");
                // This table, like autosave_f24_draft, has an INTEGER codice_rapporto where the
                // other draft tables have conto_valrenex. A query meant for every draft table
                // cannot assume one column name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_ricarica_cellulare_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `codice_rapporto` INTEGER, `taglio_ricarica` REAL, `numero_cellulare` TEXT, `codice_sia` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_mav_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `codice_mav` TEXT, `importo` REAL, `data_esecuzione` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_rav_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `codice_rav` TEXT, `importo` REAL, `data_esecuzione` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_cbill_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `nominativo_cliente` TEXT, `codice_fiscale` TEXT, `codice_biller` TEXT, `intestazione_biller` TEXT, `facilitatore` TEXT, `numero_fattura` TEXT, `targa_veicolo` TEXT, `tipo_veicolo_codice` TEXT, `importo` REAL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_sdd_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `tipo_relazione` TEXT, `conto_valrenex` INTEGER, `codice_identificativo_creditore` TEXT, `codice_identificativo_debitore` TEXT, `codice_mandato` TEXT, `dati_diversi` INTEGER, `nominativo_creditore` TEXT, `nominativo_debitore` TEXT, `schema` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bollettino_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `esecutore` TEXT, `intestatario` TEXT, `numero_bollettino` TEXT, `id_utenza` TEXT, `importo` REAL, `causale` TEXT, `indirizzo` TEXT, `citta` TEXT, `provincia` TEXT, `cap` TEXT, `data_esecuzione` INTEGER, `tipo_documento` INTEGER, `tipologia_bollettino` TEXT)");
                // The widest draft table after autosave_bonifico_sepa_draft, with 21 columns. Five
                // of them are REAL: importo, cambio_valuta, controvalore, spread_cambio and
                // cambio_bce.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_estero_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `nome_beneficiario` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `iban_beneficiario` TEXT, `codice_bic` TEXT, `importo` REAL, `localita` TEXT, `causale` TEXT, `divisa` TEXT, `denominazione_banca` TEXT, `denominazione_sportello` TEXT, `codice_paese` TEXT, `tipo_valrenex` TEXT, `cambio_valuta` REAL, `controvalore` REAL, `spread_cambio` REAL, `cambio_bce` REAL, `indirizzo` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bollettino_freccia_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `importo` REAL, `data_esecuzione` INTEGER, `codice_sia` TEXT, `riferimento_creditore` TEXT, `iban_creditore` TEXT, `cin_importo` TEXT, `cin_intermedio` TEXT, `cin_complesso` TEXT, `carattere_esenzione` TEXT, `note` TEXT)");
                // With 27 columns this is the widest table in the schema. saldo_finale is its only
                // REAL column, and eight columns are INTEGER, among them the data_* columns and
                // codice_atto.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_f24_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `codice_rapporto` INTEGER, `codice_azienda` TEXT, `codice_cab` TEXT, `data_inserimento` INTEGER, `data_operazione` INTEGER, `data_pagamento` INTEGER, `tipologia_f24` TEXT, `saldo_finale` REAL, `codice_fiscale` TEXT, `anno_imposta_solare` INTEGER, `cognome` TEXT, `nome` TEXT, `data_nascita` INTEGER, `sesso` TEXT, `comune` TEXT, `provincia` TEXT, `comune_domicilio` TEXT, `provincia_domicilio` TEXT, `indirizzo_domicilio` TEXT, `codice_fiscale_tutore` TEXT, `codice_identificativo_cftutore` TEXT, `codice_atto` INTEGER, `codice_ufficio` TEXT, `identificativo_operazione` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_cytenix_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `importo` REAL, `causale` TEXT, `data_invio` INTEGER, `beneficiario` TEXT, `iban_beneficiario` TEXT, `contatto_beneficiario` TEXT)");
                // The only table without the autosave_ prefix, and the only one besides Language
                // and operator that has a NOT NULL column, idF24_draft. No FOREIGN KEY clause is
                // declared. SQLite therefore neither checks idF24_draft against another table nor
                // removes these rows when rows elsewhere are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `f24_riga_sezione_semplificato_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idF24_draft` INTEGER NOT NULL, `idUtente` TEXT, `sezione` TEXT, `codice_tributo` TEXT, `codice_ente` TEXT, `ravvedimento` TEXT, `immobili_variati` TEXT, `acconto` TEXT, `saldo` TEXT, `numero_immobili` INTEGER, `rateazione` TEXT, `anno_riferimento` INTEGER, `detrazione` REAL, `importo_debito` REAL, `importo_credito` REAL)");
                // room_master_table holds the schema identity. It is absent from dropAllTables,
                // clearAllTables and the invalidation tracker, so a clear or a destructive rebuild
                // keeps it, and createAllTables rewrites its row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row: writing again replaces
                // the hash instead of adding a second row. The value must equal the first hash
                // string passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7be14a3a400b39664cd50d05ab461370')");
            }

            // Used when the file is rebuilt destructively instead of migrated. createAllTables
            // follows it, so every row in the fifteen tables is lost. The order of the drops does
            // not matter because no foreign keys are declared. IF EXISTS lets it run on a file in
            // which some tables were never created.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Language`");
                _db.execSQL("DROP TABLE IF EXISTS `operator`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_bonifico_sepa_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_bonifico_ripetitivo_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_ricarica_cellulare_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_mav_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_rav_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_cbill_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_sdd_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_bollettino_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_bonifico_estero_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_bollettino_freccia_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_f24_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `autosave_cytenix_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `f24_riga_sezione_semplificato_draft`");
                // The null guard lets this run when no callback list was supplied. The size is
                // read once before the loop starts.
                if (mCallbacks != null) {
                    // Registered callbacks are only checked for null here.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs when a new file has just been built: after createAllTables, and after the
            // identity row is written. On later opens of the same file only onOpen is called.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    // Registered callbacks are only checked for null here.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs on every open, after any creation or migration. It stores the connection in
            // mDatabase and sets up the invalidation tracker on it, and only then notifies the
            // callbacks. A callback that queries from onOpen therefore already finds the tracker
            // in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Unlike the loops in dropAllTables and onCreate, this one calls each
                        // registered callback, in list order, and passes it the open database.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes any FTS content-sync triggers before migrations run, so migration SQL can
            // alter tables without stale triggers firing. The schema declares no FTS tables,
            // because the shadow-table map in createInvalidationTracker is empty, so normally none
            // exist.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Does no work. After a migration RoomOpenHelper still validates the schema and stores
            // the identity, and onOpen runs later.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file, in the same order as createAllTables. It returns
            // at the first mismatch, so a file with two wrong tables reports only the earlier one:
            // a bad operator table hides a bad autosave_f24_draft. Room turns an invalid result
            // into an exception carrying the Expected and Found text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Capacity 1 for the single column. These maps are sized to the number of entries
                // put into them, which only presizes storage and does not limit how many columns
                // can be added.
                final HashMap<String, TableInfo.Column> _columnsLanguage =
                        new HashMap<String, TableInfo.Column>(1);
                // Column arguments are the name, the declared type, notNull, the position in the
                // primary key (1 here, 0 for columns outside it) and then no default value.
                // notNull true mirrors the NOT NULL on Language.id; changing it in only one of the
                // two places breaks the match.
                _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // An empty set means no foreign keys are expected. TableInfo.read returns an empty
                // set for a table that has none, so the two sets compare equal.
                final HashSet _foreignKeysLanguage =
                        new HashSet(0);
                // No indices are expected either. Adding an index in createAllTables would also
                // need a matching TableInfo.Index here for this table to pass.
                final HashSet<TableInfo.Index> _indicesLanguage =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLanguage = new TableInfo("Language",
                        _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
                final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
                // equals compares the table name, the column maps, the foreign keys and the
                // indices. The map is a HashMap, so the order of the put calls does not matter;
                // only the names and attributes of the columns do.
                if (! _infoLanguage.equals(_existingLanguage)) {
                    // The message gives the table name, then the entity class in parentheses, then
                    // the Expected and Found dumps on separate lines. Every block below builds its
                    // message the same way.
                    return new RoomOpenHelper.ValidationResult(false, "Language(it.torralin.hb3.data.database.entities.LanguageEntity).\n"
                            + " Expected:\n" + _infoLanguage + "\n"
                            + " Found:\n" + _existingLanguage);
                }
                final HashMap<String, TableInfo.Column> _columnsOperator =
                        new HashMap<String, TableInfo.Column>(2);
                // denominazione is notNull with primary-key position 1, matching PRIMARY
                // KEY(`denominazione`) in createAllTables.
                _columnsOperator.put("denominazione", new TableInfo.Column("denominazione", "TEXT", true,
                        1, null, 1));
                // codice_sia is notNull but outside the key (position 0). The draft tables that
                // also have a codice_sia column declare it nullable, and each table is validated
                // on its own.
                _columnsOperator.put("codice_sia", new TableInfo.Column("codice_sia", "TEXT", true, 0,
                        null, 1));
                final HashSet _foreignKeysOperator =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesOperator =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOperator = new TableInfo("operator",
                        _columnsOperator, _foreignKeysOperator, _indicesOperator);
                final TableInfo _existingOperator = TableInfo.read(_db,
                        "operator");
                if (! _infoOperator.equals(_existingOperator)) {
                    return new RoomOpenHelper.ValidationResult(false, "operator(it.torralin.hb3.data.database.entities.OperatorEntity).\n"
                            + " Expected:\n" + _infoOperator + "\n"
                            + " Found:\n" + _existingOperator);
                }
                // HashMap(23) rounds its table up to 32 slots with a resize threshold of 24, so
                // the 23 columns below fit without rehashing.
                final HashMap<String, TableInfo.Column> _columnsAutosaveIxveBexDraft =
                        new HashMap<String, TableInfo.Column>(23);
                // entityDraftId is expected with notNull false and key position 1, matching the
                // AUTOINCREMENT key declared without NOT NULL. Every other column of this table is
                // nullable and outside the key, so each has notNull false and position 0.
                _columnsAutosaveIxveBexDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveIxveBexDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("motivazione_pagamento", new TableInfo.Column("motivazione_pagamento", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("natura_movimento", new TableInfo.Column("natura_movimento", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("nome_beneficiario", new TableInfo.Column("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("conto_valrenex_iban", new TableInfo.Column("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("iban_beneficiario", new TableInfo.Column("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("causale", new TableInfo.Column("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("data_esecuzione", new TableInfo.Column("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cfiva_beneficiario", new TableInfo.Column("cfiva_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cfiva_amministratore", new TableInfo.Column("cfiva_amministratore", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("ordinanti", new TableInfo.Column("ordinanti", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("urgente", new TableInfo.Column("urgente", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("tipo", new TableInfo.Column("tipo", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("intestazione", new TableInfo.Column("intestazione", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("indirizzo", new TableInfo.Column("indirizzo", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("comune", new TableInfo.Column("comune", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cap", new TableInfo.Column("cap", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("provincia", new TableInfo.Column("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("paese", new TableInfo.Column("paese", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveIxveBexDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveIxveBexDraft =
                        new HashSet<TableInfo.Index>(0);
                // Although the local names say IxveBex, the table checked is
                // autosave_bonifico_sepa_draft. Only the string literal matters to TableInfo.read
                // and equals.
                final TableInfo _infoAutosaveIxveBexDraft = new TableInfo("autosave_bonifico_sepa_draft",
                        _columnsAutosaveIxveBexDraft, _foreignKeysAutosaveIxveBexDraft, _indicesAutosaveIxveBexDraft);
                final TableInfo _existingAutosaveIxveBexDraft = TableInfo.read(_db,
                        "autosave_bonifico_sepa_draft");
                if (! _infoAutosaveIxveBexDraft.equals(_existingAutosaveIxveBexDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_bonifico_sepa_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveIxveBexDraft + "\n"
                            + " Found:\n" + _existingAutosaveIxveBexDraft);
                }
                // Sixteen columns. data_primo_accredito, data_scadenza and numero_rate are
                // INTEGER, and periodo and the three tipo_* columns are TEXT, exactly as declared
                // in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsAutosaveBelveRaDraft =
                        new HashMap<String, TableInfo.Column>(16);
                _columnsAutosaveBelveRaDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBelveRaDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("conto_valrenex_iban", new TableInfo.Column("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("nome_beneficiario", new TableInfo.Column("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("iban_beneficiario", new TableInfo.Column("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("causale", new TableInfo.Column("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("data_primo_accredito", new TableInfo.Column("data_primo_accredito", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("data_scadenza", new TableInfo.Column("data_scadenza", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("numero_rate", new TableInfo.Column("numero_rate", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("periodo", new TableInfo.Column("periodo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_disposizione", new TableInfo.Column("tipo_disposizione", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_importo", new TableInfo.Column("tipo_importo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_periodo", new TableInfo.Column("tipo_periodo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBelveRaDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveBelveRaDraft =
                        new HashSet<TableInfo.Index>(0);
                // The table checked is autosave_bonifico_ripetitivo_draft, while the local names
                // say BelveRa.
                final TableInfo _infoAutosaveBelveRaDraft = new TableInfo("autosave_bonifico_ripetitivo_draft",
                        _columnsAutosaveBelveRaDraft, _foreignKeysAutosaveBelveRaDraft, _indicesAutosaveBelveRaDraft);
                final TableInfo _existingAutosaveBelveRaDraft = TableInfo.read(_db,
                        "autosave_bonifico_ripetitivo_draft");
                if (! _infoAutosaveBelveRaDraft.equals(_existingAutosaveBelveRaDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_bonifico_ripetitivo_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBelveRaDraft + "\n"
                            + " Found:\n" + _existingAutosaveBelveRaDraft);
                }
                // Seven columns. Here codice_rapporto is INTEGER and taglio_ricarica is REAL, and
                // there is no conto_valrenex column.
                final HashMap<String, TableInfo.Column> _columnsAutosaveRicaricaCellulareDraft =
                        new HashMap<String, TableInfo.Column>(7);
                _columnsAutosaveRicaricaCellulareDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("codice_rapporto", new TableInfo.Column("codice_rapporto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("taglio_ricarica", new TableInfo.Column("taglio_ricarica", "REAL", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("numero_cellulare", new TableInfo.Column("numero_cellulare", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("codice_sia", new TableInfo.Column("codice_sia", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveRicaricaCellulareDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveRicaricaCellulareDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveRicaricaCellulareDraft = new TableInfo("autosave_ricarica_cellulare_draft",
                        _columnsAutosaveRicaricaCellulareDraft, _foreignKeysAutosaveRicaricaCellulareDraft, _indicesAutosaveRicaricaCellulareDraft);
                final TableInfo _existingAutosaveRicaricaCellulareDraft = TableInfo.read(_db,
                        "autosave_ricarica_cellulare_draft");
                if (! _infoAutosaveRicaricaCellulareDraft.equals(_existingAutosaveRicaricaCellulareDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_ricarica_cellulare_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RicaricaCellulareDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveRicaricaCellulareDraft + "\n"
                            + " Found:\n" + _existingAutosaveRicaricaCellulareDraft);
                }
                // mav and rav differ only in rav's extra conto_valrenex_iban and in codice_mav
                // versus codice_rav, which is why their maps hold 7 and 8 entries.
                final HashMap<String, TableInfo.Column> _columnsAutosaveMavDraft =
                        new HashMap<String, TableInfo.Column>(7);
                _columnsAutosaveMavDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveMavDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("codice_mav", new TableInfo.Column("codice_mav", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("data_esecuzione", new TableInfo.Column("data_esecuzione", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveMavDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveMavDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveMavDraft = new TableInfo("autosave_mav_draft",
                        _columnsAutosaveMavDraft, _foreignKeysAutosaveMavDraft, _indicesAutosaveMavDraft);
                final TableInfo _existingAutosaveMavDraft = TableInfo.read(_db,
                        "autosave_mav_draft");
                if (! _infoAutosaveMavDraft.equals(_existingAutosaveMavDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_mav_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveMavDraft + "\n"
                            + " Found:\n" + _existingAutosaveMavDraft);
                }
                final HashMap<String, TableInfo.Column> _columnsAutosaveRavDraft =
                        new HashMap<String, TableInfo.Column>(8);
                _columnsAutosaveRavDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveRavDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("conto_valrenex_iban", new TableInfo.Column("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("codice_rav", new TableInfo.Column("codice_rav", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("data_esecuzione", new TableInfo.Column("data_esecuzione", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveRavDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveRavDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveRavDraft = new TableInfo("autosave_rav_draft",
                        _columnsAutosaveRavDraft, _foreignKeysAutosaveRavDraft, _indicesAutosaveRavDraft);
                final TableInfo _existingAutosaveRavDraft = TableInfo.read(_db,
                        "autosave_rav_draft");
                if (! _infoAutosaveRavDraft.equals(_existingAutosaveRavDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_rav_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveRavDraft + "\n"
                            + " Found:\n" + _existingAutosaveRavDraft);
                }
                // Fourteen nullable columns. codice_fiscale also appears in autosave_f24_draft,
                // and each copy is validated independently, so changing its type in one table
                // leaves the other untouched.
                final HashMap<String, TableInfo.Column> _columnsAutosaveCbillDraft =
                        new HashMap<String, TableInfo.Column>(14);
                _columnsAutosaveCbillDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveCbillDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("conto_valrenex_iban", new TableInfo.Column("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("nominativo_cliente", new TableInfo.Column("nominativo_cliente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("codice_fiscale", new TableInfo.Column("codice_fiscale", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("codice_biller", new TableInfo.Column("codice_biller", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("intestazione_biller", new TableInfo.Column("intestazione_biller", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("facilitatore", new TableInfo.Column("facilitatore", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("numero_fattura", new TableInfo.Column("numero_fattura", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("targa_veicolo", new TableInfo.Column("targa_veicolo", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("tipo_veicolo_codice", new TableInfo.Column("tipo_veicolo_codice", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveCbillDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveCbillDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveCbillDraft = new TableInfo("autosave_cbill_draft",
                        _columnsAutosaveCbillDraft, _foreignKeysAutosaveCbillDraft, _indicesAutosaveCbillDraft);
                final TableInfo _existingAutosaveCbillDraft = TableInfo.read(_db,
                        "autosave_cbill_draft");
                if (! _infoAutosaveCbillDraft.equals(_existingAutosaveCbillDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_cbill_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CbillDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveCbillDraft + "\n"
                            + " Found:\n" + _existingAutosaveCbillDraft);
                }
                // Twelve columns. dati_diversi is expected as INTEGER and the remaining non-key
                // columns except conto_valrenex are TEXT.
                final HashMap<String, TableInfo.Column> _columnsAutosaveSddDraft =
                        new HashMap<String, TableInfo.Column>(12);
                _columnsAutosaveSddDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveSddDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("tipo_relazione", new TableInfo.Column("tipo_relazione", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_identificativo_creditore", new TableInfo.Column("codice_identificativo_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_identificativo_debitore", new TableInfo.Column("codice_identificativo_debitore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_mandato", new TableInfo.Column("codice_mandato", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("dati_diversi", new TableInfo.Column("dati_diversi", "INTEGER", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("nominativo_creditore", new TableInfo.Column("nominativo_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("nominativo_debitore", new TableInfo.Column("nominativo_debitore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("schema", new TableInfo.Column("schema", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveSddDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveSddDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveSddDraft = new TableInfo("autosave_sdd_draft",
                        _columnsAutosaveSddDraft, _foreignKeysAutosaveSddDraft, _indicesAutosaveSddDraft);
                final TableInfo _existingAutosaveSddDraft = TableInfo.read(_db,
                        "autosave_sdd_draft");
                if (! _infoAutosaveSddDraft.equals(_existingAutosaveSddDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_sdd_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.SddDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveSddDraft + "\n"
                            + " Found:\n" + _existingAutosaveSddDraft);
                }
                // Seventeen columns. tipo_documento is INTEGER while tipologia_bollettino is TEXT;
                // the validator compares declared types, so swapping them in createAllTables alone
                // would fail validation after a migration.
                final HashMap<String, TableInfo.Column> _columnsAutosaveBollettinoDraft =
                        new HashMap<String, TableInfo.Column>(17);
                _columnsAutosaveBollettinoDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBollettinoDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("esecutore", new TableInfo.Column("esecutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("intestatario", new TableInfo.Column("intestatario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("numero_bollettino", new TableInfo.Column("numero_bollettino", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("id_utenza", new TableInfo.Column("id_utenza", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("causale", new TableInfo.Column("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("indirizzo", new TableInfo.Column("indirizzo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("citta", new TableInfo.Column("citta", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("provincia", new TableInfo.Column("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("cap", new TableInfo.Column("cap", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("data_esecuzione", new TableInfo.Column("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipo_documento", new TableInfo.Column("tipo_documento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipologia_bollettino", new TableInfo.Column("tipologia_bollettino", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBollettinoDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveBollettinoDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveBollettinoDraft = new TableInfo("autosave_bollettino_draft",
                        _columnsAutosaveBollettinoDraft, _foreignKeysAutosaveBollettinoDraft, _indicesAutosaveBollettinoDraft);
                final TableInfo _existingAutosaveBollettinoDraft = TableInfo.read(_db,
                        "autosave_bollettino_draft");
                if (! _infoAutosaveBollettinoDraft.equals(_existingAutosaveBollettinoDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_bollettino_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBollettinoDraft + "\n"
                            + " Found:\n" + _existingAutosaveBollettinoDraft);
                }
                // Although the local names say TalbeLor, the table checked is
                // autosave_bonifico_estero_draft, with 21 columns.
                final HashMap<String, TableInfo.Column> _columnsAutosaveTalbeLorDraft =
                        new HashMap<String, TableInfo.Column>(21);
                _columnsAutosaveTalbeLorDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveTalbeLorDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("nome_beneficiario", new TableInfo.Column("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("conto_valrenex_iban", new TableInfo.Column("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("iban_beneficiario", new TableInfo.Column("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("codice_bic", new TableInfo.Column("codice_bic", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("localita", new TableInfo.Column("localita", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("causale", new TableInfo.Column("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("divisa", new TableInfo.Column("divisa", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("denominazione_banca", new TableInfo.Column("denominazione_banca", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("denominazione_sportello", new TableInfo.Column("denominazione_sportello", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("codice_paese", new TableInfo.Column("codice_paese", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("tipo_valrenex", new TableInfo.Column("tipo_valrenex", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("cambio_valuta", new TableInfo.Column("cambio_valuta", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("controvalore", new TableInfo.Column("controvalore", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("spread_cambio", new TableInfo.Column("spread_cambio", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("cambio_bce", new TableInfo.Column("cambio_bce", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("indirizzo", new TableInfo.Column("indirizzo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveTalbeLorDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveTalbeLorDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveTalbeLorDraft = new TableInfo("autosave_bonifico_estero_draft",
                        _columnsAutosaveTalbeLorDraft, _foreignKeysAutosaveTalbeLorDraft, _indicesAutosaveTalbeLorDraft);
                final TableInfo _existingAutosaveTalbeLorDraft = TableInfo.read(_db,
                        "autosave_bonifico_estero_draft");
                if (! _infoAutosaveTalbeLorDraft.equals(_existingAutosaveTalbeLorDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_bonifico_estero_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.TalbeLorDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveTalbeLorDraft + "\n"
                            + " Found:\n" + _existingAutosaveTalbeLorDraft);
                }
                // Fourteen columns. codice_sia and the three cin_* columns are TEXT and nullable
                // here.
                final HashMap<String, TableInfo.Column> _columnsAutosaveBollettinoFrecciaDraft =
                        new HashMap<String, TableInfo.Column>(14);
                _columnsAutosaveBollettinoFrecciaDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("data_esecuzione", new TableInfo.Column("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("codice_sia", new TableInfo.Column("codice_sia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("riferimento_creditore", new TableInfo.Column("riferimento_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("iban_creditore", new TableInfo.Column("iban_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_importo", new TableInfo.Column("cin_importo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_intermedio", new TableInfo.Column("cin_intermedio", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_complesso", new TableInfo.Column("cin_complesso", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("carattere_esenzione", new TableInfo.Column("carattere_esenzione", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBollettinoFrecciaDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveBollettinoFrecciaDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveBollettinoFrecciaDraft = new TableInfo("autosave_bollettino_freccia_draft",
                        _columnsAutosaveBollettinoFrecciaDraft, _foreignKeysAutosaveBollettinoFrecciaDraft, _indicesAutosaveBollettinoFrecciaDraft);
                final TableInfo _existingAutosaveBollettinoFrecciaDraft = TableInfo.read(_db,
                        "autosave_bollettino_freccia_draft");
                if (! _infoAutosaveBollettinoFrecciaDraft.equals(_existingAutosaveBollettinoFrecciaDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_bollettino_freccia_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BolletinoFrecciaDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBollettinoFrecciaDraft + "\n"
                            + " Found:\n" + _existingAutosaveBollettinoFrecciaDraft);
                }
                // Twenty-seven entries, one for each column of autosave_f24_draft. Its last
                // entries, identificativo_operazione and codice_ufficio, are TEXT, and codice_atto
                // is INTEGER.
                final HashMap<String, TableInfo.Column> _columnsAutosaveF24Draft =
                        new HashMap<String, TableInfo.Column>(27);
                _columnsAutosaveF24Draft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveF24Draft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_rapporto", new TableInfo.Column("codice_rapporto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_azienda", new TableInfo.Column("codice_azienda", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_cab", new TableInfo.Column("codice_cab", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_inserimento", new TableInfo.Column("data_inserimento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_operazione", new TableInfo.Column("data_operazione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_pagamento", new TableInfo.Column("data_pagamento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("tipologia_f24", new TableInfo.Column("tipologia_f24", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("saldo_finale", new TableInfo.Column("saldo_finale", "REAL", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_fiscale", new TableInfo.Column("codice_fiscale", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("anno_imposta_solare", new TableInfo.Column("anno_imposta_solare", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("cognome", new TableInfo.Column("cognome", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("nome", new TableInfo.Column("nome", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_nascita", new TableInfo.Column("data_nascita", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("sesso", new TableInfo.Column("sesso", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("comune", new TableInfo.Column("comune", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("provincia", new TableInfo.Column("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("comune_domicilio", new TableInfo.Column("comune_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("provincia_domicilio", new TableInfo.Column("provincia_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("indirizzo_domicilio", new TableInfo.Column("indirizzo_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_fiscale_tutore", new TableInfo.Column("codice_fiscale_tutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_identificativo_cftutore", new TableInfo.Column("codice_identificativo_cftutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_atto", new TableInfo.Column("codice_atto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_ufficio", new TableInfo.Column("codice_ufficio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("identificativo_operazione", new TableInfo.Column("identificativo_operazione", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveF24Draft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveF24Draft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveF24Draft = new TableInfo("autosave_f24_draft",
                        _columnsAutosaveF24Draft, _foreignKeysAutosaveF24Draft, _indicesAutosaveF24Draft);
                final TableInfo _existingAutosaveF24Draft = TableInfo.read(_db,
                        "autosave_f24_draft");
                if (! _infoAutosaveF24Draft.equals(_existingAutosaveF24Draft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_f24_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.F24DraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveF24Draft + "\n"
                            + " Found:\n" + _existingAutosaveF24Draft);
                }
                // Ten columns. data_invio is INTEGER and contatto_beneficiario is TEXT. This table
                // is validated after autosave_f24_draft, and that order only decides which
                // mismatch is reported first.
                final HashMap<String, TableInfo.Column> _columnsAutosaveCytenixDraft =
                        new HashMap<String, TableInfo.Column>(10);
                _columnsAutosaveCytenixDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveCytenixDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("tipologia", new TableInfo.Column("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("conto_valrenex", new TableInfo.Column("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("importo", new TableInfo.Column("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("causale", new TableInfo.Column("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("data_invio", new TableInfo.Column("data_invio", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("beneficiario", new TableInfo.Column("beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("iban_beneficiario", new TableInfo.Column("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("contatto_beneficiario", new TableInfo.Column("contatto_beneficiario", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveCytenixDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAutosaveCytenixDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutosaveCytenixDraft = new TableInfo("autosave_cytenix_draft",
                        _columnsAutosaveCytenixDraft, _foreignKeysAutosaveCytenixDraft, _indicesAutosaveCytenixDraft);
                final TableInfo _existingAutosaveCytenixDraft = TableInfo.read(_db,
                        "autosave_cytenix_draft");
                if (! _infoAutosaveCytenixDraft.equals(_existingAutosaveCytenixDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "autosave_cytenix_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveCytenixDraft + "\n"
                            + " Found:\n" + _existingAutosaveCytenixDraft);
                }
                // Sixteen columns, checked last. Any mismatch in an earlier table returns before
                // this block runs.
                final HashMap<String, TableInfo.Column> _columnsF24RigaSezioneSemplificatoDraft =
                        new HashMap<String, TableInfo.Column>(16);
                _columnsF24RigaSezioneSemplificatoDraft.put("entityDraftId", new TableInfo.Column("entityDraftId", "INTEGER", false, 1, null, 1));
                // idF24_draft is the only non-key column in these draft blocks with notNull true,
                // mirroring its NOT NULL in createAllTables.
                _columnsF24RigaSezioneSemplificatoDraft.put("idF24_draft", new TableInfo.Column("idF24_draft", "INTEGER", true, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("idUtente", new TableInfo.Column("idUtente", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("sezione", new TableInfo.Column("sezione", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("codice_tributo", new TableInfo.Column("codice_tributo", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("codice_ente", new TableInfo.Column("codice_ente", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("ravvedimento", new TableInfo.Column("ravvedimento", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("immobili_variati", new TableInfo.Column("immobili_variati", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("acconto", new TableInfo.Column("acconto", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("saldo", new TableInfo.Column("saldo", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("numero_immobili", new TableInfo.Column("numero_immobili", "INTEGER", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("rateazione", new TableInfo.Column("rateazione", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("anno_riferimento", new TableInfo.Column("anno_riferimento", "INTEGER", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("detrazione", new TableInfo.Column("detrazione", "REAL", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("importo_debito", new TableInfo.Column("importo_debito", "REAL", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("importo_credito", new TableInfo.Column("importo_credito", "REAL", false, 0, null, 1));
                // Empty, so no foreign key is expected on idF24_draft. Adding a FOREIGN KEY clause
                // in createAllTables without adding it here would make this table fail validation.
                final HashSet _foreignKeysF24RigaSezioneSemplificatoDraft =
                        new HashSet(0);
                final HashSet<TableInfo.Index> _indicesF24RigaSezioneSemplificatoDraft =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoF24RigaSezioneSemplificatoDraft = new TableInfo("f24_riga_sezione_semplificato_draft",
                        _columnsF24RigaSezioneSemplificatoDraft, _foreignKeysF24RigaSezioneSemplificatoDraft, _indicesF24RigaSezioneSemplificatoDraft);
                final TableInfo _existingF24RigaSezioneSemplificatoDraft = TableInfo.read(_db,
                        "f24_riga_sezione_semplificato_draft");
                if (! _infoF24RigaSezioneSemplificatoDraft.equals(_existingF24RigaSezioneSemplificatoDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "f24_riga_sezione_semplificato_draft(it.torralin.hb3.data.database.entities.RigaSezioneSemplificatoDraftEntity).\n"
                            + " Expected:\n" + _infoF24RigaSezioneSemplificatoDraft + "\n"
                            + " Found:\n" + _existingF24RigaSezioneSemplificatoDraft);
                }
                // Reached only when all fifteen tables matched. The message is null because a
                // valid result carries none.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7be14a3a400b39664cd50d05ab461370", "f1bd1443a0f3d450d89e0eb9908f6c4b");
        // name comes straight from the configuration. A null name gives an in-memory database that
        // is discarded when closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory comes from the configuration, so tests or callers can supply a different
        // SQLite implementation. The helper returned here has not opened the file yet.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables the tracker watches. Observed query results are refreshed when one of these
     * tables changes; a table left out still works for reads and writes, but its changes never
     * notify observers. The shadow-table map serves FTS tables and the view map serves views, and
     * both are empty because createAllTables creates neither.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Language","operator","autosave_bonifico_sepa_draft","autosave_bonifico_ripetitivo_draft","autosave_ricarica_cellulare_draft","autosave_mav_draft","autosave_rav_draft","autosave_cbill_draft","autosave_sdd_draft","autosave_bollettino_draft","autosave_bonifico_estero_draft","autosave_bollettino_freccia_draft","autosave_f24_draft","autosave_cytenix_draft","f24_riga_sezione_semplificato_draft");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built, because the deletes, the checkpoint and VACUUM below can take long.
        super.assertNotMainThread();
        // Getting the writable database may itself open the file for the first time, and so run
        // creation or migration before anything is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All fifteen DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table as it was.
            super.beginTransaction();
            // DELETE without WHERE empties a table but keeps the table and its AUTOINCREMENT
            // counter: after clearing a draft table whose last id was 7, the next insert still
            // gets 8.
            _db.execSQL("DELETE FROM `Language`");
            _db.execSQL("DELETE FROM `operator`");
            _db.execSQL("DELETE FROM `autosave_bonifico_sepa_draft`");
            _db.execSQL("DELETE FROM `autosave_bonifico_ripetitivo_draft`");
            _db.execSQL("DELETE FROM `autosave_ricarica_cellulare_draft`");
            _db.execSQL("DELETE FROM `autosave_mav_draft`");
            _db.execSQL("DELETE FROM `autosave_rav_draft`");
            _db.execSQL("DELETE FROM `autosave_cbill_draft`");
            _db.execSQL("DELETE FROM `autosave_sdd_draft`");
            _db.execSQL("DELETE FROM `autosave_bollettino_draft`");
            _db.execSQL("DELETE FROM `autosave_bonifico_estero_draft`");
            _db.execSQL("DELETE FROM `autosave_bollettino_freccia_draft`");
            _db.execSQL("DELETE FROM `autosave_f24_draft`");
            _db.execSQL("DELETE FROM `autosave_cytenix_draft`");
            // No foreign keys are declared, so the order of these deletes is free. Deleting the
            // F24 rows last is no requirement.
            _db.execSQL("DELETE FROM `f24_riga_sezione_semplificato_draft`");
            // Marks success only after the last DELETE, so a partial clear never commits.
            super.setTransactionSuccessful();
        } finally {
            // In the finally block, so the transaction is closed even when a DELETE throws. The
            // checkpoint and VACUUM below then still run before the exception propagates.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller already held an outer
            // transaction, endTransaction above only closed the nested level, so VACUUM is skipped
            // and the file keeps its size.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so that the space freed by the deletes is returned to
                // the filesystem.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its queries need, so Room can check that
     * those converters are available. All fourteen DAOs appear; only OperatorDao needs one,
     * OperatorConverter, and the rest map to an empty list.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LanguageDao.class, Collections.emptyList());
        // A DAO that starts using a converter must be listed with it here. Otherwise that
        // converter is not among the ones this map says are required.
        _typeConvertersMap.put(OperatorDao.class, Arrays.asList(OperatorConverter.class));
        _typeConvertersMap.put(BonificoSepaDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(BonificoRipetitivoDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(RicaricaCellulareDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(MavDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(CytenixDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(RavDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(CbillDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(SddDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(BollettinoDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(BonificoEsteroDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(BollettinoFrecciaDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(F24DraftDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Lazy creation with a double check. The unlocked read returns the cached DAO on every call
     * after the first. Only when the field is null does the caller take the instance lock, check
     * again and build the DAO, so two threads racing on the first call still get the same object.
     */
    @Override
    public SddDraftDao getSddDraftDao() {
        if (_sddDraftDao != null) {
            return _sddDraftDao;
        } else {
            // All fourteen getters lock the same monitor, this, so first calls to different
            // getters briefly wait for each other. Later calls never reach the lock.
            synchronized(this) {
                // The second check is needed because another thread may have created the DAO
                // between the unlocked read and acquiring the lock; without it, that thread's
                // instance would be replaced.
                if(_sddDraftDao == null) {
                    _sddDraftDao = new SddDraftDaoImpl(this);
                }
                // Returning inside the lock reads the field after the assignment above, so it
                // returns whichever instance won.
                return _sddDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern as getSddDraftDao. The interface is BonificoEsteroDraftDao, and the field
     * and method names use TalbeLor.
     */
    @Override
    public BonificoEsteroDraftDao getTalbeLorDraftDao() {
        if (_talbeLorDraftDao != null) {
            return _talbeLorDraftDao;
        } else {
            synchronized(this) {
                if(_talbeLorDraftDao == null) {
                    _talbeLorDraftDao = new BonificoEsteroDraftDaoImpl(this);
                }
                return _talbeLorDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates the BollettinoDraftDaoImpl once and returns that same instance
     * on every call.
     */
    @Override
    public BollettinoDraftDao getBollettinoDraftDao() {
        if (_bollettinoDraftDao != null) {
            return _bollettinoDraftDao;
        } else {
            synchronized(this) {
                if(_bollettinoDraftDao == null) {
                    _bollettinoDraftDao = new BollettinoDraftDaoImpl(this);
                }
                return _bollettinoDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. The interface is BonificoSepaDraftDao, backed by
     * autosave_bonifico_sepa_draft, while the names use IxveBex.
     */
    @Override
    public BonificoSepaDraftDao getIxveBexDraftDao() {
        if (_ixveBexDraftDao != null) {
            return _ixveBexDraftDao;
        } else {
            synchronized(this) {
                if(_ixveBexDraftDao == null) {
                    _ixveBexDraftDao = new BonificoSepaDraftDaoImpl(this);
                }
                return _ixveBexDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. The OperatorDaoImpl works on the operator table, whose primary key is
     * denominazione.
     */
    @Override
    public OperatorDao getOperatorDao() {
        if (_operatorDao != null) {
            return _operatorDao;
        } else {
            synchronized(this) {
                if(_operatorDao == null) {
                    _operatorDao = new OperatorDaoImpl(this);
                }
                return _operatorDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a RavDraftDaoImpl on the first call only.
     */
    @Override
    public RavDraftDao getRavDraftDao() {
        if (_ravDraftDao != null) {
            return _ravDraftDao;
        } else {
            synchronized(this) {
                if(_ravDraftDao == null) {
                    _ravDraftDao = new RavDraftDaoImpl(this);
                }
                return _ravDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a BollettinoFrecciaDraftDaoImpl on the first call only.
     */
    @Override
    public BollettinoFrecciaDraftDao getBollettinoFrecciaDraftDao() {
        if (_bollettinoFrecciaDraftDao != null) {
            return _bollettinoFrecciaDraftDao;
        } else {
            synchronized(this) {
                if(_bollettinoFrecciaDraftDao == null) {
                    _bollettinoFrecciaDraftDao = new BollettinoFrecciaDraftDaoImpl(this);
                }
                return _bollettinoFrecciaDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a RicaricaCellulareDraftDaoImpl on the first call only.
     */
    @Override
    public RicaricaCellulareDraftDao getRicaricaCellulareDraftDao() {
        if (_ricaricaCellulareDraftDao != null) {
            return _ricaricaCellulareDraftDao;
        } else {
            synchronized(this) {
                if(_ricaricaCellulareDraftDao == null) {
                    _ricaricaCellulareDraftDao = new RicaricaCellulareDraftDaoImpl(this);
                }
                return _ricaricaCellulareDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. The LanguageDaoImpl is built lazily like the draft DAOs, although
     * Language has only an id column.
     */
    @Override
    public LanguageDao getLanguageDao() {
        if (_languageDao != null) {
            return _languageDao;
        } else {
            synchronized(this) {
                if(_languageDao == null) {
                    _languageDao = new LanguageDaoImpl(this);
                }
                return _languageDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates an F24DraftDaoImpl on the first call only.
     */
    @Override
    public F24DraftDao getF24DraftDao() {
        if (_f24DraftDao != null) {
            return _f24DraftDao;
        } else {
            synchronized(this) {
                if(_f24DraftDao == null) {
                    _f24DraftDao = new F24DraftDaoImpl(this);
                }
                return _f24DraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a MavDraftDaoImpl on the first call only.
     */
    @Override
    public MavDraftDao getMavDraftDao() {
        if (_mavDraftDao != null) {
            return _mavDraftDao;
        } else {
            synchronized(this) {
                if(_mavDraftDao == null) {
                    _mavDraftDao = new MavDraftDaoImpl(this);
                }
                return _mavDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a CytenixDraftDaoImpl on the first call only.
     */
    @Override
    public CytenixDraftDao getCytenixDraftDao() {
        if (_cytenixDraftDao != null) {
            return _cytenixDraftDao;
        } else {
            synchronized(this) {
                if(_cytenixDraftDao == null) {
                    _cytenixDraftDao = new CytenixDraftDaoImpl(this);
                }
                return _cytenixDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. The interface is BonificoRipetitivoDraftDao, while the field and method
     * names use BelveRa.
     */
    @Override
    public BonificoRipetitivoDraftDao getBelveRaDraftDao() {
        if (_belveRaDraftDao != null) {
            return _belveRaDraftDao;
        } else {
            synchronized(this) {
                if(_belveRaDraftDao == null) {
                    _belveRaDraftDao = new BonificoRipetitivoDraftDaoImpl(this);
                }
                return _belveRaDraftDao;
            }
        }
    }

    /**
     * Same lazy pattern. It creates a CbillDraftDaoImpl on the first call only.
     */
    @Override
    public CbillDraftDao getCbillDraftDao() {
        if (_cbillDraftDao != null) {
            return _cbillDraftDao;
        } else {
            synchronized(this) {
                if(_cbillDraftDao == null) {
                    _cbillDraftDao = new CbillDraftDaoImpl(this);
                }
                return _cbillDraftDao;
            }
        }
    }
}
