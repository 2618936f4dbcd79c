/*
 * Moshi-mapped record of twelve optional fields: three OffsetDateTime values, three Double amounts
 * and six strings. Each field is null unless its JSON key supplies a value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every parameter defaults to null. A missing key and an explicit JSON null therefore both leave
 * the field null.
 */
@JsonClass(generateAdapter = true)
data class DatiRicarica(
    @Json(name = "dataContabile") val dataContabile: OffsetDateTime? = null,
    @Json(name = "dataPrenotazione") val dataPrenotazione: OffsetDateTime? = null,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    @Json(name = "descrizioneCarta") val descrizioneCarta: String? = null,
    @Json(name = "idUnivoco") val idUnivoco: String? = null,
    @Json(name = "importoCommissioni") val importoCommissioni: Double? = null,
    @Json(name = "importoOperazione") val importoOperazione: Double? = null,
    @Json(name = "importoTotale") val importoTotale: Double? = null,
    @Json(name = "numeroCarta") val numeroCarta: String? = null,
    @Json(name = "rapportoValrenex") val rapportoValrenex: String? = null,
    @Json(name = "statoOperazione") val statoOperazione: String? = null,
    @Json(name = "tipoRicarica") val tipoRicarica: String? = null,
)
