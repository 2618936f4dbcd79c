/*
 * Holds optional SaldoRapporto and DocumentoInformativo lists plus a free-form parametri map, each
 * defaulting to null, with a Moshi-generated JSON adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBancomat(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "elencoDocumenti") val elencoDocumenti: List<DocumentoInformativo>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
