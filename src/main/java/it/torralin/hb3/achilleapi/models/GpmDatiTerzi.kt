/*
 * Holds one record that GpmDatiTerziJsonAdapter reads from and writes to JSON. It has three
 * amounts, a reference date, four text fields, a count and a list of ElementoLinee entries.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class GpmDatiTerzi (
    @Json(name="controvaloreLiquidita")
    val controvaloreLiquidita: Double? = null,

    @Json(name="controvaloreTitoli")
    val controvaloreTitoli: Double? = null,

    @Json(name="controvaloreTotale")
    val controvaloreTotale: Double? = null,

    @Json(name="dataRiferimento")
    val dataRiferimento: OffsetDateTime? = null,

    @Json(name="descrizioneLinea")
    val descrizioneLinea: String? = null,

    @Json(name="intestazioneBreveDossier")
    val intestazioneBreveDossier: String? = null,

    @Json(name="lineaGestione")
    val lineaGestione: String? = null,

    @Json(name="numeroOccorrenze")
    val numeroOccorrenze: Int? = null,

    @Json(name="richiestaMultipla")
    val richiestaMultipla: String? = null,

    @Json(name="tabellaLinee")
    val tabellaLinee: List<ElementoLinee>? = null
)
