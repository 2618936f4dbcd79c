/*
 * Request model that SmsAlertRichiestaAutenticataJsonAdapter reads from and writes to a JSON
 * object. Every property is nullable and defaults to null, so any subset of keys gives a valid
 * instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsAlertRichiestaAutenticata(
    @Json(name = "funzione")
    val funzione: String? = null,
    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "pan")
    val pan: String? = null,
    @Json(name = "prefissoCellulare")
    val prefissoCellulare: String? = null,
    @Json(name = "cellulare")
    val cellulare: String? = null,
    @Json(name = "prefissoConfermaCellulare")
    val prefissoConfermaCellulare: String? = null,
    @Json(name = "confermaCellulare")
    val confermaCellulare: String? = null,
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "notificaSpese")
    val notificaSpese: Boolean? = null,
    @Json(name = "disattivaServizio")
    val disattivaServizio: Boolean? = null,
    @Json(name = "flagPrimaAttivazione")
    val flagPrimaAttivazione: Boolean? = null,
    @Json(name = "divisa")
    val divisa: String? = null
)
