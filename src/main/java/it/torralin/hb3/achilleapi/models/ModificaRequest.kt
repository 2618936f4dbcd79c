/*
 * Holds nine properties that are all nullable and default to null, so any JSON key may be absent.
 * @JsonClass(generateAdapter = true) makes Moshi use ModificaRequestJsonAdapter instead of
 * reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ModificaRequest (
    @Json(name = "id") val id: Long? = null,
    @Json(name = "codiceDisposizione") val codiceDisposizione: String? = null,
    @Json(name = "codiceRapporto") val codiceRapporto: Long? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "codiceIban") val codiceIban: String? = null,
    @Json(name = "causale") val causale: String? = null,
    @Json(name = "dataFineDisposizione") val dataFineDisposizione: OffsetDateTime? = null,
    @Json(name = "tabellaRate") val tabellaRate: List<Rata>? = null
)
