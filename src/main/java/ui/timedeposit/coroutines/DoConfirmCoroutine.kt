/*
 * Confirms a time-deposit purchase: with loading shown, it sets the purchase function type and
 * runs the dispositive use case with the deposit id, passing failures to handleError.
 */
package ui.timedeposit.coroutines

import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

suspend fun TimeDepositNewViewModel.doConfirm() {
    try {
        showLoading(this)
        functionType = CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO
        dispositivaUseCase.execute(
            type = functionType,
            timeDeposidId = timeDeposit.id?.toString()
        )
    } catch (e: Exception) {
        handleError(e)
    } finally {
        // Runs after success or failure, so the indicator is always hidden.
        hideLoading(this)
    }
}
