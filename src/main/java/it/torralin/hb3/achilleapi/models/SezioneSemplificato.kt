/*
 * Holds one simplified section as four optional properties mapped to JSON keys of the same names,
 * each defaulting to null so any key may be absent; its rows are RigaSezioneSemplificato items.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SezioneSemplificato(
    @Json(name = "codiceAtto") val codiceAtto: Long? = null,
    @Json(name = "codiceUfficio") val codiceUfficio: String? = null,
    @Json(name = "identificativoOperazione") val identificativoOperazione: String? = null,
    @Json(name = "righe") val righe: List<RigaSezioneSemplificato>? = null
)
