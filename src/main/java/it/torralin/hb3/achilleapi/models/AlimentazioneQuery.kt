/*
 * Holds idGoal and importo, which the JSON must supply, and five optional fields that default to
 * null when their keys are absent; Moshi code generation produces its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlimentazioneQuery(
    @Json(name = "idGoal") val idGoal: Long,
    @Json(name = "importo") val importo: Double,
    @Json(name = "contoValrenex") val contoValrenex: Long? = null,
    @Json(name = "contoBeneficiario") val contoBeneficiario: Long? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "idDisposizione") val idDisposizione: String? = null,
    @Json(name = "chiudi") val chiudi: Boolean? = null
)
