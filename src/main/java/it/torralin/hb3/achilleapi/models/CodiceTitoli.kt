package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [CodiceTitoli]
 *
 * @property filiale Filiale del conto titoli.
 * @property conto Conto titoli.
 * @property progressivo Progressivo del conto.
 */
@JsonClass(generateAdapter = true)
data class CodiceTitoli(
    @Json(name = "filiale")
    /** Filiale del conto titoli.  */
    val filiale: Int? = null,
    @Json(name = "conto")
    /** Conto titoli.  */
    val conto: Int? = null,
    @Json(name = "progressivo")
    /** Progressivo del conto.  */
    val progressivo: Int? = null
)
