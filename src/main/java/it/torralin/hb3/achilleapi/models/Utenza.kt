package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * codiceFiscale is the only property with no default and a non-null type, so every instance
 * carries it. immatricolazione and scadenza need an OffsetDateTime adapter, which Moshi lacks
 * built in.
 */
@s(generateAdapter = true)
data class Utenza(
    @q(name = "codiceFiscale")
    val codiceFiscale: String,
    @q(name = "identificativo")
    val identificativo: String? = null,
    @q(name = "segnalazioni")
    val segnalazioni: String? = null,
    @q(name = "provincia")
    val provincia: String? = null,
    @q(name = "regione")
    val regione: String? = null,
    @q(name = "destinazioneUso")
    val destinazioneUso: String? = null,
    @q(name = "alimentazione")
    val alimentazione: String? = null,
    @q(name = "immatricolazione")
    val immatricolazione: OffsetDateTime? = null,
    @q(name = "classeEuro")
    val classeEuro: String? = null,
    @q(name = "potenza")
    val potenza: String? = null,
    @q(name = "categoria")
    val categoria: String? = null,
    @q(name = "note")
    val note: String? = null,
    @q(name = "mesiValidita")
    val mesiValidita: String? = null,
    @q(name = "scadenza")
    val scadenza: OffsetDateTime? = null
)
