/*
 * Holds a user profile as fourteen nullable properties, each defaulting to null, whose JSON names
 * match the property names. Personal details are nested as ProfiloDatiPersonali, and the
 * authentication mode is kept as the ModoAutenticazione enum.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * * Classe che rappresenta l'entità profilo
 */
@JsonClass(generateAdapter = true)
data class ProfiloDatiUtente(

    @Json(name = "codiceABI") val codiceABI: String? = null,
    @Json(name = "codiceUtente") val codiceUtente: String? = null,
    @Json(name = "userInternet") val userInternet: String? = null,
    @Json(name = "codiceInternoUtente") val codiceInternoUtente: String? = null,
    @Json(name = "codiceAlias") val codiceAlias: String? = null,
    @Json(name = "modoAutenticazione") val modoAutenticazione: ModoAutenticazione? = null,
    @Json(name = "codiceIstituto") val codiceIstituto: Int? = null,
    @Json(name = "codiceIstituto2x") val codiceIstituto2x: String? = null,
    @Json(name = "codiceProdotto") val codiceProdotto: String? = null,
    @Json(name = "codiceProdottoSmsAlert") val codiceProdottoSmsAlert: String? = null,
    @Json(name = "codiceContratto") val codiceContratto: String? = null,
    @Json(name = "codiceCabRiferimento") val codiceCabRiferimento: String? = null,
    @Json(name = "ndg") val ndg: String? = null,
    @Json(name = "datiPersonali") val datiPersonali: ProfiloDatiPersonali? = null
) {
    enum class ModoAutenticazione(private val value: String) {
        @Json(name = "FULL")
        fULL("FULL"),
        @Json(name = "LIGHT")
        lIGHT("LIGHT");
    }
}
