/*
 * Holds one appointment as read from or written to JSON with Moshi; only its date is required.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi generates this adapter at build time. A JSON object without "data" fails to parse, and
 * each missing optional key becomes null.
 */
@JsonClass(generateAdapter = true)
data class Appuntamento(

    /** data dell'appuntamento */
    @Json(name = "data")
    val data: OffsetDateTime,

    @Json(name = "id")
    val id: Long? = null,

    /** identificativo appuntamento */
    @Json(name = "idAppuntamento")
    val idAppuntamento: Long? = null,

    /** titolo dell'appuntamento */
    @Json(name = "titolo")
    val titolo: String? = null,

    @Json(name = "modificabile")
    val modificabile: Boolean? = null,

    @Json(name = "idOperazioneOneClick")
    val idOperazioneOneClick: Long? = null
)
