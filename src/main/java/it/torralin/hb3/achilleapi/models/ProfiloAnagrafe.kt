package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Anagrafica del titolare
 */
@JsonClass(generateAdapter = true)
data class ProfiloAnagrafe (

    /* Nome intestazione */
    @Json(name = "nomeIntestazione") val nomeIntestazione: String? = null,
    /* Cognome intestazione */
    @Json(name = "cognomeIntestazione") val cognomeIntestazione: String? = null,
    /* Tipo via */
    @Json(name = "tipoVia") val tipoVia: String? = null,
    /* Nome via */
    @Json(name = "nomeVia") val nomeVia: String? = null,
    /* Numero via */
    @Json(name = "numeroVia") val numeroVia: String? = null,
    /* Cap */
    @Json(name = "cap") val cap: Int? = null,
    /* Nome Comune */
    @Json(name = "comune") val comune: String? = null,
    /* Provincia */
    @Json(name = "provincia") val provincia: String? = null,
    /* Codice agenzia */
    @Json(name = "codiceAgenzia") val codiceAgenzia: Int? = null,
    /* Descrizione agenzia */
    @Json(name = "descrizioneAgenzia") val descrizioneAgenzia: String? = null

)
