/*
 * Immutable Moshi model with two Int fields, one String and five Double amounts, each mapped to
 * the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the companion JsonAdapter class. Every property defaults to
 * null, so any key absent from the payload leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class PosizioneFiscaleAnniElementoRest(
    @Json(name="anno") val anno: Int? = null,
    @Json(name="annoScadenza") val annoScadenza: Int? = null,
    @Json(name="esito") val esito: String? = null,
    @Json(name="importoTotaleAnno") val importoTotaleAnno: Double? = null,
    @Json(name="minusvalenzeAccantonate") val minusvalenzeAccantonate: Double? = null,
    @Json(name="creditiImposta") val creditiImposta: Double? = null,
    @Json(name="minusvalenzeImportate") val minusvalenzeImportate: Double? = null,
    @Json(name="minusvalenzeCertificate") val minusvalenzeCertificate: Double? = null
)
