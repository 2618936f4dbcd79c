/*
 * Holds one list of strings and five integer counts, each optional and null when its JSON name is
 * absent. Setting generateAdapter on @JsonClass makes Moshi use an adapter class named after this
 * one instead of reflection, and that adapter reads the names given in the @Json annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class DatiGeneraliAssegni(
    @Json(
        name = "intestazioneRapporto"
    )
    public val intestazioneRapporto: List<String>? = null,
    @Json(
        name = "totaleAssegniManoCliente"
    )
    public val totaleAssegniManoCliente: Int? = null,
    @Json(
        name = "totaleAssegniConsegnati"
    )
    public val totaleAssegniConsegnati: Int? = null,
    @Json(
        name = "totaleAssegniConsegnatiGratis"
    )
    public val totaleAssegniConsegnatiGratis: Int? = null,
    @Json(
        name = "massimoAssegniGratis"
    )
    public val massimoAssegniGratis: Int? = null,
    @Json(
        name = "numeroTotaleCarnet"
    )
    public val numeroTotaleCarnet: Int? = null
)
