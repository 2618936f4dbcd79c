/*
 * Carries the fields of a phone-contact request. Seven are required and non-null, while
 * flagPrivacy and note default to null, and Moshi generates the adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppuntamentoTelefonico(
    @Json(name = "nome") val nome: String,
    @Json(name = "cognome") val cognome: String,
    @Json(name = "email") val email: String,
    @Json(name = "cellulare") val cellulare: String,
    @Json(name = "motivoContatto") val motivoContatto: MotivoContatto,
    @Json(name = "oraDa") val oraDa: String,
    @Json(name = "oraA") val oraA: String,
    @Json(name = "flagPrivacy") val flagPrivacy: Boolean? = null,
    @Json(name = "note") val note: String? = null
) {
    enum class MotivoContatto(private val value: String) {
        @Json(name = "Consulenza commerciale")
        consulenzaCommerciale("Consulenza commerciale"),

        @Json(name = "Assistenza Tecnica")
        assistenzaTecnica("Assistenza Tecnica"),

        @Json(name = "Informazioni e Segnalazioni")
        informazioniESegnalazioni("Informazioni e Segnalazioni")
    }
}
