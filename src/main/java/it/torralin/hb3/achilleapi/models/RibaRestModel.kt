/*
 * Holds the seven JSON fields of a RibaRestModel object. Moshi maps each property to the key of
 * the same name, and only condivisione may be null or absent, in which case it falls back to its
 * null default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RibaRestModel(
        @Json(name = "codiceRapporto")
        val codiceRapporto: Long,
        @Json(name = "numElementi")
        val numElementi: Int,
        @Json(name = "importoCommissioni")
        val importoCommissioni: Double,
        @Json(name = "importoPagamento")
        val importoPagamento: Double,
        @Json(name = "totaleImportoPagamento")
        val totaleImportoPagamento: Double,
        @Json(name = "avvisiList")
        val avvisiList: List<AvvisoRestModel>,

        @Json(name = "condivisione")
        val condivisione: List<Condivisione>? = null
)
