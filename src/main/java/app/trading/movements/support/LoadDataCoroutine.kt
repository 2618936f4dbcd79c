/*
 * Loads an account's operations, optionally for one asset, through the view model's use case API,
 * hands them to the model and passes any exception to its error handler, with loading shown around
 * the call.
 */
package app.trading.movements.support

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.trading.movements.MovementListParameters
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListFragmentViewModel
import java.time.OffsetDateTime

class LoadDataCoroutine(val model: TradingMovementsListFragmentViewModel,
                        val parameters: MovementListParameters) {
    suspend fun load() {
        try {
            AppUiHelpers.showLoading(model, model)
            // The call gets the current time and a fixed instant as its two dates, and a null
            // assetTitle sends 0 as both the title indicator and the title id.
            val data = model.getElencoOperazioniUseCase.api.getElencoOperazioni(
                parameters.accountNumber, OffsetDateTime.now(),
                OffsetDateTime.parse("2000-01-01T00:00:00+01:00"),
                parameters.assetTitle?.titleIndicator ?: 0, parameters.assetTitle?.titleId ?: 0
            )
            model.setOperations(data)
        } catch (ex: Exception) {
            model.handleError(ex)
        } finally {
            // This runs on success and on failure alike, so the loading state is hidden after
            // every attempt.
            AppUiHelpers.hideLoading(model, model)
        }
    }
}
