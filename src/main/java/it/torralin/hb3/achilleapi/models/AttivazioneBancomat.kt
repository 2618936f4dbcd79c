/*
 * Holds one card activation request as read from or written to JSON, under the key names in each
 * @Json annotation; every property is nullable and defaults to null, so a missing field stays
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi serializes this class through the matching adapter class.
 */
@JsonClass(generateAdapter = true)
data class AttivazioneBancomat(
    @Json(name= "idRichiesta")
    val idRichiesta: Long? = null,
    @Json(name= "codiceRichiesta")
    val codiceRichiesta: String? = null,
    @Json(name= "intestazioneRichiesta")
    val intestazioneRichiesta: String? = null,
    @Json(name= "cognome")
    val cognome: String? = null,
    @Json(name= "nome")
    val nome: String? = null,
    @Json(name= "statoRichiesta")
    val statoRichiesta: String? = null,
    @Json(name= "dataInoltro")
    val dataInoltro: OffsetDateTime? = null,
    @Json(name= "codiceUtente")
    val codiceUtente: String? = null,
    @Json(name= "customData")
    val customData: AnagrafeBancomat? = null
)
