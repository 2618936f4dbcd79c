package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Descrive le funzionalità disponibili per un movimento di un rapporto di investimento del cliente
 *
 * @param ripetibile indicatore che recepisce lo stato Ripetibile del movimento
 * @param operazioneOneClick indicatore che recepisce lo stato di operazione immediata del movimento
 * @param tipologiaMovimento indicatore che recepisce la tipologia di movimento
 * @param annullabile indicatore che recepisce lo stato di annullabilità del movimento
 * @param menuID identificativo del menu che legge l'indicatore
 * @param disposizione dettaglio del movimento, struttura conforme al menuID
 */
@JsonClass(generateAdapter = true)

public data class DettaglioMovimento(
    @Json(name = "ripetibile")
    public val ripetibile: Boolean? = null,
    @Json(name = "operazioneOneClick")
    public val operazioneOneClick: Boolean? = null,
    @Json(name = "tipologiaMovimento")
    public val tipologiaMovimento: String? = null,
    @Json(name = "annullabile")
    public val annullabile: Boolean? = null,
    @Json(name = "menuID")
    public val menuID: String? = null,
    @Json(name = "disposizione")
    public val disposizione: Any? = null,
)
