/*
 * Holds one investment position as JSON-mapped fields: three strings, two amounts, two visibility
 * flags and a list of InvestimentiConto entries, all nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads this class through PosizioneInvestimentiJsonAdapter, which relies on the parameter
 * order and count here.
 */
@JsonClass(generateAdapter = true)
data class PosizioneInvestimenti(
    @Json(name = "tipologia")
    val tipologia: String? = null,

    @Json(name = "tipologiaDesc")
    val tipologiaDesc: String? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "minusPlusVisibile")
    val minusPlusVisibile: Boolean? = null,

    @Json(name = "minusPlus")
    val minusPlus: Double? = null,

    @Json(name = "controvalore")
    val controvalore: Double? = null,

    @Json(name = "investimentiContiList")
    val investimentiContiList: List<InvestimentiConto>? = null,

    @Json(name = "investimentiContiListVisibile")
    val investimentiContiListVisibile: Boolean? = null
)
