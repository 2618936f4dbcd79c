package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Informazioni aggiuntive del titolo per il collocamento
 *
 * @property itemDettaglioCosti Riferimento al dettaglio costi nella sezione Costi. Relazione 1 a N.
 * @property tabellaCosti Tabella di informazioni riguardanti i costi specifici del collocamento di un dato titolo
 * @property tabellaDettaglioCosti Tabella di informazioni riguardanti i dettagli di un dato tipo di costo per un dato titolo nel collocamento
 *
 */
@JsonClass(generateAdapter = true)
data class Collocamento(
    @Json(name = "itemDettaglioCosti") val itemDettaglioCosti: Int? = null,
    @Json(name = "tabellaCosti") val tabellaCosti: TabellaCosti? = null,
    @Json(name = "tabellaDettaglioCosti") val tabellaDettaglioCosti: TabellaDettaglioCosti? = null
)
