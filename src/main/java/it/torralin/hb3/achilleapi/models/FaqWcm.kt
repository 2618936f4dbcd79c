/*
 * Models a JSON object with twelve optional keys: mostly strings, plus the flags nonTrovato and
 * vaiAFunzione and the integer messaggioId. Every property defaults to null, and FaqWcmJsonAdapter
 * depends on these defaults through the generated defaults constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqWcm (
    @Json(name = "titolo"          ) val titolo        : String?  = null,
    @Json(name = "testo"           ) val testo         : String?  = null,
    @Json(name = "funzione"        ) val funzione      : String?  = null,
    @Json(name = "nonTrovato"      ) val nonTrovato    : Boolean? = null,
    @Json(name = "messaggioId"     ) val messaggioId   : Int?     = null,
    @Json(name = "lingua"          ) val lingua        : String?  = null,
    @Json(name = "immagine"        ) val immagine      : String?  = null,
    @Json(name = "nomeImmagine"    ) val nomeImmagine  : String?  = null,
    @Json(name = "contentType"     ) val contentType   : String?  = null,
    @Json(name = "linkUrl"         ) val linkUrl       : String?  = null,
    @Json(name = "idAllegato"      ) val idAllegato    : String?  = null,
    @Json(name = "vaiAFunzione"    ) val vaiAFunzione  : Boolean? = null
)
