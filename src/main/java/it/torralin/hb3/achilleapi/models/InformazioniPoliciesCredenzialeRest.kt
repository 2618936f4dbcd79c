/*
 * Holds a credential policy as twelve optional values, each mapped by @Json to the key of the same
 * name and defaulting to null, so an absent key and an explicit JSON null give the same result.
 * @JsonClass(generateAdapter = true) makes Moshi use
 * InformazioniPoliciesCredenzialeRestJsonAdapter for it instead of reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InformazioniPoliciesCredenzialeRest(
    @Json(name = "durataMinima") val durataMinima: Int? = null,
    @Json(name = "durataMassima") val durataMassima: Int? = null,
    @Json(name = "durataSuggerita") val durataSuggerita: Int? = null,
    @Json(name = "lunghezzaMinima") val lunghezzaMinima: Int? = null,
    @Json(name = "lunghezzaMassima") val lunghezzaMassima: Int? = null,
    @Json(name = "verificaDizionario") val verificaDizionario: Boolean? = null,
    @Json(name = "verificaDatiAnagrafici") val verificaDatiAnagrafici: Boolean? = null,
    @Json(name = "verificaDiversita") val verificaDiversita: Boolean? = null,
    @Json(name = "storicoCredenziale") val storicoCredenziale: Int? = null,
    @Json(name = "regoleComposizione") val regoleComposizione: String? = null,
    @Json(name = "obbligoCambio") val obbligoCambio: Boolean? = null,
    @Json(name = "maxTentativiErrati") val maxTentativiErrati: Int? = null
)
