package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri aggiuntivi relativi al consenso PSD2
 *
 * @param parametri Mappa [chiave, valore] contenente i parametri aggiuntivi relativi
 */
@JsonClass(generateAdapter = true)
data class GestioneConsensiPsd2Parametri (

    @Json(name = "parametri")
    val parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

)
