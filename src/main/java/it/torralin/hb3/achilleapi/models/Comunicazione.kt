package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Every field is nullable with a null default, so any key may be absent.
 */
@s(generateAdapter = true)
data class Comunicazione(
    @q(name = "id") val id: String? = null,
    @q(name = "dataRiferimento") val dataRiferimento: OffsetDateTime? = null,
    @q(name = "descrizione") val descrizione: String? = null,
    @q(name = "letto") val letto: Boolean? = null,
    @q(name = "numeroRapporto") val numeroRapporto: String? = null,
    @q(name = "codiceCategoria") val codiceCategoria: String? = null
)
