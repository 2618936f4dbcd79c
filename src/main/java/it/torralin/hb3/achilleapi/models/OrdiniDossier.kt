/*
 * Groups a list of Ordine entries under a dossier's codice, descrizione and rapporto. Every field
 * defaults to null, so partial JSON still decodes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdiniDossier(
    @Json(name = "codice")
    val codice: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "rapporto")
    val rapporto: String? = null,
    @Json(name = "listaOrdini")
    val listaOrdini: List<Ordine>? = null,
)
