package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Birth data of DatiAnagraficiRisposta.infoNascita, named like the birth fields of the other
 * registry models (ContattoReqRes, ProfiloDatiPersonali). Every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class InfoNascita(
    @Json(name = "dataNascita")
    val dataNascita: OffsetDateTime? = null,
    @Json(name = "luogoNascita")
    val luogoNascita: String? = null,
    @Json(name = "provinciaNascita")
    val provinciaNascita: String? = null,
)
