package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * ElementoLinee
 *
 * @param controvaloreLiquidita
 * @param controvaloreTitoli
 * @param controvaloreTotale
 * @param descrizioneLinea
 * @param intestazioneBreveDossier
 * @param lineaGestione
 * @param codiceTitoli
 * @param dataRiferimento
 */

@JsonClass(generateAdapter = true)
data class ElementoLinee (

    @Json(name = "controvaloreLiquidita")
    val controvaloreLiquidita: Double? = null, 

    @Json(name = "controvaloreTitoli")
    val controvaloreTitoli: Double? = null, 

    @Json(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null, 

    @Json(name = "descrizioneLinea")
    val descrizioneLinea: String? = null, 

    @Json(name = "intestazioneBreveDossier")
    val intestazioneBreveDossier: String? = null, 

    @Json(name = "lineaGestione")
    val lineaGestione: String? = null, 

    @Json(name = "codiceTitoli")
    val codiceTitoli: CodiceTitoli? = null,

    @Json(name = "dataRiferimento")
    val dataRiferimento: OffsetDateTime? = null

) {

}
