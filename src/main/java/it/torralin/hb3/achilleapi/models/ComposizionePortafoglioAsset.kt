package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every field defaults to null, so any key may be absent.
 */
@s(generateAdapter = true)
data class ComposizionePortafoglioAsset(
    @q(name = "idAsset") val idAsset: String? = null,
    @q(name = "descrizione") val descrizione: String? = null,
    @q(name = "controvaloreEuro") val controvaloreEuro: Double? = null,
    @q(name = "percentuale") val percentuale: Double? = null
)
