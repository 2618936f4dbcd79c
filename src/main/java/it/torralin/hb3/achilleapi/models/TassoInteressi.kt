/*
 * Moshi JSON model with three nullable Double amounts and an OffsetDateTime, each left null when
 * its key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in OffsetDateTime adapter, so decoding dataRiferimento needs one registered
 * on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class TassoInteressi (
    @Json(name = "tassoAvere")
    val tassoAvere: Double? = null,

    @Json(name = "interessiLordi")
    val interessiLordi: Double? = null,

    @Json(name = "interessiNetti")
    val interessiNetti: Double? = null,

    @Json(name = "dataRiferimento")
    val dataRiferimento: OffsetDateTime? = null
)
