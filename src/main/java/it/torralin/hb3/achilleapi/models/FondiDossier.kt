/*
 * Holds one FondiDossier record as exchanged in JSON. All seventeen properties are nullable and
 * default to null, so any subset of keys builds an instance. Each @Json name equals its property
 * name. Eight properties are String, five are Double, three are OffsetDateTime, and
 * checkAppropriatezza is Boolean.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi look up a class named FondiDossierJsonAdapter for this type,
 * in the same form as FlussiCassaJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class FondiDossier(

    @Json(name = "codiceFondo")
    val codiceFondo: String? = null,

    @Json(name = "isinFondo")
    val isinFondo: String? = null,

    @Json(name = "prodotto")
    val prodotto: String? = null,

    @Json(name = "numeroContratto")
    val numeroContratto: String? = null,

    @Json(name = "numeroQuote")
    val numeroQuote: Double? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "valoreQuotaEur")
    val valoreQuotaEur: Double? = null,

    @Json(name = "controvaloreEur")
    val controvaloreEur: Double? = null,

    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,

    @Json(name = "tassoCambio")
    val tassoCambio: Double? = null,

    @Json(name = "dataValorizzazione")
    val dataValorizzazione: OffsetDateTime? = null,

    @Json(name = "dataSaldo")
    val dataSaldo: OffsetDateTime? = null,

    @Json(name = "importoMinimoVersamento")
    val importoMinimoVersamento: Double? = null,

    @Json(name = "checkAppropriatezza")
    val checkAppropriatezza: Boolean? = null,

    @Json(name = "codiceEsito")
    val codiceEsito: String? = null,

    @Json(name = "pgEsito")
    val pgEsito: String? = null,

    @Json(name = "ccAccredito")
    val ccAccredito: String? = null

)
