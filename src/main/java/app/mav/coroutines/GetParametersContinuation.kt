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
                // Null parameters pass null accounts through to toAccountCards.
                val accounts = AppUiHelpers.toAccountCards(
                    accounts = mavParametri?.accounts,
                    selectedAccountId = selectedAccountId(),
                    loading = refreshAmountVisibility.value ?: false,
                    compact = false,
                    cardColorHandler = cardColorHandler,
                    disponibilitaLabel = translate("card_conto.title.disponibilita"),
                    importoPlaceholder = translate("card_conto.placeholder.amount"),
                    saldoContabileLabel = translate("card_conto.saldo_contabile.label"),
                    saldoTimeDepositLabel = translate("movimenti.lbl.saldoTimeDeposit"),
                )

                // Both fields are set only after conversion succeeds; if anything above throws,
                // mavDetails and accountsTrigger keep their earlier values.
                mavDetails = mavParametri
                accountsTrigger.value = accounts
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
