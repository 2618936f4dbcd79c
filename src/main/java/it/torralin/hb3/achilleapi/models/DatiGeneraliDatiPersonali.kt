/*
 * Models personal data exchanged as JSON under same-named keys: a tipoDocumento string, three
 * DocumentoDatiPersonali entries, a uicSecondaCittadinanza string and an IndirizzoDatiPersonali.
 * Every property is nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiGeneraliDatiPersonali(
    @Json(name = "tipoDocumento") val tipoDocumento: String? = null,
    @Json(name = "documentoFronte") val documentoFronte: DocumentoDatiPersonali? = null,
    @Json(name = "documentoRetro") val documentoRetro: DocumentoDatiPersonali? = null,
    @Json(name = "certificatoResidenza") val certificatoResidenza: DocumentoDatiPersonali? = null,
    @Json(name = "uicSecondaCittadinanza") val uicSecondaCittadinanza: String? = null,
    @Json(name = "indirizzo") val indirizzo: IndirizzoDatiPersonali? = null,
)
