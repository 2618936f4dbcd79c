/*
 * Maps one JSON object onto seventeen nullable properties whose JSON keys equal the property
 * names: eight strings, three integers and six decimal amounts. Every property defaults to null,
 * so a partial payload still decodes. Values are kept exactly as received, with no validation or
 * conversion in this class.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The decimal amounts are Kotlin Double, so they carry binary floating-point rounding.
 */
@JsonClass(generateAdapter = true)
data class SgrIsin(
    @Json(name = "codiceSGR") val codiceSGR: String? = null,
    @Json(name = "codiceFondo") val codiceFondo: String? = null,
    @Json(name = "codiceTitolo") val codiceTitolo: String? = null,
    @Json(name = "indEmis") val indEmis: String? = null,
    @Json(name = "codiceTitoloNom") val codiceTitoloNom: String? = null,
    @Json(name = "indEmisNom") val indEmisNom: String? = null,
    @Json(name = "codiceTitoloPor") val codiceTitoloPor: String? = null,
    @Json(name = "indEmisPor") val indEmisPor: String? = null,
    @Json(name = "codDivisa") val codDivisa: Int? = null,
    @Json(name = "impMinSott") val impMinSott: Double? = null,
    @Json(name = "impMinUlt") val impMinUlt: Double? = null,
    @Json(name = "impMinSottDiv") val impMinSottDiv: Double? = null,
    @Json(name = "impMinUltDiv") val impMinUltDiv: Double? = null,
    @Json(name = "divImpMinSot") val divImpMinSot: Int? = null,
    @Json(name = "divImpMinUlt") val divImpMinUlt: Int? = null,
    @Json(name = "valoreQuota") val valoreQuota: Double? = null,
    @Json(name = "cambioValoreQuota") val cambioValoreQuota: Double? = null
)
