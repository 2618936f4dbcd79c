package app.bank.transfer.params

import org.app.core.domain.data.transfer.Indirizzo

/** The payer of a recurring transfer: the debit account and its holder. */
data class OrdinanteView(
    val debitAccount: Long? = null,
    val iban: String? = null,
    val ndg: Long? = null,
    val registryName: String? = null,
    val recurringTransferAddress: Indirizzo? = null,
    val bicCode: String? = null,
    val cardType: String? = null,
)
