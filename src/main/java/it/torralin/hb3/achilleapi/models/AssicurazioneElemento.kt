/*
 * Carries a compact insurance item: a relationship code with its formatted form, a policy number
 * and a value, all optional and null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssicurazioneElemento(

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "codiceRapportoFormattatoPerTipo")
    val codiceRapportoFormattatoPerTipo: String? = null,

    @Json(name = "numeroPolizza")
    val numeroPolizza: String? = null,

    @Json(name = "controvalore")
    val controvalore: Double? = null
)
