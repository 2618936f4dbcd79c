/*
 * Maps one JSON object to and from a Kotlin data class through Moshi, with each property bound to
 * a key of the same spelling. Nine properties have no default and are non-nullable; the rest are
 * nullable and default to null, so absent keys leave them empty. Nested objects and lists use
 * types whose own JSON mappings decide how those parts are read.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalbeLor(
    @Json(name = "contoValrenex")
    val contoValrenex: Long,

    @Json(name = "importo")
    val importo: Double,

    @Json(name = "nomeBeneficiario")
    val nomeBeneficiario: String,

    @Json(name = "ibanBeneficiario")
    val ibanBeneficiario: String,

    @Json(name = "cambioValuta")
    val cambioValuta: Double,

    @Json(name = "codicePaese")
    val codicePaese: String,

    @Json(name = "divisa")
    val divisa: String,

    @Json(name = "localita")
    val localita: String,

    @Json(name = "tipoValrenex")
    val tipoValrenex: String,

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "idBozzaCollegata")
    val idBozzaCollegata: Long? = null,

    @Json(name = "causale")
    val causale: String? = null,

    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null,

    @Json(name = "bozza")
    val bozza: BozzaEstero? = null,

    @Json(name = "inviato")
    val inviato: Inviato? = null,

    @Json(name = "datiEsecuzioneBonifico")
    val datiEsecuzioneBonifico: DatiEsecuzioneTalbeLor? = null,

    @Json(name = "contoValrenexIban")
    val contoValrenexIban: String? = null,

    @Json(name = "idContattoBeneficiario")
    val idContattoBeneficiario: Long? = null,

    @Json(name = "indirizzo")
    val indirizzo: String? = null,

    @Json(name = "cap")
    val cap: String? = null,

    @Json(name = "provincia")
    val provincia: String? = null,

    @Json(name = "paeseDestinazione")
    val paeseDestinazione: String? = null,

    @Json(name = "controvalore")
    val controvalore: Double? = null,

    @Json(name = "spreadCambio")
    val spreadCambio: Double? = null,

    @Json(name = "cambioBCE")
    val cambioBCE: Double? = null,

    @Json(name = "stato")
    val stato: String? = null,

    @Json(name = "spese")
    val spese: List<SpesaBOE>? = null,

    @Json(name = "commissioni")
    val commissioni: List<SpesaBOE>? = null,

    @Json(name = "valutaValrenex")
    val valutaValrenex: List<DataValutaBOE>? = null,

    @Json(name = "valutaAccredito")
    val valutaAccredito: List<DataValutaBOE>? = null,

    @Json(name = "mostraControvaloreSpread")
    val mostraControvaloreSpread: String? = null,

    @Json(name = "circuitoSepa")
    val circuitoSepa: Boolean? = null,

    @Json(name = "idOneClickCollegata")
    val idOneClickCollegata: Long? = null
)
