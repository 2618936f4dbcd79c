/*
 * Holds eleven optional profile fields, each defaulting to null, with JSON names equal to the
 * property names. ProfiloDatiPersonaliJsonAdapter relies on these null defaults for keys missing
 * from the JSON, and it needs Moshi adapters for the OffsetDateTime date and for the two nested
 * types.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ProfiloDatiPersonali(
    @Json(name = "cellulare") val cellulare: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "codiceFiscale") val codiceFiscale: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "indirizzo") val indirizzo: String? = null,
    @Json(name = "dataNascita") val dataNascita: OffsetDateTime? = null,
    @Json(name = "luogoNascita") val luogoNascita: String? = null,
    @Json(name = "naturaGiuridica") val naturaGiuridica: String? = null,
    @Json(name = "lingua") val lingua: String? = null,
    @Json(name = "anagrafe") val anagrafe: ProfiloAnagrafe? = null,
    @Json(name = "immaginePersonale") val immaginePersonale: ProfiloImmaginePersonale? = null
)
