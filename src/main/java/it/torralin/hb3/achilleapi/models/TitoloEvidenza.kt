package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Informazioni relative al titolo rilevante per il cliente
 *
 * @property descrizione    Descrizione del titolo
 * @property controvalore    Valore del titolo
 * @property varPerc    Variazione del titolo in percentuale
 * @property var    Variazione del titolo
 * @property raggruppamento    Tipologia di plusvalore/minusvalore
 * @property codiceIsin    Codice ISIN dello strumento finanziario
 * @property mercatoEsterno    Eventuale sede di quotazione estera
 * @property rapporto    Numero di rapporto
 */
@JsonClass(
    generateAdapter = true
)
/**
 * All defaults are null, so an absent value and an explicit null give the same object. Parameter
 * types and order must match the getDeclaredConstructor list in TitoloEvidenzaJsonAdapter, or that
 * lookup fails.
 */
data class TitoloEvidenza (
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "controvalore") val controvalore: Double? = null,
    @Json(name = "varPerc") val varPerc: Double? = null,
    @Json(name = "var") val `var`: Double? = null,
    @Json(name = "raggruppamento") val raggruppamento: Int? = null,
    @Json(name = "codiceIsin") val codiceIsin: String? = null,
    @Json(name = "mercatoEsterno") val mercatoEsterno: String? = null,
    @Json(name = "rapporto") val rapporto: String? = null,
    @Json(name = "titoloTrattabile") val titoloTrattabile: Boolean? = null
)
