package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DettaglioMandato
 */


@JsonClass(generateAdapter = true)
data class DettaglioMandato(

    @Json(name = "codiceMandato")
    val codiceMandato: kotlin.String? = null,

    @Json(name = "controValore")
    val controValore: kotlin.Double? = null,

    @Json(name = "rendimentoPeriodo")
    val rendimentoPeriodo: kotlin.Double? = null,

    @Json(name = "dataRendimentoPeriodo")
    val dataRendimentoPeriodo: java.time.OffsetDateTime? = null,

    @Json(name = "intestazioneMandato")
    val intestazioneMandato: kotlin.String? = null,

    @Json(name = "ndgMandato")
    val ndgMandato: kotlin.Long? = null,

    @Json(name = "categoriaGestione")
    val categoriaGestione: kotlin.String? = null,

    @Json(name = "valutazioneMandato")
    val valutazioneMandato: kotlin.Double? = null,

    @Json(name = "conferimentoLiquidi")
    val conferimentoLiquidi: kotlin.Double? = null,

    @Json(name = "conferimentoTitoli")
    val conferimentoTitoli: kotlin.Double? = null,

    @Json(name = "prelievoLiquidi")
    val prelievoLiquidi: kotlin.Double? = null,

    @Json(name = "prelievoTitoli")
    val prelievoTitoli: kotlin.Double? = null,

    @Json(name = "rendimentoAnnuo")
    val rendimentoAnnuo: kotlin.Double? = null,

    @Json(name = "valutazioneIniziale")
    val valutazioneIniziale: kotlin.Double? = null,

    @Json(name = "divisa")
    val divisa: kotlin.String? = null,

    @Json(name = "dataInizioGestione")
    val dataInizioGestione: java.time.OffsetDateTime? = null,

    @Json(name = "dataChiusura")
    val dataChiusura: java.time.OffsetDateTime? = null

)
