package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Posizione globale del cliente
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobale(
    @Json(name = "liquidita")
    val liquidita: PosizioneGlobaleLiquidita? = null,

    @Json(name = "titoliFondi")
    val titoliFondi: PosizioneGlobaleTitoliFondi? = null,

    @Json(name = "assicurazioni")
    val assicurazioni: PosizioneGlobaleAssicurazioni? = null,

    @Json(name = "patrimonioGestito")
    val patrimonioGestito: PosizioneGlobalePatrimonioGestito? = null,

    @Json(name = "mostraAvviso")
    val mostraAvviso: Boolean? = null
)
