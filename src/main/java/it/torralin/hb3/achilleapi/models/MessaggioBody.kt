package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Messaggio
 */
@JsonClass(generateAdapter = true)
data class MessaggioBody(
    @Json(name = "idMessaggio")
    val idMessaggio: kotlin.Long? = null,
    @Json(name = "body")
    val body: kotlin.String? = null,
    @Json(name = "bodyADV")
    val bodyADV: List<kotlin.String>? = null,
    @Json(name = "lingua")
    val lingua: kotlin.String? = null,
    @Json(name = "titolo")
    val titolo: kotlin.String? = null,
    @Json(name = "showBtnMostraAllaProssimaVolta")
    val showBtnMostraAllaProssimaVolta: kotlin.Boolean? = null,
    @Json(name = "dataInserimento")
    val dataInserimento: OffsetDateTime? = null,
    @Json(name = "urlLink")
    val urlLink: kotlin.String? = null,
    @Json(name = "visualizzaTitolo")
    val visualizzaTitolo: kotlin.Boolean? = null,
    @Json(name = "letto")
    val letto: kotlin.Boolean? = null,
    @Json(name = "nomeAllegato")
    val nomeAllegato: kotlin.String? = null,
    @Json(name = "impedisciAccesso")
    val impedisciAccesso: kotlin.Boolean? = null,
    @Json(name = "funzione")
    val funzione: kotlin.String? = null,
    @Json(name = "allegato")
    val allegato: MessaggioAllegato? = null,
    @Json(name = "immagine")
    val immagine: MessaggioAllegato? = null,
    @Json(name = "nascondiPresaVisione")
    val nascondiPresaVisione: kotlin.Boolean? = null,
    @Json(name = "datiAggiuntivi")
    val datiAggiuntivi: kotlin.String? = null
)
