/*
 * Reloads mortgage details, re-fetching by holderName and loanIndex on refresh or calling
 * loadDetails otherwise; exceptions go to onError.
 */
package app.mortgage.ui

import it.torralin.hb3.evmera.ui.mortgage.MortgageViewModel

class UpdateDataSourceJob(
    private val viewModel: MortgageViewModel,
    private val isRefresh: Boolean
) {
    suspend fun run() {
        // Checked before the try, so null skips both paths without any error.
        val holderName = viewModel.holderName ?: return
        try {
            if (isRefresh) {
                viewModel.refreshDetails(holderName.toLong(), viewModel.loanIndex)
            } else {
                viewModel.loadDetails()
            }
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }
}
