/*
 * Models a scheduled notification tied to an appointment. The first four properties have no
 * defaults, so JSON must supply them, while the other six default to null. Tipo and Avviso are
 * read and written by their @Json names, and each constant keeps the same text in value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Notifica(
    @Json(name = "idAppuntamento") val idAppuntamento: Long,
    @Json(name = "dataNotifica") val dataNotifica: OffsetDateTime,
    @Json(name = "idRipetitivo") val idRipetitivo: Long,
    @Json(name = "dataAppuntamento") val dataAppuntamento: OffsetDateTime,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "canale") val canale: String? = null,
    @Json(name = "avviso") val avviso: Avviso? = null,
    @Json(name = "tipo") val tipo: Tipo? = null,
    @Json(name = "titolo") val titolo: String? = null,
    @Json(name = "modificabile") val modificabile: Boolean? = null
) {
    @Suppress("unused")
    enum class Tipo(private val value: String) {
        @Json(name = "E") e("E"),
        @Json(name = "C") c("C")
    }

    @Suppress("unused")
    enum class Avviso(private val value: String) {
        @Json(name = "GIORNO_STESSO") gIORNOSTESSO("GIORNO_STESSO"),
        @Json(name = "GIORNO_PRIMA") gIORNOPRIMA("GIORNO_PRIMA"),
        @Json(name = "DUE_GIORNI_PRIMA") dUEGIORNIPRIMA("DUE_GIORNI_PRIMA"),
        @Json(name = "SETTIMANA_PRIMA") sETTIMANAPRIMA("SETTIMANA_PRIMA")
    }
}
