/*
 * Holds one JSON object as an immutable value mapped by Moshi. Each property binds to a key with
 * the same spelling, and the data class supplies equals, hashCode, copy and toString. Decoding
 * goes through the adapter generated for the class below.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property is nullable with a null default, so a missing key and an explicit JSON null both
 * decode to null. The two date fields need an OffsetDateTime adapter registered on the Moshi
 * instance, because Moshi has none built in. A non-integral number in an Int or Long field makes
 * decoding fail.
 */
@JsonClass(generateAdapter = true)
public data class Finanziamento(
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
)
