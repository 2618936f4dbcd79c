/*
 * Simulates revoking the current deposit using its debit account and operation number, then starts
 * revocaCoroutine with the returned id in viewModelScope.
 */
package ui.timedeposit.coroutines

import androidx.lifecycle.viewModelScope
import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import kotlinx.coroutines.launch

suspend fun TimeDepositNewViewModel.simulaRevoca() {
    try {
        showLoading(this)
        val it = timeDeposit
        val id = simulaEstinzioneUseCase.repository.simulaRevoca(
            it.debitAccount,
            it.operationNumber
        )
        // Launched, not awaited, so hideLoading runs without waiting for the revocation; its
        // errors are not caught here.
        viewModelScope.launch {
            revocaCoroutine(id)
        }
    } catch (e: Exception) {
        handleError(e)
    } finally {
        hideLoading(this)
    }
}
