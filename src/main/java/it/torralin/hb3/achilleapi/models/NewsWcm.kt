/*
 * Models a JSON news record with nine nullable properties, each defaulting to null, whose JSON
 * names are the same as the Kotlin names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter asks Moshi codegen for an adapter, and the null defaults let any key be absent
 * from the input.
 */
@JsonClass(generateAdapter = true)
data class NewsWcm(
    @Json(name = "titolo") val titolo: String? = null,
    @Json(name = "testo") val testo: String? = null,
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "nonTrovato") val nonTrovato: Boolean? = null,
    @Json(name = "allegatoId") val allegatoId: Long? = null,
    @Json(name = "nomeAllegato") val nomeAllegato: String? = null,
    @Json(name = "messaggioId") val messaggioId: Int? = null,
    @Json(name = "lingua") val lingua: String? = null,
    @Json(name = "dataInserimento") val dataInserimento: OffsetDateTime? = null
)
