/*
 * Carries seven nullable values, each defaulting to null, under the JSON names given in the @Json
 * annotations. These are the same names that QuotazioneDettaglioCambioJsonAdapter reads and
 * writes, so a JSON object missing any of them still yields an instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class QuotazioneDettaglioCambio (

    @Json(name = "valoreMax52Sett")
    val valoreMax52Sett: Double? = null,

    @Json(name = "valoreMin52Sett")
    val valoreMin52Sett: Double? = null,

    @Json(name = "quotazione")
    val quotazione: QuotazioneCambio? = null,

    @Json(name = "fixingVarPerc")
    val fixingVarPerc: Double? = null,

    @Json(name = "fixingPrec")
    val fixingPrec: Double? = null,

    @Json(name = "fixingDatePrec")
    val fixingDatePrec: OffsetDateTime? = null,

    @Json(name = "fixingVarAssoluta")
    val fixingVarAssoluta: Double? = null
)
