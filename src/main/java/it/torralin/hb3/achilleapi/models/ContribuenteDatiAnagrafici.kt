package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only cognome is required: the generated adapter fails when it is missing or null, while every
 * other field falls back to null.
 */
@JsonClass(generateAdapter = true)
data class ContribuenteDatiAnagrafici(

    /**
     * Specifica il cognome del contribuente
     */
    @Json(name = "cognome")
    val cognome: String,

    /**
     * Specifica il nome del contribuente
     */
    @Json(name = "nome")
    val nome: String? = null,

    /**
     * Specifica data della nascita del contribuente
     */
    @Json(name = "dataNascita")
    val dataNascita: OffsetDateTime? = null,

    /**
     * Specifica il sesso del contribuente
     */
    @Json(name = "sesso")
    val sesso: String? = null,

    /**
     * Specifica il comune del contribuente
     */
    @Json(name = "comune")
    val comune: String? = null,

    /**
     * Specifica la provincia del contribuente
     */
    @Json(name = "provincia")
    val provincia: String? = null
)
