/*
 * Defines one Room table per draft form, each as a subclass of a sealed parent, so code can switch
 * over the twelve kinds with an exhaustive when and still read any draft's id, owner and tipologia
 * through the parent. The parent is not an entity and has no columns; each subclass repeats
 * entityDraftId, idUtente and tipologia under its own @ColumnInfo names and adds its form fields.
 * Every form field is nullable with a null default, so a row may hold a half-filled form. Room
 * stores Long as INTEGER, Double as REAL, String as TEXT and Boolean as INTEGER 0 or 1.
 */
package it.torralin.hb3.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The form drafts kept on the device, one table per form (schema v9 of AppDatabase). Every draft row
 * holds its owner (idUtente) and its TipologiaDraftAutosave value (tipologia); id is null until the row
 * is inserted.
 */
sealed class AutosaveDraftEntity {
    abstract var id: Long?
    abstract var idUtente: String?
    abstract val tipologia: String?

    @Entity(tableName = "autosave_bonifico_sepa_draft")
    data class IxveBexDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "motivazione_pagamento") val motivazionePagamento: String? = null,
        @ColumnInfo(name = "natura_movimento") val naturaMovimento: String? = null,
        @ColumnInfo(name = "nome_beneficiario") val nomeBeneficiario: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "conto_valrenex_iban") val contoValrenexIban: String? = null,
        @ColumnInfo(name = "iban_beneficiario") val ibanBeneficiario: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "causale") val causale: String? = null,
        @ColumnInfo(name = "data_esecuzione") val dataEsecuzione: Long? = null,
        @ColumnInfo(name = "cfiva_beneficiario") val cfivaBeneficiario: String? = null,
        @ColumnInfo(name = "cfiva_amministratore") val cfivaAmministratore: String? = null,
        @ColumnInfo(name = "ordinanti") val ordinanti: String? = null,
        @ColumnInfo(name = "urgente") val urgente: Boolean? = null,
        @ColumnInfo(name = "tipo") val tipo: String? = null,
        @ColumnInfo(name = "intestazione") val intestazione: String? = null,
        @ColumnInfo(name = "indirizzo") val indirizzo: String? = null,
        @ColumnInfo(name = "comune") val comune: String? = null,
        @ColumnInfo(name = "cap") val cap: String? = null,
        @ColumnInfo(name = "provincia") val provincia: String? = null,
        @ColumnInfo(name = "paese") val paese: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * Besides the account, beneficiary name and IBAN columns it shares with
     * autosave_bonifico_sepa_draft, this table holds data_primo_accredito and data_scadenza as
     * Long, numero_rate as Int, and periodo plus three tipo_ columns as strings. Nothing in the
     * schema ties numero_rate to the two dates.
     */
    @Entity(tableName = "autosave_bonifico_ripetitivo_draft")
    data class BelveRaDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "conto_valrenex_iban") val contoValrenexIban: String? = null,
        @ColumnInfo(name = "nome_beneficiario") val nomeBeneficiario: String? = null,
        @ColumnInfo(name = "iban_beneficiario") val ibanBeneficiario: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "causale") val causale: String? = null,
        @ColumnInfo(name = "data_primo_accredito") val dataPrimoAccredito: Long? = null,
        @ColumnInfo(name = "data_scadenza") val dataScadenza: Long? = null,
        @ColumnInfo(name = "numero_rate") val numeroRate: Int? = null,
        @ColumnInfo(name = "periodo") val periodo: String? = null,
        @ColumnInfo(name = "tipo_disposizione") val tipoDisposizione: String? = null,
        @ColumnInfo(name = "tipo_importo") val tipoImporto: String? = null,
        @ColumnInfo(name = "tipo_periodo") val tipoPeriodo: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * Identifies the account by codice_rapporto (Long) rather than conto_valrenex, and keeps
     * codice_sia next to numero_cellulare. OperatorEntity also has a codice_sia column, but no
     * relation between the tables is declared, so a later change in the operator table does not
     * reach rows saved here.
     */
    @Entity(tableName = "autosave_ricarica_cellulare_draft")
    data class RicaricaCellulareDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "codice_rapporto") val codiceRapporto: Long? = null,
        @ColumnInfo(name = "taglio_ricarica") val taglioRicarica: Double? = null,
        @ColumnInfo(name = "numero_cellulare") val numeroCellulare: String? = null,
        @ColumnInfo(name = "codice_sia") val codiceSia: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * Holds only conto_valrenex, codice_mav, importo and data_esecuzione. It has no
     * conto_valrenex_iban column, so a draft restored from this table carries only the Long
     * account value.
     */
    @Entity(tableName = "autosave_mav_draft")
    data class MavDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "codice_mav") val codiceMav: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "data_esecuzione") val dataEsecuzione: Long? = null,
    ) : AutosaveDraftEntity()

    /**
     * Same shape as the MAV draft plus conto_valrenex_iban, with codice_rav in place of
     * codice_mav. The tables are separate, so a query on one never returns the other's rows.
     */
    @Entity(tableName = "autosave_rav_draft")
    data class RavDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "conto_valrenex_iban") val contoValrenexIban: String? = null,
        @ColumnInfo(name = "codice_rav") val codiceRav: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "data_esecuzione") val dataEsecuzione: Long? = null,
    ) : AutosaveDraftEntity()

    /**
     * Has no date column. Besides the account and importo, it keeps the biller columns, the
     * payer's nominativo_cliente and codice_fiscale, numero_fattura, and targa_veicolo with
     * tipo_veicolo_codice, all nullable strings, so a row may fill any mix of them.
     */
    @Entity(tableName = "autosave_cbill_draft")
    data class CbillDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "conto_valrenex_iban") val contoValrenexIban: String? = null,
        @ColumnInfo(name = "nominativo_cliente") val nominativoCliente: String? = null,
        @ColumnInfo(name = "codice_fiscale") val codiceFiscale: String? = null,
        @ColumnInfo(name = "codice_biller") val codiceBiller: String? = null,
        @ColumnInfo(name = "intestazione_biller") val intestazioneBiller: String? = null,
        @ColumnInfo(name = "facilitatore") val facilitatore: String? = null,
        @ColumnInfo(name = "numero_fattura") val numeroFattura: String? = null,
        @ColumnInfo(name = "targa_veicolo") val targaVeicolo: String? = null,
        @ColumnInfo(name = "tipo_veicolo_codice") val tipoVeicoloCodice: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
    ) : AutosaveDraftEntity()

    /**
     * Stores codice_mandato, the _creditore and _debitore column pairs and dati_diversi as a
     * nullable Boolean. Room keeps that Boolean as INTEGER 1, 0 or NULL, so true, false and not
     * yet set all survive a round trip.
     */
    @Entity(tableName = "autosave_sdd_draft")
    data class SddDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "tipo_relazione") val tipoRelazione: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "codice_identificativo_creditore") val codiceIdentificativoCreditore: String? = null,
        @ColumnInfo(name = "codice_identificativo_debitore") val codiceIdentificativoDebitore: String? = null,
        @ColumnInfo(name = "codice_mandato") val codiceMandato: String? = null,
        @ColumnInfo(name = "dati_diversi") val datiDiversi: Boolean? = null,
        @ColumnInfo(name = "nominativo_creditore") val nominativoCreditore: String? = null,
        @ColumnInfo(name = "nominativo_debitore") val nominativoDebitore: String? = null,
        @ColumnInfo(name = "schema") val schema: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * tipo_documento is an Int, while tipologia_bollettino is a separate free-text column distinct
     * from the tipologia every draft table has. Code that reads tipologia through the parent never
     * sees tipologia_bollettino.
     */
    @Entity(tableName = "autosave_bollettino_draft")
    data class BollettinoDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "esecutore") val esecutore: String? = null,
        @ColumnInfo(name = "intestatario") val intestatario: String? = null,
        @ColumnInfo(name = "numero_bollettino") val numeroBollettino: String? = null,
        @ColumnInfo(name = "id_utenza") val idUtenza: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "causale") val causale: String? = null,
        @ColumnInfo(name = "indirizzo") val indirizzo: String? = null,
        @ColumnInfo(name = "citta") val citta: String? = null,
        @ColumnInfo(name = "provincia") val provincia: String? = null,
        @ColumnInfo(name = "cap") val cap: String? = null,
        @ColumnInfo(name = "data_esecuzione") val dataEsecuzione: Long? = null,
        @ColumnInfo(name = "tipo_documento") val tipoDocumento: Int? = null,
        @ColumnInfo(name = "tipologia_bollettino") val tipologiaBollettino: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * Has five Double columns, more than any other draft: importo, cambio_valuta, controvalore,
     * spread_cambio and cambio_bce. Each is stored as its own REAL value, so nothing in the table
     * keeps controvalore in step with importo and the rates; each holds whatever was saved.
     */
    @Entity(tableName = "autosave_bonifico_estero_draft")
    data class TalbeLorDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "nome_beneficiario") val nomeBeneficiario: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "conto_valrenex_iban") val contoValrenexIban: String? = null,
        @ColumnInfo(name = "iban_beneficiario") val ibanBeneficiario: String? = null,
        @ColumnInfo(name = "codice_bic") val codiceBic: String? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "localita") val localita: String? = null,
        @ColumnInfo(name = "causale") val causale: String? = null,
        @ColumnInfo(name = "divisa") val divisa: String? = null,
        @ColumnInfo(name = "denominazione_banca") val denominazioneBanca: String? = null,
        @ColumnInfo(name = "denominazione_sportello") val denominazioneSportello: String? = null,
        @ColumnInfo(name = "codice_paese") val codicePaese: String? = null,
        @ColumnInfo(name = "tipo_valrenex") val tipoValrenex: String? = null,
        @ColumnInfo(name = "cambio_valuta") val cambioValuta: Double? = null,
        @ColumnInfo(name = "controvalore") val controvalore: Double? = null,
        @ColumnInfo(name = "spread_cambio") val spreadCambio: Double? = null,
        @ColumnInfo(name = "cambio_bce") val cambioBce: Double? = null,
        @ColumnInfo(name = "indirizzo") val indirizzo: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * The three cin_ columns, carattere_esenzione and codice_sia are strings, not numbers, so
     * leading zeros or letters are kept exactly as saved. iban_creditore and riferimento_creditore
     * sit beside the usual account, importo and data_esecuzione.
     */
    @Entity(tableName = "autosave_bollettino_freccia_draft")
    data class BolletinoFrecciaDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "data_esecuzione") val dataEsecuzione: Long? = null,
        @ColumnInfo(name = "codice_sia") val codiceSia: String? = null,
        @ColumnInfo(name = "riferimento_creditore") val riferimentoCreditore: String? = null,
        @ColumnInfo(name = "iban_creditore") val ibanCreditore: String? = null,
        @ColumnInfo(name = "cin_importo") val cinImporto: String? = null,
        @ColumnInfo(name = "cin_intermedio") val cinIntermedio: String? = null,
        @ColumnInfo(name = "cin_complesso") val cinComplesso: String? = null,
        @ColumnInfo(name = "carattere_esenzione") val carattereEsenzione: String? = null,
        @ColumnInfo(name = "note") val note: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * At 27 columns the widest draft. It uses codice_rapporto for the account, keeps
     * anno_imposta_solare and codice_atto as Int and its four dates as Long. Rows of
     * f24_riga_sezione_semplificato_draft point back to this entityDraftId through idF24_draft; no
     * foreign key is declared, so deleting this row leaves them in place.
     */
    @Entity(tableName = "autosave_f24_draft")
    data class F24DraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "codice_rapporto") val codiceRapporto: Long? = null,
        @ColumnInfo(name = "codice_azienda") val codiceAzienda: String? = null,
        @ColumnInfo(name = "codice_cab") val codiceCab: String? = null,
        @ColumnInfo(name = "data_inserimento") val dataInserimento: Long? = null,
        @ColumnInfo(name = "data_operazione") val dataOperazione: Long? = null,
        @ColumnInfo(name = "data_pagamento") val dataPagamento: Long? = null,
        @ColumnInfo(name = "tipologia_f24") val tipologiaF24: String? = null,
        @ColumnInfo(name = "saldo_finale") val saldoFinale: Double? = null,
        @ColumnInfo(name = "codice_fiscale") val codiceFiscale: String? = null,
        @ColumnInfo(name = "anno_imposta_solare") val annoImpostaSolare: Int? = null,
        @ColumnInfo(name = "cognome") val cognome: String? = null,
        @ColumnInfo(name = "nome") val nome: String? = null,
        @ColumnInfo(name = "data_nascita") val dataNascita: Long? = null,
        @ColumnInfo(name = "sesso") val sesso: String? = null,
        @ColumnInfo(name = "comune") val comune: String? = null,
        @ColumnInfo(name = "provincia") val provincia: String? = null,
        @ColumnInfo(name = "comune_domicilio") val comuneDomicilio: String? = null,
        @ColumnInfo(name = "provincia_domicilio") val provinciaDomicilio: String? = null,
        @ColumnInfo(name = "indirizzo_domicilio") val indirizzoDomicilio: String? = null,
        @ColumnInfo(name = "codice_fiscale_tutore") val codiceFiscaleTutore: String? = null,
        @ColumnInfo(name = "codice_identificativo_cftutore") val codiceIdentificativoCftutore: String? = null,
        @ColumnInfo(name = "codice_atto") val codiceAtto: Int? = null,
        @ColumnInfo(name = "codice_ufficio") val codiceUfficio: String? = null,
        @ColumnInfo(name = "identificativo_operazione") val identificativoOperazione: String? = null,
    ) : AutosaveDraftEntity()

    /**
     * data_invio is its only date; beneficiario and contatto_beneficiario are free text beside
     * iban_beneficiario. Every column is nullable, so a row holding only idUtente and tipologia is
     * valid.
     */
    @Entity(tableName = "autosave_cytenix_draft")
    data class CytenixDraftEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") override var id: Long? = null,
        @ColumnInfo(name = "idUtente") override var idUtente: String? = null,
        @ColumnInfo(name = "tipologia") override val tipologia: String? = null,
        @ColumnInfo(name = "conto_valrenex") val contoValrenex: Long? = null,
        @ColumnInfo(name = "importo") val importo: Double? = null,
        @ColumnInfo(name = "causale") val causale: String? = null,
        @ColumnInfo(name = "data_invio") val dataInvio: Long? = null,
        @ColumnInfo(name = "beneficiario") val beneficiario: String? = null,
        @ColumnInfo(name = "iban_beneficiario") val ibanBeneficiario: String? = null,
        @ColumnInfo(name = "contatto_beneficiario") val contattoBeneficiario: String? = null,
    ) : AutosaveDraftEntity()
}
