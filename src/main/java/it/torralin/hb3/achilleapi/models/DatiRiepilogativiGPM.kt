/*
 * Holds the summary figures for a GPM position as read from JSON. Each Italian key is mapped by
 * @Json to an English property, and every property is nullable with a null default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The adapter in DatiRiepilogativiGPMJsonAdapter builds this class through its constructor with
 * defaults. Adding, removing or reordering a property here means updating that adapter's key list,
 * branches, mask bits and constructor signature too.
 */
@JsonClass(generateAdapter = true)
data class DatiRiepilogativiGPM(
    @Json(name = "benchmark") val benchmark: String? = null,
    @Json(name = "descBench") val benchmarkDesc: String? = null,
    @Json(name = "catGestione") val managementCategory: String? = null,
    @Json(name = "descCat") val managementCategoryDesc: String? = null,
    @Json(name = "confLiquidi") val liquidityConf: Double? = null,
    @Json(name = "confTitoli") val securitiesConf: Double? = null,
    @Json(name = "dtInizGest") val managementStartDate: OffsetDateTime? = null,
    @Json(name = "dtRilevazione") val surveyDate: OffsetDateTime? = null,
    @Json(name = "giorniImpiego") val investedDays: Int? = null,
    @Json(name = "plusminus") val plusMinus: Double? = null,
    @Json(name = "prelLiquidi") val liquidityWithdrawals: Double? = null,
    @Json(name = "prelTitoli") val securitiesWithdrawals: Double? = null,
    @Json(name = "rendimento") val returnRate: Double? = null,
    @Json(name = "saldoContabile") val bookBalance: Double? = null,
    @Json(name = "valutazioneIniz") val initialValuation: Double? = null,
    @Json(name = "valutazMandato") val mandateValuation: Double? = null,
    @Json(name = "datiGraficos") val chartData: List<DatiGraficoGPM>? = null
)
