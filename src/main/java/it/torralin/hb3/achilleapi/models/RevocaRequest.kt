package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All five properties default to null, so any subset of fields can be sent or read back.
 */
@s(generateAdapter = true)
data class RevocaRequest(
    @q(name = "funzione")
    val funzione: String? = null,

    @q(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @q(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @q(name = "revocaRequestDeleghe")
    val revocaRequestDeleghe: RequestDeleghe? = null,

    @q(name = "revocaRequestSP")
    val revocaRequestSP: RequestSP? = null
)
