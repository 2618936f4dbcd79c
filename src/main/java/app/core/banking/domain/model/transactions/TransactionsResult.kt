package app.core.banking.domain.model.transactions

import java.util.Date

/** The movements of a card account in a period and the currency of its balance. */
data class TransactionsResult(
    val balance: Balance? = null,
    val movements: List<Movement> = emptyList(),
) {
    data class Balance(val currency: String? = null)

    data class Movement(
        val id: String? = null,
        val data: Date? = null,
        val importo: Double? = null,
        val descrizione: String? = null,
        val dettagli: List<String>? = null,
        val causale: String? = null,
    )
}
