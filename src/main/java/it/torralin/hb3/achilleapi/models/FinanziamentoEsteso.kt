/*
 * Holds a wider JSON object than Finanziamento as an immutable value mapped by Moshi. It repeats
 * all sixteen of that class's keys with the same types, and adds durata, numeroRatePagate, a
 * nested rate list and five Double totals. The two classes share no supertype, so copying data
 * from one to the other means passing each field by name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * An absent key or a JSON null leaves a property null, but an empty JSON array gives rate an empty
 * list, so callers must handle both cases. Each rate element is decoded by the adapter Moshi
 * resolves for RataFinanziamento. The dates need a registered OffsetDateTime adapter. Data-class
 * equality compares rate element by element.
 */
@JsonClass(generateAdapter = true)
public data class FinanziamentoEsteso(
    @Json(name = "codiceRapporto")
    public val codiceRapporto: Long? = null,
    @Json(name = "progressivoRapporto")
    public val progressivoRapporto: Int? = null,
    @Json(name = "capitaleResiduo")
    public val capitaleResiduo: Double? = null,
    @Json(name = "importoStipula")
    public val importoStipula: Double? = null,
    @Json(name = "divisaStipula")
    public val divisaStipula: String? = null,
    @Json(name = "dataStipula")
    public val dataStipula: OffsetDateTime? = null,
    @Json(name = "formaTecnica")
    public val formaTecnica: String? = null,
    @Json(name = "tassoCorrente")
    public val tassoCorrente: Double? = null,
    @Json(name = "periodicita")
    public val periodicita: String? = null,
    @Json(name = "durata")
    public val durata: Int? = null,
    @Json(name = "taeg")
    public val taeg: Double? = null,
    @Json(name = "dataProssimaScadenza")
    public val dataProssimaScadenza: OffsetDateTime? = null,
    @Json(name = "importoProssimaScadenza")
    public val importoProssimaScadenza: Double? = null,
    @Json(name = "numeroRateResidue")
    public val numeroRateResidue: Int? = null,
    @Json(name = "importoRateResidue")
    public val importoRateResidue: Double? = null,
    @Json(name = "numeroRateInMora")
    public val numeroRateInMora: Int? = null,
    @Json(name = "importoRateInMora")
    public val importoRateInMora: Double? = null,
    @Json(name = "numeroRatePagate")
    public val numeroRatePagate: Int? = null,
    @Json(name = "rate")
    public val rate: List<RataFinanziamento>? = null,
    @Json(name = "totaleEuro")
    public val totaleEuro: Double? = null,
    @Json(name = "totaleInteressi")
    public val totaleInteressi: Double? = null,
    @Json(name = "interessiResidui")
    public val interessiResidui: Double? = null,
    @Json(name = "interessiVersati")
    public val interessiVersati: Double? = null,
    @Json(name = "totaleOneri")
    public val totaleOneri: Double? = null,
)
