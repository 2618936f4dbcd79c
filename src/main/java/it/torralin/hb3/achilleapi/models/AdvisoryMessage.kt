package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Messaggio di cortesia
 *
 * @param detailMsg Dettaglio del messaggio.
 * @param msg Testo del messaggio.
 * @param msgCode Codice del messaggio.
 * @param msgLevel Livello del messaggio.
 */
@JsonClass(generateAdapter = true)
data class AdvisoryMessage (
    @Json(name = "detailMsg") val detailMsg: kotlin.String? = null,
    @Json(name = "msg") val msg: kotlin.String? = null,
    @Json(name = "msgCode") val msgCode: kotlin.Int? = null,
    @Json(name = "msgLevel") val msgLevel: kotlin.Int? = null
)
