/*
 * Typed form of a payment detail with every field optional and null by default; unlike
 * DettaglioPagamento, disposizione is a DettaglioDisposizioneTipizzata, so its JSON is read
 * through that type rather than as untyped data.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DettaglioPagamentoTipizzato
(

    @Json(name = "idProgressivo") val idProgressivo: Int? = null,

    @Json(name = "tipoDisposizione") val tipoDisposizione: String? = null,

    @Json(name = "disposizione") val disposizione: DettaglioDisposizioneTipizzata? = null,

    @Json(name = "ripetibile") val ripetibile: Boolean? = null,

    @Json(name = "operazioneOneClick") val operazioneOneClick: Boolean? = null,

    @Json(name = "annullabile") val annullabile: Boolean? = null,

    @Json(name = "menuID") val menuID: String? = null

)
