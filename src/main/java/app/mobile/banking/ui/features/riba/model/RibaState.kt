package app.mobile.banking.ui.features.riba.model

import app.mobile.banking.domain.models.riba.Riba
import app.payments.riba.ControlloRequest2

/**
 * The RiBa screen's state: the account ([dealId], as [clientId] for the notices' list), the selected
 * notices and, once the bank has checked them, its amounts and the debit account.
 */
data class RibaState(
    val dealId: Long = -1,
    val clientId: String? = null,
    val selectedRibas: Set<Riba>? = null,
    val contoValrenex: Long? = null,
    val importoComplessivo: Double? = null,
    val commissioni: Double? = null,
    val importoTotale: Double? = null,
) {
    /** The number of notices selected (once checked, those the bank checked). */
    val pagamentiSelezionati: Int get() = selectedRibas?.size ?: 0

    val selectedItems get() = selectedRibas

    val selectedAvvisi get() = selectedRibas

    /** The checked payment's receipt is asked by its number of notices. */
    val ribaId get() = pagamentiSelezionati

    /** The check's request: the debit account and the selected notices. */
    fun toCDModel() = ControlloRequest2(dealId, selectedRibas?.let { HashSet(it) }, null)
}
