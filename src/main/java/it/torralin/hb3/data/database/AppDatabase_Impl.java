package it.torralin.hb3.data.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ba.z.e;
import ba.z.j;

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
import app.common.core.data.local.dao.draft.OperatorDao;
import app.common.core.data.local.dao.draft.OperatorDaoImpl;
import app.common.core.data.local.dao.draft.RavDraftDao;
import app.common.core.data.local.dao.draft.RavDraftDaoImpl;
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDao;
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDaoImpl;
import app.common.core.data.local.dao.draft.SddDraftDao;
import app.common.core.data.local.dao.draft.SddDraftDaoImpl;

/**
 * Binds the schema of 15 tables to the DAOs declared on AppDatabase. It creates, drops, validates
 * and clears those tables, and it creates one instance of each DAO on first request.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled at most once by its getter under the instance lock.
     * volatile makes an instance written under the lock visible to the unlocked first read in
     * other threads.
     */
    public volatile LanguageDao _languageDao;

    public volatile OperatorDao _operatorDao;

    public volatile BonificoSepaDraftDao _ixveBexDraftDao;

    public volatile BonificoRipetitivoDraftDao _belveRaDraftDao;

    public volatile RicaricaCellulareDraftDao _ricaricaCellulareDraftDao;

    public volatile MavDraftDao _mavDraftDao;

    public volatile RavDraftDao _ravDraftDao;

    public volatile CbillDraftDao _cbillDraftDao;

    public volatile SddDraftDao _sddDraftDao;

    public volatile BollettinoDraftDao _bollettinoDraftDao;

    public volatile BonificoEsteroDraftDao _talbeLorDraftDao;

    public volatile BollettinoFrecciaDraftDao _bollettinoFrecciaDraftDao;

    public volatile F24DraftDao _f24DraftDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(e configuration) {
        // The first string after the callback object is the same literal as the identity_hash
        // written into room_master_table in createAllTables. The two must be changed together.
        final ba.z.l _openHelper = new ba.z.l(configuration, new ba.z.l.a(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every CREATE statement below is checked again in onValidateSchema. Each column
                // must appear there with the same name and type. The third argument of each column
                // entry is true exactly where the SQL says NOT NULL, and the fourth is 1 for the
                // primary key column and 0 otherwise. For example, operator has denominazione NOT
                // NULL PRIMARY KEY (true, 1) and codice_sia NOT NULL (true, 0). Editing one side
                // without the other makes validation fail for that table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // denominazione is the primary key, so two operators with the same denominazione
                // cannot both be stored. Both columns reject null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `operator` (`denominazione` TEXT NOT NULL, `codice_sia` TEXT NOT NULL, PRIMARY KEY(`denominazione`))");
                // entityDraftId is INTEGER PRIMARY KEY without NOT NULL, so inserting a row with a
                // null id makes SQLite assign the next id. AUTOINCREMENT means ids of deleted
                // drafts are never handed out again. That is why its validation entry has false in
                // the not-null slot.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_sepa_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `motivazione_pagamento` TEXT, `natura_movimento` TEXT, `nome_beneficiario` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `iban_beneficiario` TEXT, `importo` REAL, `causale` TEXT, `data_esecuzione` INTEGER, `cfiva_beneficiario` TEXT, `cfiva_amministratore` TEXT, `ordinanti` TEXT, `urgente` INTEGER, `tipo` TEXT, `intestazione` TEXT, `indirizzo` TEXT, `comune` TEXT, `cap` TEXT, `provincia` TEXT, `paese` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_ripetitivo_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `nome_beneficiario` TEXT, `iban_beneficiario` TEXT, `importo` REAL, `causale` TEXT, `data_primo_accredito` INTEGER, `data_scadenza` INTEGER, `numero_rate` INTEGER, `periodo` TEXT, `tipo_disposizione` TEXT, `tipo_importo` TEXT, `tipo_periodo` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_ricarica_cellulare_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `codice_rapporto` INTEGER, `taglio_ricarica` REAL, `numero_cellulare` TEXT, `codice_sia` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_mav_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `codice_mav` TEXT, `importo` REAL, `data_esecuzione` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_rav_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `codice_rav` TEXT, `importo` REAL, `data_esecuzione` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_cbill_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `nominativo_cliente` TEXT, `codice_fiscale` TEXT, `codice_biller` TEXT, `intestazione_biller` TEXT, `facilitatore` TEXT, `numero_fattura` TEXT, `targa_veicolo` TEXT, `tipo_veicolo_codice` TEXT, `importo` REAL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_sdd_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `tipo_relazione` TEXT, `conto_valrenex` INTEGER, `codice_identificativo_creditore` TEXT, `codice_identificativo_debitore` TEXT, `codice_mandato` TEXT, `dati_diversi` INTEGER, `nominativo_creditore` TEXT, `nominativo_debitore` TEXT, `schema` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bollettino_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `esecutore` TEXT, `intestatario` TEXT, `numero_bollettino` TEXT, `id_utenza` TEXT, `importo` REAL, `causale` TEXT, `indirizzo` TEXT, `citta` TEXT, `provincia` TEXT, `cap` TEXT, `data_esecuzione` INTEGER, `tipo_documento` INTEGER, `tipologia_bollettino` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bonifico_estero_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `nome_beneficiario` TEXT, `conto_valrenex` INTEGER, `conto_valrenex_iban` TEXT, `iban_beneficiario` TEXT, `codice_bic` TEXT, `importo` REAL, `localita` TEXT, `causale` TEXT, `divisa` TEXT, `denominazione_banca` TEXT, `denominazione_sportello` TEXT, `codice_paese` TEXT, `tipo_valrenex` TEXT, `cambio_valuta` REAL, `controvalore` REAL, `spread_cambio` REAL, `cambio_bce` REAL, `indirizzo` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_bollettino_freccia_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `importo` REAL, `data_esecuzione` INTEGER, `codice_sia` TEXT, `riferimento_creditore` TEXT, `iban_creditore` TEXT, `cin_importo` TEXT, `cin_intermedio` TEXT, `cin_complesso` TEXT, `carattere_esenzione` TEXT, `note` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_f24_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `codice_rapporto` INTEGER, `codice_azienda` TEXT, `codice_cab` TEXT, `data_inserimento` INTEGER, `data_operazione` INTEGER, `data_pagamento` INTEGER, `tipologia_f24` TEXT, `saldo_finale` REAL, `codice_fiscale` TEXT, `anno_imposta_solare` INTEGER, `cognome` TEXT, `nome` TEXT, `data_nascita` INTEGER, `sesso` TEXT, `comune` TEXT, `provincia` TEXT, `comune_domicilio` TEXT, `provincia_domicilio` TEXT, `indirizzo_domicilio` TEXT, `codice_fiscale_tutore` TEXT, `codice_identificativo_cftutore` TEXT, `codice_atto` INTEGER, `codice_ufficio` TEXT, `identificativo_operazione` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `autosave_cytenix_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idUtente` TEXT, `tipologia` TEXT, `conto_valrenex` INTEGER, `importo` REAL, `causale` TEXT, `data_invio` INTEGER, `beneficiario` TEXT, `iban_beneficiario` TEXT, `contatto_beneficiario` TEXT)");
                // idF24_draft is the only NOT NULL column in the draft tables, so a row without it
                // is rejected. No foreign key is declared, so SQLite checks no value of
                // idF24_draft against another table and removes nothing in cascade when other rows
                // are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `f24_riga_sezione_semplificato_draft` (`entityDraftId` INTEGER PRIMARY KEY AUTOINCREMENT, `idF24_draft` INTEGER NOT NULL, `idUtente` TEXT, `sezione` TEXT, `codice_tributo` TEXT, `codice_ente` TEXT, `ravvedimento` TEXT, `immobili_variati` TEXT, `acconto` TEXT, `saldo` TEXT, `numero_immobili` INTEGER, `rateazione` TEXT, `anno_riferimento` INTEGER, `detrazione` REAL, `importo_debito` REAL, `importo_credito` REAL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
                // overwrites the stored hash instead of adding a second row. The hash literal must
                // stay identical to the first string passed after the callback where _openHelper
                // is built. Any schema change has to update both.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7be14a3a400b39664cd50d05ab461370')");
            }

            // IF EXISTS lets this run even when some tables are missing. room_master_table is not
            // dropped here; createAllTables rewrites its single row.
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
                if (mCallbacks != null) {
                    // Registered callbacks are only checked for null here.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    // Registered callbacks are only checked for null here.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored on this instance before the tracker is initialised and
                // the callbacks run, so both see it already set.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                // Unlike the null-only checks in onCreate and dropAllTables, here each callback is
                // invoked. A null entry in mCallbacks throws a NullPointerException at this point.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                ba.z.s.b.a(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each of the 15 tables, in the order they are created, against the
            // description built from the expected columns. Returns a failure for the first table
            // that differs, or success when all match.
            @Override
            public ba.z.l.b onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, ba.z.s.c.a> _columnsLanguage =
                        new HashMap<String, ba.z.s.c.a>(1);
                // Language has a single column, so the map is sized to 1. id is both not null and
                // the primary key, as in its CREATE statement.
                _columnsLanguage.put("id", new ba.z.s.c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysLanguage =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesLanguage =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoLanguage = new ba.z.s.c("Language",
                        _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
                final ba.z.s.c _existingLanguage = ba.z.s.c.a(_db, "Language");
                // Validation stops at the first table whose expected description differs from the
                // one read from the database; tables after it are not checked. The message names
                // the table and its entity class and prints both descriptions, so the differing
                // column can be found by comparing them.
                if (! _infoLanguage.equals(_existingLanguage)) {
                    return new ba.z.l.b(false, "Language(it.torralin.hb3.data.database.entities.LanguageEntity).\n"
                            + " Expected:\n" + _infoLanguage + "\n"
                            + " Found:\n" + _existingLanguage);
                }
                final HashMap<String, ba.z.s.c.a> _columnsOperator =
                        new HashMap<String, ba.z.s.c.a>(2);
                _columnsOperator.put("denominazione", new ba.z.s.c.a("denominazione", "TEXT", true,
                        1, null, 1));
                _columnsOperator.put("codice_sia", new ba.z.s.c.a("codice_sia", "TEXT", true, 0,
                        null, 1));
                final HashSet _foreignKeysOperator =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesOperator =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoOperator = new ba.z.s.c("operator",
                        _columnsOperator, _foreignKeysOperator, _indicesOperator);
                final ba.z.s.c _existingOperator = ba.z.s.c.a(_db,
                        "operator");
                if (! _infoOperator.equals(_existingOperator)) {
                    return new ba.z.l.b(false, "operator(it.torralin.hb3.data.database.entities.OperatorEntity).\n"
                            + " Expected:\n" + _infoOperator + "\n"
                            + " Found:\n" + _existingOperator);
                }
                // The map is sized to the 23 columns of autosave_bonifico_sepa_draft. The size is
                // only an initial capacity, but it should follow the column count in the CREATE
                // statement.
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveIxveBexDraft =
                        new HashMap<String, ba.z.s.c.a>(23);
                _columnsAutosaveIxveBexDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveIxveBexDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("motivazione_pagamento", new ba.z.s.c.a("motivazione_pagamento", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("natura_movimento", new ba.z.s.c.a("natura_movimento", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("nome_beneficiario", new ba.z.s.c.a("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("conto_valrenex_iban", new ba.z.s.c.a("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("iban_beneficiario", new ba.z.s.c.a("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("causale", new ba.z.s.c.a("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("data_esecuzione", new ba.z.s.c.a("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cfiva_beneficiario", new ba.z.s.c.a("cfiva_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cfiva_amministratore", new ba.z.s.c.a("cfiva_amministratore", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("ordinanti", new ba.z.s.c.a("ordinanti", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("urgente", new ba.z.s.c.a("urgente", "INTEGER", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("tipo", new ba.z.s.c.a("tipo", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("intestazione", new ba.z.s.c.a("intestazione", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("indirizzo", new ba.z.s.c.a("indirizzo", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("comune", new ba.z.s.c.a("comune", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("cap", new ba.z.s.c.a("cap", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("provincia", new ba.z.s.c.a("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveIxveBexDraft.put("paese", new ba.z.s.c.a("paese", "TEXT", false, 0, null, 1));
                // Empty because none of the CREATE statements declares a foreign key or an index.
                // A table that gained either would need entries here as well.
                final HashSet _foreignKeysAutosaveIxveBexDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveIxveBexDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveIxveBexDraft = new ba.z.s.c("autosave_bonifico_sepa_draft",
                        _columnsAutosaveIxveBexDraft, _foreignKeysAutosaveIxveBexDraft, _indicesAutosaveIxveBexDraft);
                final ba.z.s.c _existingAutosaveIxveBexDraft = ba.z.s.c.a(_db,
                        "autosave_bonifico_sepa_draft");
                if (! _infoAutosaveIxveBexDraft.equals(_existingAutosaveIxveBexDraft)) {
                    return new ba.z.l.b(false, "autosave_bonifico_sepa_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveIxveBexDraft + "\n"
                            + " Found:\n" + _existingAutosaveIxveBexDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveBelveRaDraft =
                        new HashMap<String, ba.z.s.c.a>(16);
                _columnsAutosaveBelveRaDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBelveRaDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("conto_valrenex_iban", new ba.z.s.c.a("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("nome_beneficiario", new ba.z.s.c.a("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("iban_beneficiario", new ba.z.s.c.a("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("causale", new ba.z.s.c.a("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("data_primo_accredito", new ba.z.s.c.a("data_primo_accredito", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("data_scadenza", new ba.z.s.c.a("data_scadenza", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("numero_rate", new ba.z.s.c.a("numero_rate", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("periodo", new ba.z.s.c.a("periodo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_disposizione", new ba.z.s.c.a("tipo_disposizione", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_importo", new ba.z.s.c.a("tipo_importo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBelveRaDraft.put("tipo_periodo", new ba.z.s.c.a("tipo_periodo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBelveRaDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveBelveRaDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveBelveRaDraft = new ba.z.s.c("autosave_bonifico_ripetitivo_draft",
                        _columnsAutosaveBelveRaDraft, _foreignKeysAutosaveBelveRaDraft, _indicesAutosaveBelveRaDraft);
                final ba.z.s.c _existingAutosaveBelveRaDraft = ba.z.s.c.a(_db,
                        "autosave_bonifico_ripetitivo_draft");
                if (! _infoAutosaveBelveRaDraft.equals(_existingAutosaveBelveRaDraft)) {
                    return new ba.z.l.b(false, "autosave_bonifico_ripetitivo_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBelveRaDraft + "\n"
                            + " Found:\n" + _existingAutosaveBelveRaDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveRicaricaCellulareDraft =
                        new HashMap<String, ba.z.s.c.a>(7);
                _columnsAutosaveRicaricaCellulareDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("codice_rapporto", new ba.z.s.c.a("codice_rapporto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("taglio_ricarica", new ba.z.s.c.a("taglio_ricarica", "REAL", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("numero_cellulare", new ba.z.s.c.a("numero_cellulare", "TEXT", false, 0, null, 1));
                _columnsAutosaveRicaricaCellulareDraft.put("codice_sia", new ba.z.s.c.a("codice_sia", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveRicaricaCellulareDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveRicaricaCellulareDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveRicaricaCellulareDraft = new ba.z.s.c("autosave_ricarica_cellulare_draft",
                        _columnsAutosaveRicaricaCellulareDraft, _foreignKeysAutosaveRicaricaCellulareDraft, _indicesAutosaveRicaricaCellulareDraft);
                final ba.z.s.c _existingAutosaveRicaricaCellulareDraft = ba.z.s.c.a(_db,
                        "autosave_ricarica_cellulare_draft");
                if (! _infoAutosaveRicaricaCellulareDraft.equals(_existingAutosaveRicaricaCellulareDraft)) {
                    return new ba.z.l.b(false, "autosave_ricarica_cellulare_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RicaricaCellulareDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveRicaricaCellulareDraft + "\n"
                            + " Found:\n" + _existingAutosaveRicaricaCellulareDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveMavDraft =
                        new HashMap<String, ba.z.s.c.a>(7);
                _columnsAutosaveMavDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveMavDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("codice_mav", new ba.z.s.c.a("codice_mav", "TEXT", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveMavDraft.put("data_esecuzione", new ba.z.s.c.a("data_esecuzione", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveMavDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveMavDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveMavDraft = new ba.z.s.c("autosave_mav_draft",
                        _columnsAutosaveMavDraft, _foreignKeysAutosaveMavDraft, _indicesAutosaveMavDraft);
                final ba.z.s.c _existingAutosaveMavDraft = ba.z.s.c.a(_db,
                        "autosave_mav_draft");
                if (! _infoAutosaveMavDraft.equals(_existingAutosaveMavDraft)) {
                    return new ba.z.l.b(false, "autosave_mav_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveMavDraft + "\n"
                            + " Found:\n" + _existingAutosaveMavDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveRavDraft =
                        new HashMap<String, ba.z.s.c.a>(8);
                _columnsAutosaveRavDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveRavDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("conto_valrenex_iban", new ba.z.s.c.a("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("codice_rav", new ba.z.s.c.a("codice_rav", "TEXT", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveRavDraft.put("data_esecuzione", new ba.z.s.c.a("data_esecuzione", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveRavDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveRavDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveRavDraft = new ba.z.s.c("autosave_rav_draft",
                        _columnsAutosaveRavDraft, _foreignKeysAutosaveRavDraft, _indicesAutosaveRavDraft);
                final ba.z.s.c _existingAutosaveRavDraft = ba.z.s.c.a(_db,
                        "autosave_rav_draft");
                if (! _infoAutosaveRavDraft.equals(_existingAutosaveRavDraft)) {
                    return new ba.z.l.b(false, "autosave_rav_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveRavDraft + "\n"
                            + " Found:\n" + _existingAutosaveRavDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveCbillDraft =
                        new HashMap<String, ba.z.s.c.a>(14);
                _columnsAutosaveCbillDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveCbillDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("conto_valrenex_iban", new ba.z.s.c.a("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("nominativo_cliente", new ba.z.s.c.a("nominativo_cliente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("codice_fiscale", new ba.z.s.c.a("codice_fiscale", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("codice_biller", new ba.z.s.c.a("codice_biller", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("intestazione_biller", new ba.z.s.c.a("intestazione_biller", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("facilitatore", new ba.z.s.c.a("facilitatore", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("numero_fattura", new ba.z.s.c.a("numero_fattura", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("targa_veicolo", new ba.z.s.c.a("targa_veicolo", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("tipo_veicolo_codice", new ba.z.s.c.a("tipo_veicolo_codice", "TEXT", false, 0, null, 1));
                _columnsAutosaveCbillDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveCbillDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveCbillDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveCbillDraft = new ba.z.s.c("autosave_cbill_draft",
                        _columnsAutosaveCbillDraft, _foreignKeysAutosaveCbillDraft, _indicesAutosaveCbillDraft);
                final ba.z.s.c _existingAutosaveCbillDraft = ba.z.s.c.a(_db,
                        "autosave_cbill_draft");
                if (! _infoAutosaveCbillDraft.equals(_existingAutosaveCbillDraft)) {
                    return new ba.z.l.b(false, "autosave_cbill_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CbillDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveCbillDraft + "\n"
                            + " Found:\n" + _existingAutosaveCbillDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveSddDraft =
                        new HashMap<String, ba.z.s.c.a>(12);
                _columnsAutosaveSddDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveSddDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("tipo_relazione", new ba.z.s.c.a("tipo_relazione", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_identificativo_creditore", new ba.z.s.c.a("codice_identificativo_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_identificativo_debitore", new ba.z.s.c.a("codice_identificativo_debitore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("codice_mandato", new ba.z.s.c.a("codice_mandato", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("dati_diversi", new ba.z.s.c.a("dati_diversi", "INTEGER", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("nominativo_creditore", new ba.z.s.c.a("nominativo_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("nominativo_debitore", new ba.z.s.c.a("nominativo_debitore", "TEXT", false, 0, null, 1));
                _columnsAutosaveSddDraft.put("schema", new ba.z.s.c.a("schema", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveSddDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveSddDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveSddDraft = new ba.z.s.c("autosave_sdd_draft",
                        _columnsAutosaveSddDraft, _foreignKeysAutosaveSddDraft, _indicesAutosaveSddDraft);
                final ba.z.s.c _existingAutosaveSddDraft = ba.z.s.c.a(_db,
                        "autosave_sdd_draft");
                if (! _infoAutosaveSddDraft.equals(_existingAutosaveSddDraft)) {
                    return new ba.z.l.b(false, "autosave_sdd_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.SddDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveSddDraft + "\n"
                            + " Found:\n" + _existingAutosaveSddDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveBollettinoDraft =
                        new HashMap<String, ba.z.s.c.a>(17);
                _columnsAutosaveBollettinoDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBollettinoDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("esecutore", new ba.z.s.c.a("esecutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("intestatario", new ba.z.s.c.a("intestatario", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("numero_bollettino", new ba.z.s.c.a("numero_bollettino", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("id_utenza", new ba.z.s.c.a("id_utenza", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("causale", new ba.z.s.c.a("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("indirizzo", new ba.z.s.c.a("indirizzo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("citta", new ba.z.s.c.a("citta", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("provincia", new ba.z.s.c.a("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("cap", new ba.z.s.c.a("cap", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("data_esecuzione", new ba.z.s.c.a("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipo_documento", new ba.z.s.c.a("tipo_documento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoDraft.put("tipologia_bollettino", new ba.z.s.c.a("tipologia_bollettino", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBollettinoDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveBollettinoDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveBollettinoDraft = new ba.z.s.c("autosave_bollettino_draft",
                        _columnsAutosaveBollettinoDraft, _foreignKeysAutosaveBollettinoDraft, _indicesAutosaveBollettinoDraft);
                final ba.z.s.c _existingAutosaveBollettinoDraft = ba.z.s.c.a(_db,
                        "autosave_bollettino_draft");
                if (! _infoAutosaveBollettinoDraft.equals(_existingAutosaveBollettinoDraft)) {
                    return new ba.z.l.b(false, "autosave_bollettino_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBollettinoDraft + "\n"
                            + " Found:\n" + _existingAutosaveBollettinoDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveTalbeLorDraft =
                        new HashMap<String, ba.z.s.c.a>(21);
                _columnsAutosaveTalbeLorDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveTalbeLorDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("nome_beneficiario", new ba.z.s.c.a("nome_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("conto_valrenex_iban", new ba.z.s.c.a("conto_valrenex_iban", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("iban_beneficiario", new ba.z.s.c.a("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("codice_bic", new ba.z.s.c.a("codice_bic", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("localita", new ba.z.s.c.a("localita", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("causale", new ba.z.s.c.a("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("divisa", new ba.z.s.c.a("divisa", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("denominazione_banca", new ba.z.s.c.a("denominazione_banca", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("denominazione_sportello", new ba.z.s.c.a("denominazione_sportello", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("codice_paese", new ba.z.s.c.a("codice_paese", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("tipo_valrenex", new ba.z.s.c.a("tipo_valrenex", "TEXT", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("cambio_valuta", new ba.z.s.c.a("cambio_valuta", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("controvalore", new ba.z.s.c.a("controvalore", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("spread_cambio", new ba.z.s.c.a("spread_cambio", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("cambio_bce", new ba.z.s.c.a("cambio_bce", "REAL", false, 0, null, 1));
                _columnsAutosaveTalbeLorDraft.put("indirizzo", new ba.z.s.c.a("indirizzo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveTalbeLorDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveTalbeLorDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveTalbeLorDraft = new ba.z.s.c("autosave_bonifico_estero_draft",
                        _columnsAutosaveTalbeLorDraft, _foreignKeysAutosaveTalbeLorDraft, _indicesAutosaveTalbeLorDraft);
                final ba.z.s.c _existingAutosaveTalbeLorDraft = ba.z.s.c.a(_db,
                        "autosave_bonifico_estero_draft");
                if (! _infoAutosaveTalbeLorDraft.equals(_existingAutosaveTalbeLorDraft)) {
                    return new ba.z.l.b(false, "autosave_bonifico_estero_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.TalbeLorDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveTalbeLorDraft + "\n"
                            + " Found:\n" + _existingAutosaveTalbeLorDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveBollettinoFrecciaDraft =
                        new HashMap<String, ba.z.s.c.a>(14);
                _columnsAutosaveBollettinoFrecciaDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("data_esecuzione", new ba.z.s.c.a("data_esecuzione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("codice_sia", new ba.z.s.c.a("codice_sia", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("riferimento_creditore", new ba.z.s.c.a("riferimento_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("iban_creditore", new ba.z.s.c.a("iban_creditore", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_importo", new ba.z.s.c.a("cin_importo", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_intermedio", new ba.z.s.c.a("cin_intermedio", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("cin_complesso", new ba.z.s.c.a("cin_complesso", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("carattere_esenzione", new ba.z.s.c.a("carattere_esenzione", "TEXT", false, 0, null, 1));
                _columnsAutosaveBollettinoFrecciaDraft.put("note", new ba.z.s.c.a("note", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveBollettinoFrecciaDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveBollettinoFrecciaDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveBollettinoFrecciaDraft = new ba.z.s.c("autosave_bollettino_freccia_draft",
                        _columnsAutosaveBollettinoFrecciaDraft, _foreignKeysAutosaveBollettinoFrecciaDraft, _indicesAutosaveBollettinoFrecciaDraft);
                final ba.z.s.c _existingAutosaveBollettinoFrecciaDraft = ba.z.s.c.a(_db,
                        "autosave_bollettino_freccia_draft");
                if (! _infoAutosaveBollettinoFrecciaDraft.equals(_existingAutosaveBollettinoFrecciaDraft)) {
                    return new ba.z.l.b(false, "autosave_bollettino_freccia_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BolletinoFrecciaDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveBollettinoFrecciaDraft + "\n"
                            + " Found:\n" + _existingAutosaveBollettinoFrecciaDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveF24Draft =
                        new HashMap<String, ba.z.s.c.a>(27);
                _columnsAutosaveF24Draft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveF24Draft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_rapporto", new ba.z.s.c.a("codice_rapporto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_azienda", new ba.z.s.c.a("codice_azienda", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_cab", new ba.z.s.c.a("codice_cab", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_inserimento", new ba.z.s.c.a("data_inserimento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_operazione", new ba.z.s.c.a("data_operazione", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_pagamento", new ba.z.s.c.a("data_pagamento", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("tipologia_f24", new ba.z.s.c.a("tipologia_f24", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("saldo_finale", new ba.z.s.c.a("saldo_finale", "REAL", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_fiscale", new ba.z.s.c.a("codice_fiscale", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("anno_imposta_solare", new ba.z.s.c.a("anno_imposta_solare", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("cognome", new ba.z.s.c.a("cognome", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("nome", new ba.z.s.c.a("nome", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("data_nascita", new ba.z.s.c.a("data_nascita", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("sesso", new ba.z.s.c.a("sesso", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("comune", new ba.z.s.c.a("comune", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("provincia", new ba.z.s.c.a("provincia", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("comune_domicilio", new ba.z.s.c.a("comune_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("provincia_domicilio", new ba.z.s.c.a("provincia_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("indirizzo_domicilio", new ba.z.s.c.a("indirizzo_domicilio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_fiscale_tutore", new ba.z.s.c.a("codice_fiscale_tutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_identificativo_cftutore", new ba.z.s.c.a("codice_identificativo_cftutore", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_atto", new ba.z.s.c.a("codice_atto", "INTEGER", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("codice_ufficio", new ba.z.s.c.a("codice_ufficio", "TEXT", false, 0, null, 1));
                _columnsAutosaveF24Draft.put("identificativo_operazione", new ba.z.s.c.a("identificativo_operazione", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveF24Draft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveF24Draft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveF24Draft = new ba.z.s.c("autosave_f24_draft",
                        _columnsAutosaveF24Draft, _foreignKeysAutosaveF24Draft, _indicesAutosaveF24Draft);
                final ba.z.s.c _existingAutosaveF24Draft = ba.z.s.c.a(_db,
                        "autosave_f24_draft");
                if (! _infoAutosaveF24Draft.equals(_existingAutosaveF24Draft)) {
                    return new ba.z.l.b(false, "autosave_f24_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.F24DraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveF24Draft + "\n"
                            + " Found:\n" + _existingAutosaveF24Draft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsAutosaveCytenixDraft =
                        new HashMap<String, ba.z.s.c.a>(10);
                _columnsAutosaveCytenixDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                _columnsAutosaveCytenixDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("tipologia", new ba.z.s.c.a("tipologia", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("conto_valrenex", new ba.z.s.c.a("conto_valrenex", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("importo", new ba.z.s.c.a("importo", "REAL", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("causale", new ba.z.s.c.a("causale", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("data_invio", new ba.z.s.c.a("data_invio", "INTEGER", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("beneficiario", new ba.z.s.c.a("beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("iban_beneficiario", new ba.z.s.c.a("iban_beneficiario", "TEXT", false, 0, null, 1));
                _columnsAutosaveCytenixDraft.put("contatto_beneficiario", new ba.z.s.c.a("contatto_beneficiario", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAutosaveCytenixDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesAutosaveCytenixDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoAutosaveCytenixDraft = new ba.z.s.c("autosave_cytenix_draft",
                        _columnsAutosaveCytenixDraft, _foreignKeysAutosaveCytenixDraft, _indicesAutosaveCytenixDraft);
                final ba.z.s.c _existingAutosaveCytenixDraft = ba.z.s.c.a(_db,
                        "autosave_cytenix_draft");
                if (! _infoAutosaveCytenixDraft.equals(_existingAutosaveCytenixDraft)) {
                    return new ba.z.l.b(false, "autosave_cytenix_draft(it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity).\n"
                            + " Expected:\n" + _infoAutosaveCytenixDraft + "\n"
                            + " Found:\n" + _existingAutosaveCytenixDraft);
                }
                final HashMap<String, ba.z.s.c.a> _columnsF24RigaSezioneSemplificatoDraft =
                        new HashMap<String, ba.z.s.c.a>(16);
                _columnsF24RigaSezioneSemplificatoDraft.put("entityDraftId", new ba.z.s.c.a("entityDraftId", "INTEGER", false, 1, null, 1));
                // true here matches the NOT NULL on idF24_draft in the CREATE statement. Every
                // other column of this table is nullable and has false.
                _columnsF24RigaSezioneSemplificatoDraft.put("idF24_draft", new ba.z.s.c.a("idF24_draft", "INTEGER", true, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("idUtente", new ba.z.s.c.a("idUtente", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("sezione", new ba.z.s.c.a("sezione", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("codice_tributo", new ba.z.s.c.a("codice_tributo", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("codice_ente", new ba.z.s.c.a("codice_ente", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("ravvedimento", new ba.z.s.c.a("ravvedimento", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("immobili_variati", new ba.z.s.c.a("immobili_variati", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("acconto", new ba.z.s.c.a("acconto", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("saldo", new ba.z.s.c.a("saldo", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("numero_immobili", new ba.z.s.c.a("numero_immobili", "INTEGER", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("rateazione", new ba.z.s.c.a("rateazione", "TEXT", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("anno_riferimento", new ba.z.s.c.a("anno_riferimento", "INTEGER", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("detrazione", new ba.z.s.c.a("detrazione", "REAL", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("importo_debito", new ba.z.s.c.a("importo_debito", "REAL", false, 0, null, 1));
                _columnsF24RigaSezioneSemplificatoDraft.put("importo_credito", new ba.z.s.c.a("importo_credito", "REAL", false, 0, null, 1));
                final HashSet _foreignKeysF24RigaSezioneSemplificatoDraft =
                        new HashSet(0);
                final HashSet<ba.z.s.c.d> _indicesF24RigaSezioneSemplificatoDraft =
                        new HashSet<ba.z.s.c.d>(0);
                final ba.z.s.c _infoF24RigaSezioneSemplificatoDraft = new ba.z.s.c("f24_riga_sezione_semplificato_draft",
                        _columnsF24RigaSezioneSemplificatoDraft, _foreignKeysF24RigaSezioneSemplificatoDraft, _indicesF24RigaSezioneSemplificatoDraft);
                final ba.z.s.c _existingF24RigaSezioneSemplificatoDraft = ba.z.s.c.a(_db,
                        "f24_riga_sezione_semplificato_draft");
                if (! _infoF24RigaSezioneSemplificatoDraft.equals(_existingF24RigaSezioneSemplificatoDraft)) {
                    return new ba.z.l.b(false, "f24_riga_sezione_semplificato_draft(it.torralin.hb3.data.database.entities.RigaSezioneSemplificatoDraftEntity).\n"
                            + " Expected:\n" + _infoF24RigaSezioneSemplificatoDraft + "\n"
                            + " Found:\n" + _existingF24RigaSezioneSemplificatoDraft);
                }
                // Reached only when all 15 tables matched their expected descriptions.
                return new ba.z.l.b(true, null);
            }
        }, "7be14a3a400b39664cd50d05ab461370", "f1bd1443a0f3d450d89e0eb9908f6c4b");
        // _openHelper, which holds the hooks defined above, is passed as the callback, so those
        // hooks run when the platform helper creates or opens the database file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.b)
                .name(configuration.c)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the same 15 table names as createAllTables. Both maps are empty because the schema
     * defines no views and no shadow tables. A new table has to be added here as well as to the
     * CREATE, DROP and DELETE lists.
     */
    @Override
    public j createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new j(this, _shadowTablesMap, _viewTables, "Language","operator","autosave_bonifico_sepa_draft","autosave_bonifico_ripetitivo_draft","autosave_ricarica_cellulare_draft","autosave_mav_draft","autosave_rav_draft","autosave_cbill_draft","autosave_sdd_draft","autosave_bollettino_draft","autosave_bonifico_estero_draft","autosave_bollettino_freccia_draft","autosave_f24_draft","autosave_cytenix_draft","f24_riga_sezione_semplificato_draft");
    }

    /**
     * Empties every table but keeps the tables themselves, then reclaims disk space. The 15 DELETE
     * statements must list the same tables as createAllTables.
     */
    @Override
    public void clearAllTables() {
        // Runs before the writable database is fetched, so a call this assertion rejects has not
        // opened or deleted anything yet.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No table here declares a foreign key, so the order of these deletes does not matter.
            // DELETE keeps each table's AUTOINCREMENT counter: if the last SEPA draft had
            // entityDraftId 7, the next one inserted after a clear gets 8, not 1.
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
            _db.execSQL("DELETE FROM `f24_riga_sezione_semplificato_draft`");
            // Reached only after all 15 DELETE statements succeed. An exception in any of them
            // skips this line, so no partial clear is committed.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws. If setTransactionSuccessful was not reached, the
            // transaction ends without committing the deletes.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction in SQLite. If the caller already held an
            // outer transaction, the endTransaction above leaves it open, so VACUUM is skipped and
            // the pages freed by the deletes stay in the file until a later VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface. The list holds the converter classes that DAO needs, and an
        // empty list means it needs none. Only OperatorDao needs a converter. There are 13
        // entries, one for each DAO getter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LanguageDao.class, Collections.emptyList());
        _typeConvertersMap.put(OperatorDao.class, Arrays.asList(OperatorConverter.class));
        _typeConvertersMap.put(BonificoSepaDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(BonificoRipetitivoDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(RicaricaCellulareDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(MavDraftDao.class, Collections.emptyList());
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
     * The first, unlocked read returns the cached DAO without locking once it exists. The second
     * null check inside the lock stops two threads that both saw null from creating two instances.
     * All 13 DAO getters below follow the same pattern, and each uses its own field.
     */
    @Override
    public SddDraftDao getSddDraftDao() {
        if (_sddDraftDao != null) {
            return _sddDraftDao;
        } else {
            synchronized(this) {
                // Re-read under the lock, because another thread may have created the DAO between
                // the first check and acquiring the lock.
                if(_sddDraftDao == null) {
                    _sddDraftDao = new SddDraftDaoImpl(this);
                }
                return _sddDraftDao;
            }
        }
    }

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
