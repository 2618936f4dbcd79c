/*
 * Loads the deposit parameters, turns their relationships into account cards with translated
 * labels, and publishes both. Like loadListini, it increments pendingRequests and then, after a
 * 300 ms delay in finally, calls onPendingRequestDone.
 */
package ui.timedeposit.coroutines

import ca.cards.support.showLoading
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import kotlinx.coroutines.delay

suspend fun TimeDepositNewViewModel.loadParametri() {
    try {
        pendingRequests++
        showLoading(this)
        val ret = parametriUseCase.repository.getParametri()
        val parameters = ret
        val relationships = parameters.infoRelationships
        // Multiple selection follows refreshAmountVisibility and is false while it has no value.
        val accounts = relationships.toAccountCards(
            preferredIban = currentReference(),
            canSelectMultipleAialias = refreshAmountVisibility.value ?: false,
            isInitialized = initialized,
            alreadyAssigned = cardColorHandler,
            availabilityTitle = translate("card_conto.title.disponibilita"),
            amountPlaceholder = translate("card_conto.placeholder.amount"),
            saldoContabileLabel = translate("card_conto.saldo_contabile.label"),
            timeDepositLabel = translate("movimenti.lbl.saldoTimeDeposit")
        )
        // Both values are set only after the conversion succeeds, so a failure publishes neither.
        detailMutable.value = parameters
        accountsMutable.value = accounts
    } catch (e: Exception) {
        handleError(e)
    } finally {
        delay(300)
        onPendingRequestDone()
    }
}
