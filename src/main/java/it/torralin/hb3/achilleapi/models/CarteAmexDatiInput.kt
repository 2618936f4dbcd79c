/*
 * Groups the personal, birth, residence and identity-document fields of one input record,
 * including two date-time values and two boolean flags. Each property is nullable and defaults to
 * null, so an instance can be built from any subset of the JSON keys, and an absent key simply
 * leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CarteAmexDatiInput(
    @Json(name = "codiceFiscale") val codiceFiscale: String? = null,
    @Json(name = "numeroDocumento") val numeroDocumento: String? = null,
    @Json(name = "indirizzoResidenza") val indirizzoResidenza: String? = null,
    @Json(name = "cap") val cap: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "nazioneNascita") val nazioneNascita: String? = null,
    @Json(name = "provinciaNascita") val provinciaNascita: String? = null,
    @Json(name = "comuneNascita") val comuneNascita: String? = null,
    @Json(name = "comuneNascitaEstero") val comuneNascitaEstero: String? = null,
    @Json(name = "tipoDocumento") val tipoDocumento: String? = null,
    @Json(name = "documentoDate") val documentoDate: OffsetDateTime? = null,
    @Json(name = "nazioneDocumento") val nazioneDocumento: String? = null,
    @Json(name = "provinciaDocumento") val provinciaDocumento: String? = null,
    @Json(name = "comuneDocumento") val comuneDocumento: String? = null,
    @Json(name = "comuneEstero") val comuneEstero: String? = null,
    @Json(name = "statoCivileDocumento") val statoCivileDocumento: String? = null,
    @Json(name = "enteRilascioDocumento") val enteRilascioDocumento: String? = null,
    @Json(name = "nazionalita") val nazionalita: String? = null,
    @Json(name = "nascitaDate") val nascitaDate: OffsetDateTime? = null,
    @Json(name = "nazioneResidenza") val nazioneResidenza: String? = null,
    @Json(name = "comuneResidenza") val comuneResidenza: String? = null,
    @Json(name = "comuneResidenzaEstero") val comuneResidenzaEstero: String? = null,
    @Json(name = "fullyDigital") val fullyDigital: String? = null,
    @Json(name = "cfEditabile") val cfEditabile: Boolean? = null,
    @Json(name = "documenti") val documenti: Boolean? = null
)
