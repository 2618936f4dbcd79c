package it.torralin.hb3.evmera.ui.payments

import androidx.lifecycle.LiveDataScope
import app.ui.fragment.util.UiLoadingHandler
import ca.cards.support.toAccountCards
import core.common.base.domain.usecases.payments.PaymentsDataModel
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsTypes
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* PaymentsViewModel's steps and the filter's helpers under the names the view model calls them. */

/**
 * The accounts of the payments history: the bank's parameters (accounts, types, default filter) are
 * loaded when [refresh] or not loaded yet; the default filter is set from them.
 */
suspend fun LiveDataScope<List<Account>>.loadAccounts(refresh: Boolean, viewModel: PaymentsViewModel) {
    try {
        if (refresh || viewModel.filterOptions == null) {
            val options = viewModel.getPaymentsParametersUseCase()
            viewModel.filterOptions = options
            viewModel.parameters = options.parameters
            viewModel.setFilter(viewModel.getDefaultFilter())
            viewModel.setFilterButtonState(true)
        }
        emit(viewModel.filterOptions?.reports.toAccountCards(
            !viewModel.isAmountVisible(), viewModel.initialized, viewModel.cardColorHandler,
            viewModel.translate("card_conto.title.disponibilita"), viewModel.translate("card_conto.placeholder.amount"),
            viewModel.translate("card_conto.saldo_contabile.label"), viewModel.translate("movimenti.lbl.saldoTimeDeposit")
        ))
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}

/** The sign of an amount (1.0, -1.0 or 0.0). */
val Double.sign: Double get() = Math.signum(this)

fun PaymentsFilter.copy(dealId: Long?) = PaymentsFilter(dealId, fromAmount, toAmount, states, paroleChiave, types, fromDate, toDate)

/** The filter with its bounds in order (a period or an amount range given backwards is turned round). */
fun PaymentsFilter.validate(): PaymentsFilter {
    val datesBackwards = fromDate != null && toDate != null && fromDate.isAfter(toDate)
    val amountsBackwards = fromAmount != null && toAmount != null && fromAmount > toAmount
    return PaymentsFilter(
        reportCode, if (amountsBackwards) toAmount else fromAmount, if (amountsBackwards) fromAmount else toAmount, states,
        paroleChiave, types, if (datesBackwards) toDate else fromDate, if (datesBackwards) fromDate else toDate
    )
}

/** The list's request: the filter's types, or all the bank's types when it names none. */
fun PaymentsFilter.toPaymentsDataModel(paymentsTypes: PaymentsTypes) = PaymentsDataModel(
    reportCode, fromDate, toDate, fromAmount, toAmount, types.orEmpty().ifEmpty { paymentsTypes.types.orEmpty() },
    states.orEmpty(), paroleChiave
)

fun PaymentsViewModel.showLoading(handler: UiLoadingHandler) = handler.showLoading()

fun PaymentsViewModel.hideLoading(handler: UiLoadingHandler) = handler.hideLoading()
