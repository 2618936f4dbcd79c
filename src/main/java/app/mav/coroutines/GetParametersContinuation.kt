/*
 * Fetches the MAV parameters, turns their accounts into account cards for accountsTrigger and
 * stores the parameters in mavDetails.
 */
package app.mav.coroutines

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel

class GetParametersContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                val mavParametri = mavParametriUseCase.execute()
                // A null refreshAmountVisibility counts as false. If either call throws, neither
                // mavDetails nor accountsTrigger changes, because both are assigned afterwards.
                val accounts = AppUiHelpers.toAccountCards(
                    viewModel, mavParametri?.accounts, selectedAccountId(), refreshAmountVisibility.value ?: false, cardColorHandler
                )

                mavDetails = mavParametri
                accountsTrigger.value = accounts
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
