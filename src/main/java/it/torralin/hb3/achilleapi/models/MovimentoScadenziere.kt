/*
 * Immutable data holder with eleven optional properties, each defaulting to null, encoded and
 * decoded by the generated Moshi adapter MovimentoScadenziereJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Because every property has a null default, any subset of keys decodes; the key "Segno del
 * movimento" contains spaces and differs from its property name segnoDelMovimento.
 */
@JsonClass(generateAdapter = true)
data class MovimentoScadenziere(
    /* Data contabile */
    @Json(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,
    /* Data valuta */
    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    @Json(name = "causale") val causale: kotlin.String? = null,
    /* Importo */
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "descrizioneCausale") val descrizioneCausale: kotlin.String? = null,
    @Json(name = "Segno del movimento")
    val segnoDelMovimento: kotlin.String? = null,
    @Json(name = "sottoSistProvenienza")
    val sottoSistProvenienza: kotlin.String? = null,
    @Json(name = "descrizioneAggiuntiva")
    val descrizioneAggiuntiva: kotlin.String? = null,
    @Json(name = "rapporto") val rapporto: kotlin.String? = null,
    @Json(name = "intestazione") val intestazione: kotlin.String? = null,
    @Json(name = "iban") val iban: kotlin.String? = null
)
