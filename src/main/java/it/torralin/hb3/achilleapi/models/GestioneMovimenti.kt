package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati dell'operazione di movimenti
 *
 * @param dataInizio Permette il filtro dei movimenti per data min (data movimento >= dataInizio)
 * @param dataFinale Permette il filtro dei movimenti per data max (data movimento <= dataFinale)
 * @param movimenti Elenco dei movimenti
 */
@JsonClass(generateAdapter = true)
data class GestioneMovimenti (

    @Json(name = "dataInizio")
    val dataInizio: java.time.OffsetDateTime? = null,

    @Json(name = "dataFinale")
    val dataFinale: java.time.OffsetDateTime? = null,

    @Json(name = "movimenti")
    val movimenti: kotlin.collections.List<Movimento>? = null

)
