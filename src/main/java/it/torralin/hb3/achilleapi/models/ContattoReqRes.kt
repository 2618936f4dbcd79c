/*
 * Declares an immutable data class with twenty nullable fields that default to null. Some fields
 * hold nested objects, and some hold lists of other models, including ContattoMezzoReqRes, so one
 * JSON object can carry several nested arrays.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * dataNascita is an OffsetDateTime, and Moshi has no built-in adapter for java.time types, so
 * parsing this class needs one registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class ContattoReqRes(
    @Json(name = "id") val id: Long? = null,

    @Json(name = "nome") val nome: String? = null,

    @Json(name = "cognome") val cognome: String? = null,

    @Json(name = "alias") val alias: String? = null,

    @Json(name = "azienda") val azienda: String? = null,

    @Json(name = "cf") val cf: String? = null,

    @Json(name = "piva") val piva: String? = null,

    @Json(name = "indirizzo") val indirizzo: ContattoIndirizzoReqRes? = null,

    @Json(name = "dataNascita") val dataNascita: java.time.OffsetDateTime? = null,

    @Json(name = "luogoNascita") val luogoNascita: String? = null,

    @Json(name = "provinciaNascita") val provinciaNascita: String? = null,

    @Json(name = "sesso") val sesso: String? = null,

    @Json(name = "iban") val iban: List<ContattoIbanReqRes>? = null,

    @Json(name = "email") val email: List<ContattoEmailReqRes>? = null,

    @Json(name = "telefono") val telefono: List<ContattoTelefonoReqRes>? = null,

    @Json(name = "mezziTrasporto") val mezziTrasporto: List<ContattoMezzoReqRes>? = null,

    @Json(name = "sudtirolPass") val sudtirolPass: List<ContattoSudtirolPassReqRes>? = null,

    @Json(name = "tipoContatto") val tipoContatto: String? = null,

    @Json(name = "dispensaCredenziale") val dispensaCredenziale: Boolean? = null,

    @Json(name = "dispensaF24") val dispensaF24: Boolean? = null
)
