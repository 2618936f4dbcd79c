package app.banking.core.domain.models.cards

import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountProfile
import java.time.OffsetDateTime

/** A prepaid card of the user (the backend's SaldoCarta): its account, balance and card data. */
data class CardBalance(
    val rapporto: AccountProfile? = null,
    val saldo: AccountBalance? = null,
    val pan: String? = null,
    val numeroCartaDebito: String? = null,
    val dataAttivazione: OffsetDateTime? = null,
    val dataEstinzione: OffsetDateTime? = null,
    val idDispReale: Int? = null,
    val codiceProdotto: String? = null,
    val releaseProdotto: Int? = null,
    val dataScadenza: OffsetDateTime? = null,
    val tipologiaCarta: String? = null,
    val panInternazionale: String? = null,
)
