/*
 * Defines a data class of sixteen optional values, each tied by @Json to a JSON key, several
 * spelled differently from the property (Rapporto, Quantita, DataPrezzo, DietimoPercentuale).
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter pairs this class with SaldiDossierRestJsonAdapter; because every parameter is
 * nullable and defaults to null, a JSON object lacking any key still builds, with null there.
 */
@JsonClass(generateAdapter = true)
data class SaldiDossierRest(
    @param:Json(name = "titolo") val titolo: Long? = null,
    @param:Json(name = "indicativoTitolo") val indicativoTitolo: Int? = null,
    @param:Json(name = "descrizioneTitolo") val descrizioneTitolo: String? = null,
    @param:Json(name = "isin") val isin: String? = null,
    @param:Json(name = "Rapporto") val rapporto: String? = null,
    @param:Json(name = "divisaEmissione") val divisaEmissione: String? = null,
    @param:Json(name = "divisaTrattazione") val divisaTrattazione: String? = null,
    @param:Json(name = "Quantita") val quantita: Double? = null,
    @param:Json(name = "prezzoMedioCarico") val prezzoMedioCarico: Double? = null,
    @param:Json(name = "prezzo") val prezzo: Double? = null,
    @param:Json(name = "DataPrezzo") val dataPrezzo: OffsetDateTime? = null,
    @param:Json(name = "differenzialePrezzoEuro") val differenzialePrezzoEuro: Double? = null,
    @param:Json(name = "andamento") val andamento: String? = null,
    @param:Json(name = "DietimoPercentuale") val dietimoPercentuale: Double? = null,
    @param:Json(name = "minusPlus") val minusPlus: Double? = null,
    @param:Json(name = "controvaloreEuro") val controvaloreEuro: Double? = null
)
