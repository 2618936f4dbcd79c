/*
 * Maps a JSON object of eight optional keys onto this data class; every property is nullable with
 * a null default, so any subset of keys may be absent or null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DatiAnagrafici(
    @Json(name = "codiceAlias")
    val codiceAlias: String? = null,
    @Json(name = "modoAutenticazione")
    val modoAutenticazione: ModoAutenticazione? = null,
    @Json(name = "cellulare")
    val cellulare: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "telefonoFisso")
    val telefonoFisso: TelefonoFisso? = null,
    @Json(name = "indirizzoResidenza")
    val indirizzoResidenza: IndirizzoAnagrafe? = null,
    @Json(name = "indirizzoDomicilio")
    val indirizzoDomicilio: IndirizzoAnagrafe? = null,
    @Json(name = "dordedex")
    val dordedex: List<RapportoAnagrafe>? = null
) {
    public enum class ModoAutenticazione(
        public val `value`: String
    ) {
        @Json(name = "FULL")
        fULL("FULL"),
        @Json(name = "LIGHT")
        lIGHT("LIGHT"),
    }
}
