package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property rangeSoglie: elenco di informazioni relative alle soglie
 * @see SogliaDaRecuperare
 */
@JsonClass(generateAdapter = true)
data class RecuperaImpostazioni(
    @Json(name = "numeroContratto")
    val numeroContratto: String? = null,
    @Json(name = "numeroTelefono")
    val numeroTelefono: String? = null,
    @Json(name = "returnCode")
    val returnCode: String? = null,
    @Json(name = "returnMessage")
    val returnMessage: String? = null,
    @Json(name = "rangeSoglie")
    val rangeSoglie: List<SogliaDaRecuperare>? = null
)
