/*
 * Holds the decoded form of a JSON object with thirteen keys, each mapped by @Json to the property
 * of the same name. Every property is nullable and defaults to null, so an absent key never blocks
 * construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi resolves this type through a class named
 * SituazioneContabileJsonAdapter in the same package.
 */
@JsonClass(generateAdapter = true)
data class SituazioneContabile(
    @param:Json(name = "numeroUltimaRata") val numeroUltimaRata: Int? = null,
    @param:Json(name = "dataUltimaRata") val dataUltimaRata: OffsetDateTime? = null,
    @param:Json(name = "importoUltimaRata") val importoUltimaRata: Double? = null,
    @param:Json(name = "numeroProssimaRata") val numeroProssimaRata: Int? = null,
    @param:Json(name = "dataProssimaRata") val dataProssimaRata: OffsetDateTime? = null,
    @param:Json(name = "importoProssimaRata") val importoProssimaRata: Double? = null,
    @param:Json(name = "numeroRateMancanti") val numeroRateMancanti: Int? = null,
    @param:Json(name = "importoVersamento") val importoVersamento: Double? = null,
    @param:Json(name = "importoMora") val importoMora: Double? = null,
    @param:Json(name = "giorniMora") val giorniMora: Int? = null,
    @param:Json(name = "importoRifinanziabile") val importoRifinanziabile: Double? = null,
    @param:Json(name = "dataUltimaScadenza") val dataUltimaScadenza: OffsetDateTime? = null,
    @param:Json(name = "rate") val rate: List<RataOCS>? = null
)
