/*
 * Describes a record keyed by a required codiceFiscale, with every other property nullable and
 * null by default, mapped by Moshi with one JSON key per property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * codiceFiscale has no default and is non-null, so JSON that lacks it or holds null fails to read.
 * Moshi has no built-in OffsetDateTime adapter, so the Moshi instance must have one registered for
 * immatricolazione and scadenza.
 */
@JsonClass(generateAdapter = true)
data class Utenza(
    @Json(name = "codiceFiscale")
    val codiceFiscale: String,
    @Json(name = "identificativo")
    val identificativo: String? = null,
    @Json(name = "segnalazioni")
    val segnalazioni: String? = null,
    @Json(name = "provincia")
    val provincia: String? = null,
    @Json(name = "regione")
    val regione: String? = null,
    @Json(name = "destinazioneUso")
    val destinazioneUso: String? = null,
    @Json(name = "alimentazione")
    val alimentazione: String? = null,
    @Json(name = "immatricolazione")
    val immatricolazione: OffsetDateTime? = null,
    @Json(name = "classeEuro")
    val classeEuro: String? = null,
    @Json(name = "potenza")
    val potenza: String? = null,
    @Json(name = "categoria")
    val categoria: String? = null,
    @Json(name = "note")
    val note: String? = null,
    @Json(name = "mesiValidita")
    val mesiValidita: String? = null,
    @Json(name = "scadenza")
    val scadenza: OffsetDateTime? = null
)
