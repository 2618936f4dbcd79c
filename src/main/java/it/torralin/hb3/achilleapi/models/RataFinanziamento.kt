/*
 * Holds one record of eleven nullable properties, each defaulting to null, so a JSON object
 * missing any key still builds; Moshi reads and writes it through RataFinanziamentoJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RataFinanziamento(
    @Json(name = "numeroRata") val numeroRata: Int? = null,
    @Json(name = "stato") val stato: Stato? = null,
    @Json(name = "progressivo") val progressivo: Int? = null,
    @Json(name = "data") val data: OffsetDateTime? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "interessi") val interessi: Double? = null,
    @Json(name = "capitale") val capitale: Double? = null,
    @Json(name = "oneriRata") val oneriRata: Double? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "debitoResiduo") val debitoResiduo: Double? = null,
    @Json(name = "mora") val mora: Double? = null
) {
    enum class Stato(val value: String) {
        @Json(name = "PAGATA") pAGATA("PAGATA"),
        @Json(name = "MORA") mORA("MORA"),
        @Json(name = "RESIDUA") rESIDUA("RESIDUA"),
        @Json(name = "ANT") aNT("ANT"),
        @Json(name = "AVV") aVV("AVV")
    }
}
