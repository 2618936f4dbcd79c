/*
 * Builds the budget screen's view model by passing every collaborator unchanged to
 * BaseBilancioViewModel, and adds only the default filter the budget starts from.
 */
package it.torralin.hb3.evmera.ui.bilancio

import app.bilancio.base.BaseBilancioViewModel
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import app.domain.usecases.widgets.ConfrontoEntrateUseCase
import app.domain.usecases.widgets.GetBilancioUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.usecase.movimenti.IconsMovementUseCase
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import java.time.LocalDate
import java.time.ZoneId

/** The budget's screen: incomes and outcomes by category of the filter's period and accounts (see [BaseBilancioViewModel]). */
class BilancioViewModel(
    getBilancioCCUseCase: GetBilancioUseCase,
    dordedexPerServizioUseCase: RapportiProfiloUseCase,
    getCategoryIconsWithMovementUseCase: IconsMovementUseCase,
    getconfrontoEntrateUsciteUseCase: ConfrontoEntrateUseCase,
    resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseBilancioViewModel(
    getBilancioCCUseCase,
    dordedexPerServizioUseCase,
    getCategoryIconsWithMovementUseCase,
    getconfrontoEntrateUsciteUseCase,
    resourceProvider,
    getCurrentLanguageUseCase,
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler
) {
    /**
     * FILTER_DEFAULT is a getter, so each read calls LocalDate.now() again and builds a new
     * filter; a screen that stays open past midnight gets the next day's bounds on its next read.
     */
    companion object {
        /** All the current accounts, from the first day of the month two months ago to today. */
        val FILTER_DEFAULT: BilancioFilter get() = LocalDate.now().let { today ->
            val zone = ZoneId.systemDefault()
            // If today is 17 May, minusMonths(2) gives 17 March and withDayOfMonth(1) gives 1
            // March, taken at 00:00 in the device's zone. The end is today's midnight, not the
            // current instant. From 31 May, minusMonths clamps to 31 March, and the result is
            // still 1 March.
            BilancioFilter(
                null,
                today.minusMonths(2).withDayOfMonth(1).atStartOfDay(zone).toOffsetDateTime(),
                today.atStartOfDay(zone).toOffsetDateTime()
            )
        }
    }
}
