/*
 * Wraps a JSON response whose dati key holds a list of DatoAggiuntivo; if the key is absent, the
 * list is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiAggiuntiviRisposta(
        @Json(name = "dati")
        val dati: List<DatoAggiuntivo>? = null )
