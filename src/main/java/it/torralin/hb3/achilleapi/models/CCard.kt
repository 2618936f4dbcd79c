package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * contoValrenex, pan and importo have no default and are required in JSON. Every other field falls
 * back to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class CCard(
        @Json(name = "contoValrenex") val contoValrenex: Long,
        @Json(name = "pan") val pan: String,
        @Json(name = "importo") val importo: Double,
        @Json(name = "id") val id: Long? = null,
        @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
        @Json(name = "bozza") val bozza: Bozza? = null,
        @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
        @Json(name = "inviato") val inviato: Inviato? = null,
        @Json(name = "commissioni") val commissioni: Double? = null,
        @Json(name = "importoTotale") val importoTotale: Double? = null,
        @Json(name = "dataRicarica") val dataRicarica: OffsetDateTime? = null,
        @Json(name = "stato") val stato: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null)
