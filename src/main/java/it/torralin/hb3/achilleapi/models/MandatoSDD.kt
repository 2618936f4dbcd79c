/*
 * Moshi model for one SEPA Direct Debit mandate, with an adapter generated at compile time by
 * Moshi codegen and nested enums for its coded fields. Reading JSON fills each property from the
 * key named in its @Json annotation. The first four properties have no default, so a payload that
 * omits any of them, or sends null for one, fails to decode with a JsonDataException. Every other
 * property defaults to null when its key is absent. The OffsetDateTime fields need the Moshi
 * instance to have an OffsetDateTime adapter registered, because Moshi has none built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * DTO/Modello per la gestione dei mandati SDD (SEPA Direct Debit).
 *
 * @property contoValrenex Id del conto di valrenex.
 */
@JsonClass(generateAdapter = true)
data class MandatoSDD(

    @Json(name = "contoValrenex")
    val contoValrenex: Long,

    @Json(name = "schema")
    val schema: Schema,

    @Json(name = "codiceIdentificativoCreditore")
    val codiceIdentificativoCreditore: String,

    @Json(name = "codiceMandato")
    val codiceMandato: String,

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "codiceMandatoVis")
    val codiceMandatoVis: String? = null,

    @Json(name = "stato")
    val stato: Stato? = null,

    @Json(name = "tipoCodiceMandato")
    val tipoCodiceMandato: String? = null,

    @Json(name = "dataFirma")
    val dataFirma: OffsetDateTime? = null,

    @Json(name = "dataCancelazione")
    val dataCancelazione: OffsetDateTime? = null,

    @Json(name = "dataUltimaVariazione")
    val dataUltimaVariazione: OffsetDateTime? = null,

    @Json(name = "dataFinal")
    val dataFinal: OffsetDateTime? = null,

    @Json(name = "ibanDebitore")
    val ibanDebitore: String? = null,

    @Json(name = "nominativoIban")
    val nominativoIban: String? = null,

    @Json(name = "bicDebitore")
    val bicDebitore: String? = null,

    @Json(name = "nominativoDebitore")
    val nominativoDebitore: String? = null,

    @Json(name = "indirizzoDebitore")
    val indirizzoDebitore: String? = null,

    @Json(name = "codiceIdentificativoDebitore")
    val codiceIdentificativoDebitore: String? = null,

    @Json(name = "ibanDebitoreContoValrenex")
    val ibanDebitoreContoValrenex: String? = null,

    @Json(name = "nomeDebitoreFinale")
    val nomeDebitoreFinale: String? = null,

    @Json(name = "codiceIdentificativoDebitoreFinale")
    val codiceIdentificativoDebitoreFinale: String? = null,

    @Json(name = "nominativoCreditore")
    val nominativoCreditore: String? = null,

    @Json(name = "indirizzoCreditore")
    val indirizzoCreditore: String? = null,

    @Json(name = "codicePaeseCreditore")
    val codicePaeseCreditore: String? = null,

    @Json(name = "descrizionePaese")
    val descrizionePaese: String? = null,

    @Json(name = "nomeCreditoreFinale")
    val nomeCreditoreFinale: String? = null,

    @Json(name = "codiceIdentificativoCreditoreFinale")
    val codiceIdentificativoCreditoreFinale: String? = null,

    @Json(name = "chiaveRiferimento")
    val chiaveRiferimento: String? = null,

    @Json(name = "richiestaMandato")
    val richiestaMandato: String? = null,

    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,

    @Json(name = "causale")
    val causale: String? = null,

    @Json(name = "codiceContratto")
    val codiceContratto: String? = null,

    @Json(name = "tipoMandato")
    val tipoMandato: TipoMandato? = null,

    @Json(name = "dataInserimento")
    val dataInserimento: OffsetDateTime? = null,

    @Json(name = "dataVariazione")
    val dataVariazione: OffsetDateTime? = null,

    @Json(name = "filialeInserimento")
    val filialeInserimento: Int? = null,

    @Json(name = "descrizioneInserimento")
    val descrizioneInserimento: String? = null,

    @Json(name = "codiceIdentificativoCreditoreOriginale")
    val codiceIdentificativoCreditoreOriginale: String? = null,

    @Json(name = "codiceMandatoOriginale")
    val codiceMandatoOriginale: String? = null,

    @Json(name = "codiceMandatoOriginaleVis")
    val codiceMandatoOriginaleVis: String? = null,

    @Json(name = "tipoRelazione")
    val tipoRelazione: TipoRelazione? = null,

    @Json(name = "dataDecRev")
    val dataDecRev: OffsetDateTime? = null,

    @Json(name = "descrizioneTipoRelazione")
    val descrizioneTipoRelazione: String? = null,

    @Json(name = "formaPagamento")
    val formaPagamento: String? = null,

    @Json(name = "modDataRev")
    val modDataRev: String? = null,

    @Json(name = "dataFirmaCanc")
    val dataFirmaCanc: OffsetDateTime? = null,

    @Json(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,

    @Json(name = "bozza")
    val bozza: Bozza? = null,

    @Json(name = "inviato")
    val inviato: Inviato? = null,

    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null

) {

    // ======================================================================
    // ENUM: SCHEMA
    // ======================================================================

    enum class Schema(private val value: String) {
        @Json(name = "CORE")
        cORE("CORE"),
        @Json(name = "COR1")
        cOR1("COR1"),
        @Json(name = "B2B")
        b2B("B2B");
    }

    // ======================================================================
    // ENUM: STATO
    // ======================================================================

    enum class Stato(private val value: String) {
        /**
         * Moshi's standard enum adapter accepts only these six strings. Any other value in
         * "stato", such as "ATTIVO", throws and makes the whole MandatoSDD fail to decode, even
         * though the field itself is nullable.
         */
        @Json(name = "IN_ESSERE")
        iNESSERE("IN_ESSERE"),
        @Json(name = "SCADUTO")
        sCADUTO("SCADUTO"),
        @Json(name = "CANCELLATO")
        cANCELLATO("CANCELLATO"),
        @Json(name = "ESAURITO")
        eSAURITO("ESAURITO"),
        /**
         * The constant name drops the underscore, but the annotation keeps "NON_CONFERMATO" as the
         * wire value. Renaming the constant leaves the JSON unchanged, while editing the
         * annotation changes the JSON format.
         */
        @Json(name = "NON_CONFERMATO")
        nONCONFERMATO("NON_CONFERMATO"),
        @Json(name = "SOSPESO")
        sOSPESO("SOSPESO");
    }

    // ======================================================================
    // ENUM: TIPO MANDATO
    // ======================================================================

    enum class TipoMandato(val value: String) {
        /**
         * Unlike Schema and Stato, value is public here, so callers can read the one-letter code
         * directly; for example, TipoMandato.p.value is "P", the same string Moshi writes.
         */
        @Json(name = "E")
        e("E"),
        @Json(name = "P")
        p("P");
    }

    // ======================================================================
    // ENUM: TIPO RELAZIONE
    // ======================================================================

    enum class TipoRelazione(val value: String) {
        @Json(name = "S")
        s("S"),
        @Json(name = "R")
        r("R");
    }

    // ======================================================================
    // ENUM: STATO DISPOSIZIONE
    // ======================================================================

    enum class StatoDisposizione(val value: String) {
        /**
         * StatoDisposizione is decoded from "statoDisposizione" and is separate from Stato. A
         * mandate can carry both fields, and each is checked only against its own list of accepted
         * strings.
         */
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");
    }

}
