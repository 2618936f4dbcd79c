package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * dati del contributo
 */
@JsonClass(generateAdapter = true)
data class Contributo (

    @Json(name = "numero") val numero: String? = null,

    @Json(name = "statoRata") val statoRata: String? = null,

    @Json(name = "descrizioneStato") val descrizioneStato: String? = null,

    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,

    @Json(name = "importoContributo") val importoContributo: Double? = null,

    @Json(name = "codiceEnte") val codiceEnte: String? = null,

    @Json(name = "descrizioneEnte") val descrizioneEnte: String? = null,

    @Json(name = "rate") val rate: List<RataContributo>? = null,

    @Json(name = "importoTotale") val importoTotale: Double? = null,

    @Json(name = "dataPagamento") val dataPagamento: OffsetDateTime? = null
    
)
