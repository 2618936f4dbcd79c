package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati di Evidenza
 */
@JsonClass(generateAdapter = true)
data class TabellaEvidenze (
    @Json(name = "numero")
    val numero: kotlin.Int? = null,

    @Json(name = "tipo")
    val tipo: kotlin.Int? = null,

    @Json(name = "descrizioneEvidenza")
    val descrizioneEvidenza: kotlin.String? = null,

    @Json(name = "importo")
    val importo: kotlin.Double? = null,

    @Json(name = "causale")
    val causale: kotlin.String? = null,

    @Json(name = "descrizioneCausale")
    val descrizioneCausale: kotlin.String? = null,

    @Json(name = "provenienza")
    val provenienza: kotlin.String? = null,

    @Json(name = "descrizioneProvenienza")
    val descrizioneProvenienza: kotlin.String? = null,

    @Json(name = "dataAccensione")
    val dataAccensione: java.time.OffsetDateTime? = null,

    @Json(name = "dataScadenza")
    val dataScadenza: java.time.OffsetDateTime? = null,

    @Json(name = "oraScadenzaPartitaIndisponibile")
    val oraScadenzaPartitaIndisponibile: kotlin.String? = null,

    @Json(name = "motivazione")
    val motivazione: kotlin.String? = null
)
