package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model che rappresenta un template.
 *
 * @property id          Identificativo numerico opzionale.
 * @property titolo      Titolo del template.
 * @property descrizione Descrizione facoltativa.
 * @property immagine    Eventuali immagini (byte-array) collegate al template.
 * @property campi       Lista di campi di tipo [Campo].
 * @property categoria   Categoria di appartenenza.
 * @property lingua      Codice lingua.
 */
@JsonClass(generateAdapter = true)
data class Template(
    @Json(name = "id")              val id: Long? = null,
    @Json(name = "titolo")          val titolo: String? = null,
    @Json(name = "descrizione")     val descrizione: String? = null,
    @Json(name = "immagine")        val immagine: List<ByteArray>? = null,
    @Json(name = "campi")           val campi: List<Campo>? = null,
    @Json(name = "categoria")       val categoria: String? = null,
    @Json(name = "lingua")          val lingua: String? = null,
    @Json(name = "codiceTemplate")  val codiceTemplate: String? = null
)
