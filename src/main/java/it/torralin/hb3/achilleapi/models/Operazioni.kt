/*
 * Holds one operation record that Moshi reads from and writes to JSON. Every property is nullable
 * and defaults to null, so a missing key leaves that property null. Dates are OffsetDateTime,
 * which Moshi can only handle when an adapter for that type is registered.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter set, Moshi finds OperazioniJsonAdapter in this package by its name. The
 * order of the properties here fixes the constructor parameter order that the adapter looks up by
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class Operazioni(

    @Json(name = "canaleDiVendita")
    val canaleDiVendita: String? = null,

    @Json(name = "numeroOrdine")
    val numeroOrdine: Long? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "descrizioneTitolo")
    val descrizioneTitolo: String? = null,

    @Json(name = "segnoOrdine")
    val segnoOrdine: String? = null,

    @Json(name = "quantitaEseguita")
    val quantitaEseguita: Double? = null,

    @Json(name = "mercatoOrdine")
    val mercatoOrdine: String? = null,

    @Json(name = "prezzoEsecuzione")
    val prezzoEsecuzione: Double? = null,

    @Json(name = "cambio")
    val cambio: Double? = null,

    @Json(name = "dataCambio")
    val dataCambio: OffsetDateTime? = null,

    @Json(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null,

    @Json(name = "speseTotali")
    val speseTotali: Double? = null,

    @Json(name = "commissioniTotali")
    val commissioniTotali: Double? = null,

    @Json(name = "causale")
    val causale: String? = null,

    @Json(name = "statoOperazione")
    val statoOperazione: String? = null,

    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,

    @Json(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,

    @Json(name = "dataEsecuzione")
    val dataEsecuzione: OffsetDateTime? = null,

    @Json(name = "oraEsecuzione")
    val oraEsecuzione: String? = null

)
