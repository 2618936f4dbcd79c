package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * dordedex may be absent or null in the JSON; a missing key leaves it null, not an empty list.
 */
public data class GestionePatrimonialeParametri(
    @Json(
        name = "dordedex"
    )
    public val dordedex: List<SaldoRapporto>? = null
)
