/*
 * Holds a service status as three nullable properties, each null when its key is absent; enum
 * constants are read and written by their @Json names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatoServizi(
    @Json(name = "codiceServizio")
    val codiceServizio: CodiceServizio? = null,
    @Json(name = "attivo")
    val attivo: Boolean? = null,
    @Json(name = "soglia")
    val soglia: Double? = null
) {
    enum class CodiceServizio(
        private val value: String
    ) {
        @Json(name = "ECELECTRONICO")
        eCELECTRONICO("ECELECTRONICO"),
        @Json(name = "SMS")
        sMS("SMS")

    }
}
