package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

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
@s(
    generateAdapter = true
)
/**
 * All defaults are null, so an absent value and an explicit null give the same object. Parameter
 * types and order must match the getDeclaredConstructor list in TitoloEvidenzaJsonAdapter, or that
 * lookup fails.
 */
data class TitoloEvidenza (
    @q(name = "descrizione") val descrizione: String? = null,
    @q(name = "controvalore") val controvalore: Double? = null,
    @q(name = "varPerc") val varPerc: Double? = null,
    @q(name = "var") val `var`: Double? = null,
    @q(name = "raggruppamento") val raggruppamento: Int? = null,
    @q(name = "codiceIsin") val codiceIsin: String? = null,
    @q(name = "mercatoEsterno") val mercatoEsterno: String? = null,
    @q(name = "rapporto") val rapporto: String? = null,
    @q(name = "titoloTrattabile") val titoloTrattabile: Boolean? = null
)
