package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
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

@s(generateAdapter = true)
data class ElementoLinee (

    @q(name = "controvaloreLiquidita")
    val controvaloreLiquidita: Double? = null, 

    @q(name = "controvaloreTitoli")
    val controvaloreTitoli: Double? = null, 

    @q(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null, 

    @q(name = "descrizioneLinea")
    val descrizioneLinea: String? = null, 

    @q(name = "intestazioneBreveDossier")
    val intestazioneBreveDossier: String? = null, 

    @q(name = "lineaGestione")
    val lineaGestione: String? = null, 

    @q(name = "codiceTitoli")
    val codiceTitoli: CodiceTitoli? = null,

    @q(name = "dataRiferimento")
    val dataRiferimento: OffsetDateTime? = null

) {

}
