package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VotazioneSociSSO
 *
 * @property funzione Codice della funzionalità da richiamare
 * @property token Token di autenticazione per accedere alla funzione di votazione
 * @property url URL restituito
 * @property stato Esito dell'operazione
 */
@JsonClass(generateAdapter = true)
data class VotazioneSociSSO(
    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "token")
    val token: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "stato")
    val stato: String? = null
)
