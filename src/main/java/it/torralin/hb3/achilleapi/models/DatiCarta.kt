/*
 * Card data model read from and written to JSON by Moshi under the property names. All twelve
 * properties are optional and default to null, so any key missing from the payload leaves its
 * property null. The two dates are OffsetDateTime, so the Moshi instance needs an adapter for that
 * type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With this annotation, Moshi uses the generated DatiCartaJsonAdapter instead of reflection to
 * serialize this class.
 */
@JsonClass(generateAdapter = true)
data class DatiCarta (
    @Json(name = "rapporto")
    val rapporto: Rapporto? = null,

    @Json(name = "numeroCarta")
    val numeroCarta: String? = null,

    @Json(name = "tipoDisp")
    val tipoDisp: String? = null,

    @Json(name = "idDispReale")
    val idDispReale: String? = null,

    @Json(name = "codiceProdotto")
    val codiceProdotto: String? = null,

    @Json(name = "releaseProdotto")
    val releaseProdotto: String? = null,

    @Json(name = "intestazioneCarta")
    val intestazioneCarta: String? = null,

    @Json(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,

    @Json(name = "dataRichiesta")
    val dataRichiesta: OffsetDateTime? = null,

    @Json(name = "descrizioneProdotto")
    val descrizioneProdotto: String? = null,

    @Json(name = "statoCarta")
    val statoCarta: String? = null,

    @Json(name = "descrizioneStato")
    val descrizioneStato: String? = null

)
