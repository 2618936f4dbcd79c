package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * classe POJO che implementa il modello Carte, con i dati di conto, carta e stato
 */
@JsonClass(generateAdapter = true)
data class CarteDB(
    @Json(name = "idTipoProdotto") val idTipoProdotto: String? = null,
    @Json(name = "tipoCarta") val tipoCarta: String? = null,
    @Json(name = "numeroConto") val numeroConto: String? = null,
    @Json(name = "statoConto") val statoConto: String? = null,
    @Json(name = "ragioneStatoConto") val ragioneStatoConto: String? = null,
    @Json(name = "saldo") val saldo: Double? = null,
    @Json(name = "saldoTransazioni") val saldoTransazioni: Double? = null,
    @Json(name = "saldoTransazioniConto") val saldoTransazioniConto: Double? = null,
    @Json(name = "saldoDisponibile") val saldoDisponibile: Double? = null,
    @Json(name = "pan") val pan: String? = null,
    @Json(name = "dataScadenza") val dataScadenza: String? = null,
    @Json(name = "stato") val stato: String? = null,
    @Json(name = "ragioneStato") val ragioneStato: String? = null,
    @Json(name = "relazioneCarta") val relazioneCarta: String? = null,
    @Json(name = "stampaLine1") val stampaLine1: String? = null,
    @Json(name = "stampaLine2") val stampaLine2: String? = null,
    @Json(name = "iban") val iban: String? = null,
    @Json(name = "relazioneCombo") val relazioneCombo: String? = null,
    @Json(name = "tipoCartaCams") val tipoCartaCams: String? = null,
    @Json(name = "idCompagna") val idCompagna: String? = null,
    @Json(name = "owner1") val owner1: String? = null,
    @Json(name = "owner2") val owner2: String? = null,
    @Json(name = "owner3") val owner3: String? = null,
    @Json(name = "tipoProdotto") val tipoProdotto: String? = null,
    @Json(name = "dataModificaConto") val dataModificaConto: OffsetDateTime? = null,
    @Json(name = "dataModificaStato") val dataModificaStato: OffsetDateTime? = null,
    @Json(name = "dataUltimaTransazione") val dataUltimaTransazione: OffsetDateTime? = null,
    @Json(name = "cartaRiampiazzo") val cartaRiampiazzo: String? = null
)
