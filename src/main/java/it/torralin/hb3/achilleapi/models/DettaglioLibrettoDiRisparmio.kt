/*
 * Holds one entry of eight optional values, each defaulting to null when absent. Moshi reads and
 * writes each value under the JSON key named in its @Json annotation. The nested enum turns the
 * flag strings "S" and "N" into constants.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DettaglioLibrettoDiRisparmio
 */


@JsonClass(generateAdapter = true)
data class DettaglioLibrettoDiRisparmio(

    @Json(name = "totale")
    val totale: kotlin.Double? = null,

    @Json(name = "segno")
    val segno: kotlin.String? = null,

    @Json(name = "dataContabile")
    val dataContabile: java.time.OffsetDateTime? = null,

    @Json(name = "dataValuta")
    val dataValuta: java.time.OffsetDateTime? = null,

    @Json(name = "descrizione")
    val descrizione: kotlin.String? = null,

    @Json(name = "causaleMovimento")
    val causaleMovimento: kotlin.String? = null,

    @Json(name = "flagMovimentoGiorno")
    val flagMovimentoGiorno: DettaglioLibrettoDiRisparmio.FlagMovimentoGiorno? = null,

    @Json(name = "rigaDescrizioneAggiuntivas")
    val rigaDescrizioneAggiuntivas: kotlin.String? = null

) {

    /**
     * Values: s,n
     */
    enum class FlagMovimentoGiorno(private val value: kotlin.String) {
        @Json(name = "S") s("S"),
        @Json(name = "N") n("N");
    }
    }
