package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property lingua: lingua della richiesta
 *
 * @property credenziali: informazioni sulle credenziali dispositive del cliente
 * @see CredenzialeDispositiva
 */
@JsonClass(generateAdapter = true)
data class RecuperaUtenzaRequest(
    @Json(name = "tokenCaptcha")
    val tokenCaptcha: String? = null,
    @Json(name = "lingua")
    val lingua: String? = null,
    @Json(name = "credenziali")
    val credenziali: CredenzialeDispositiva? = null
)
