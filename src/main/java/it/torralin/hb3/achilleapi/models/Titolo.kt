package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Dati accessori del titolo
 *
 * @property titolo    Numero del conto titolo
 * @property intestazione    Intestazione del conto titolo
 * @property qtaQuote    Quantit&#224; di quote presenti sul rapporto (facoltativo)
 * @property przValQuota    Prezzo o valore unitario della quota
 * @property przMedio    Prezzo medio di carico del titolo
 * @property percentuale    Percentuale di quota sul totale del titolo
 * @property tasso    Tasso di interessi del titolo
 * @property divisa    Codice relativo alla divisa della quota
 * @property minusPlus    Valore positivo o negativo relativo al plusMinus del titolo
 * @property controvalore    Controvalore della quota nella propria valuta
 * @property controvaloreDivisa    Controvalore della quota nella valuta originale
 * @property codiceIsin    Codice ISIN dello strumento finanziario
 * @property indicativoTitolo    Indicativo del titolo
 * @property dataPrezzo    Data di riferimento dei prezzi
 */
@JsonClass(
    generateAdapter = true
)
/**
 * Every parameter is nullable and defaults to null, so a Titolo can be built from any subset of
 * its fields, and with no arguments all fourteen are null. Positional callers depend on this
 * parameter order, so new parameters go at the end with a default.
 */
data class Titolo (
    @Json(name = "titolo") val titolo: Long? = null,
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "qtaQuote") val qtaQuote: Double? = null,
    @Json(name = "przValQuota") val przValQuota: Double? = null,
    @Json(name = "przMedio") val przMedio: Double? = null,
    @Json(name = "percentuale") val percentuale: Double? = null,
    @Json(name = "tasso") val tasso: Double? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "minusPlus") val minusPlus: Double? = null,
    @Json(name = "controvalore") val controvalore: Double? = null,
    @Json(name = "controvaloreDivisa") val controvaloreDivisa: Double? = null,
    @Json(name = "codiceIsin") val codiceIsin: String? = null,
    @Json(name = "indicativoTitolo") val indicativoTitolo: Int? = null,
    @Json(name = "dataPrezzo") val dataPrezzo: OffsetDateTime? = null
)
