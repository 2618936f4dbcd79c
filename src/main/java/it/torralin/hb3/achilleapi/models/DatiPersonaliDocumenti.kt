/*
 * Holds four required nested parts of personal data, namely general data, kyc, crsFatca and
 * parametri, each mapped to the JSON name of the same spelling.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DatiPersonaliDocumenti(
    @Json(name = "datiGenerali")
    val datiGenerali: DatiGeneraliDatiPersonali,
    @Json(name = "kyc")
    val kyc: Kyc,
    @Json(name = "crsFatca")
    val crsFatca: CrsFatca,
    @Json(name = "parametri")
    val parametri: ParametriDatiPersonali
)
