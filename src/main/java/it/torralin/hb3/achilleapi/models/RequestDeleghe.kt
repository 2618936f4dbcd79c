/*
 * Describes a JSON request body whose first four properties are non-null and required, while the
 * last four are nullable and default to null, so callers may leave them out.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RequestDeleghe(
    @Json(name = "dataContabile") val dataContabile: OffsetDateTime,
    @Json(name = "codiceFiscaleContribuente") val codiceFiscaleContribuente: String,
    @Json(name = "progressivoTecnico") val progressivoTecnico: Long,
    @Json(name = "codiceRapporto") val codiceRapporto: Long,
    @Json(name = "provenienzaMovimento") val provenienzaMovimento: String? = null,
    @Json(name = "dataInvio") val dataInvio: OffsetDateTime? = null,
    @Json(name = "progressivoDelegaInvio") val progressivoDelegaInvio: Int? = null,
    @Json(name = "progressivoInvio") val progressivoInvio: Long? = null,
)
