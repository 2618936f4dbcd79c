/*
 * Holds one order record as Moshi decodes it from JSON, with each property bound to the JSON key
 * named in its @Json annotation. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves that field null instead of failing the decode. Three nested enums turn
 * the single-letter flags "S" and "N" into YES and NO.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generator builds a dedicated adapter for this class
 * instead of relying on reflection.
 */
@JsonClass(generateAdapter = true)
data class Ordini(
    @Json(name = "canaleDiVendita")
    val canaleDiVendita: String? = null,
    @Json(name = "idOrdine")
    val idOrdine: Long? = null,
    @Json(name = "datiTitolo")
    val datiTitolo: DatiTitolo? = null,
    @Json(name = "datiOrdine")
    val datiOrdine: DatiOrdine? = null,
    @Json(name = "quantita")
    val quantita: DatiQuantita? = null,
    @Json(name = "prezzoMedioEsecuzione")
    val prezzoMedioEsecuzione: Double? = null,
    @Json(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null,
    @Json(name = "speseTotali")
    val speseTotali: Double? = null,
    @Json(name = "commissioniTotali")
    val commissioniTotali: Double? = null,
    @Json(name = "causale")
    val causale: String? = null,
    @Json(name = "parametri")
    val parametri: DatiParametri? = null,
    @Json(name = "prezzoLimite")
    val prezzoLimite: Double? = null,
    @Json(name = "stopOrder")
    val stopOrder: StopOrder? = null,
    @Json(name = "condizioneStop")
    val condizioneStop: CondizioneStop? = null,
    @Json(name = "prezzoStop")
    val prezzoStop: Double? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "cambioMedioEsecuzione")
    val cambioMedioEsecuzione: Double? = null,
    @Json(name = "controvaloreTotaleDivisa")
    val controvaloreTotaleDivisa: Double? = null,
    @Json(name = "seRevocabile")
    val seRevocabile: SeRevocabile? = null,
) {

    enum class StopOrder(private val value: String) {

        @Json(name = "S")
        YES("S"),

        @Json(name = "N")
        NO("N")
    }

    /**
     * Uses the same S/N mapping as StopOrder but is a separate type, so it is used only for the
     * condizioneStop field.
     */
    enum class CondizioneStop(private val value: String) {

        @Json(name = "S")
        YES("S"),

        @Json(name = "N")
        NO("N")
    }

    /**
     * Uses the same S/N mapping for the seRevocabile field.
     */
    enum class SeRevocabile(private val value: String) {

        @Json(name = "S")
        YES("S"),

        @Json(name = "N")
        NO("N")
    }
}
