package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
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
@s(
    generateAdapter = true
)
/**
 * Every parameter is nullable and defaults to null, so a Titolo can be built from any subset of
 * its fields, and with no arguments all fourteen are null. Positional callers depend on this
 * parameter order, so new parameters go at the end with a default.
 */
data class Titolo (
    @q(name = "titolo") val titolo: Long? = null,
    @q(name = "intestazione") val intestazione: String? = null,
    @q(name = "qtaQuote") val qtaQuote: Double? = null,
    @q(name = "przValQuota") val przValQuota: Double? = null,
    @q(name = "przMedio") val przMedio: Double? = null,
    @q(name = "percentuale") val percentuale: Double? = null,
    @q(name = "tasso") val tasso: Double? = null,
    @q(name = "divisa") val divisa: String? = null,
    @q(name = "minusPlus") val minusPlus: Double? = null,
    @q(name = "controvalore") val controvalore: Double? = null,
    @q(name = "controvaloreDivisa") val controvaloreDivisa: Double? = null,
    @q(name = "codiceIsin") val codiceIsin: String? = null,
    @q(name = "indicativoTitolo") val indicativoTitolo: Int? = null,
    @q(name = "dataPrezzo") val dataPrezzo: OffsetDateTime? = null
)
