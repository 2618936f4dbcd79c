/*
 * Describes one postal payment slip record as exchanged in JSON, with each property bound to an
 * identically named key through its Json annotation. Only tipologia and idUtenza have no default;
 * every other property is nullable and defaults to null, so a key missing from the payload leaves
 * that property null. Nested model types carry grouped sub-objects, and the two nested enums
 * restrict tipologia and statoDisposizione to fixed wire strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi code generation builds the adapter at compile time; reading JSON
 * that lacks tipologia or idUtenza, or holds null for them, fails with a JsonDataException, since
 * both are non-null with no default.
 */
@JsonClass(generateAdapter = true)
data class BollettinoPostale(
    // Valgono solo 2 valori
    @Json(name = "tipologia")
    val tipologia: BollettinoPostale.Tipologia,
    @Json(name = "idUtenza")
    val idUtenza: kotlin.String,
    @Json(name = "id")
    val id: kotlin.Long? = null,
    @Json(name = "contoValrenex")
    val contoValrenex: kotlin.Long? = null,
    @Json(name = "dataInserimento")
    val dataInserimento: java.time.OffsetDateTime? = null,
    @Json(name = "dataPagamento")
    val dataPagamento: java.time.OffsetDateTime? = null,
    @Json(name = "contoBeneficiario")
    val contoBeneficiario: kotlin.Long? = null,
    @Json(name = "esecutore")
    val esecutore: kotlin.String? = null,
    @Json(name = "causale")
    val causale: kotlin.String? = null,
    @Json(name = "importo")
    val importo: kotlin.Double? = null,
    @Json(name = "indirizzo")
    val indirizzo: kotlin.String? = null,
    @Json(name = "cap")
    val cap: kotlin.String? = null,
    @Json(name = "citta")
    val citta: kotlin.String? = null,
    @Json(name = "provincia")
    val provincia: kotlin.String? = null,
    @Json(name = "statoDisposizioneSP")
    val statoDisposizioneSP: kotlin.String? = null,
    @Json(name = "revocabile")
    val revocabile: kotlin.Boolean? = null,
    @Json(name = "numeroBollettino")
    val numeroBollettino: kotlin.String? = null,
    @Json(name = "tipoDocumento")
    val tipoDocumento: kotlin.Int? = null,
    @Json(name = "canale")
    val canale: kotlin.String? = null,
    @Json(name = "bozza")
    val bozza: Bozza? = null,
    @Json(name = "inviato")
    val inviato: Inviato? = null,
    @Json(name = "tipo")
    val tipo: kotlin.String? = null,
    @Json(name = "datiEsecuzioneBollettino")
    val datiEsecuzioneBollettino: DatiEsecuzioneBollettino? = null,
    @Json(name = "intestatario")
    val intestatario: kotlin.String? = null,
    @Json(name = "scadenziereUnico")
    val scadenziereUnico: ScadenziereUnico? = null,
    @Json(name = "idTransazione")
    val idTransazione: kotlin.Long? = null,
    @Json(name = "quietanza")
    val quietanza: Quietanza? = null,
    @Json(name = "codiceSiaAzienda")
    val codiceSiaAzienda: kotlin.String? = null,
    @Json(name = "tipoStrumento")
    val tipoStrumento: kotlin.String? = null,
    @Json(name = "idStrumento")
    val idStrumento: kotlin.String? = null,
    @Json(name = "abiCliente")
    val abiCliente: kotlin.Int? = null,
    @Json(name = "condivisione")
    val condivisione: kotlin.collections.List<Condivisione>? = null,
    @Json(name = "statoDisposizione")
    val statoDisposizione: BollettinoPostale.StatoDisposizione? = null,
    @Json(name = "idBozzaCollegata")
    val idBozzaCollegata: kotlin.Long? = null,
    @Json(name = "idOneClickCollegata")
    val idOneClickCollegata: kotlin.Long? = null,
    @Json(name = "aggiungiRubrica")
    val aggiungiRubrica: kotlin.Boolean? = null,
    @Json(name = "aggiungi1click")
    val aggiungi1click: kotlin.Boolean? = null,
    @Json(name = "alias1Click")
    val alias1Click: kotlin.String? = null,
    @Json(name = "nativeId")
    val nativeId: kotlin.String? = null
) {
    /**
     * Valori: PREMARCATO,BIANCO
     */
    enum class Tipologia(val value: kotlin.String) {

        /**
         * Moshi's enum adapter matches the Json name, so the JSON string PREMARCATO reads as
         * pREMARCATO and writes back the same; value repeats that string for use in code.
         */
        @Json(name = "PREMARCATO")
        pREMARCATO("PREMARCATO"),

        /**
         * Any tipologia string other than these two makes Moshi's default enum adapter throw while
         * reading.
         */
        @Json(name = "BIANCO")
        bIANCO("BIANCO");
    }
    /**
     * Valori: NON_AUTORIZZATO,IN_CORSO,INVIATO,ESITO_INCERTO,REVOCATO
     */
    enum class StatoDisposizione(val value: kotlin.String) {

        /**
         * Unlike tipologia, statoDisposizione is optional: an absent key gives null, but a present
         * unknown string still makes reading fail.
         */
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),

        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        /**
         * The Json name keeps the underscore that the constant name drops, so the wire string is
         * ESITO_INCERTO.
         */
        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        /**
         * The semicolon ends the constant list, as Kotlin requires when an enum entry list is
         * followed by anything else.
         */
        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");
    }
}
