package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Every property defaults to null, so a JSON object with any subset of these keys, or none, still
 * builds an instance.
 */
@s(generateAdapter = true)
data class QuotazioneDettaglioCambio (

    @q(name = "valoreMax52Sett")
    val valoreMax52Sett: Double? = null,

    @q(name = "valoreMin52Sett")
    val valoreMin52Sett: Double? = null,

    @q(name = "quotazione")
    val quotazione: QuotazioneCambio? = null,

    @q(name = "fixingVarPerc")
    val fixingVarPerc: Double? = null,

    @q(name = "fixingPrec")
    val fixingPrec: Double? = null,

    @q(name = "fixingDatePrec")
    val fixingDatePrec: OffsetDateTime? = null,

    @q(name = "fixingVarAssoluta")
    val fixingVarAssoluta: Double? = null
)
