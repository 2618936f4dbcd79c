/*
 * Holds nine optional JSON fields: seven maps of string to string, one map of values of any type,
 * and a list of SaldoRapporto entries. Each field defaults to null, so a key missing from the JSON
 * leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the class ParametriBelveRaJsonAdapter in this
 * package, so field names and order here must stay in step with that adapter.
 */
@JsonClass(generateAdapter = true)
data class ParametriBelveRa(
    @Json(name = "tipoImporto")
    val tipoImporto: Map<String, String>? = null,

    @Json(name = "tipoPeriodo")
    val tipoPeriodo: Map<String, String>? = null,

    @Json(name = "periodo")
    val periodo: Map<String, String>? = null,

    @Json(name = "statiAttivi")
    val statiAttivi: Map<String, String>? = null,

    @Json(name = "statiStorici")
    val statiStorici: Map<String, String>? = null,

    @Json(name = "statiTerminato")
    val statiTerminato: Map<String, String>? = null,

    @Json(name = "tipoDisposizione")
    val tipoDisposizione: Map<String, String>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null
)
