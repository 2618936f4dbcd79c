/*
 * Loads the user's accounts from the movements repository on a coroutine and turns them into
 * carousel cards, which it publishes through accountCards. The hidden state of the amounts is kept
 * both in refreshAmountVisibility and in the visibility handler, and toggleAmountVisibility keeps
 * the two in step before it rebuilds the cards. Each rebuild uses the last loaded accounts and the
 * dark-mode flag stored by the last loadAccounts call.
 */
package it.torralin.hb3.evmera.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.correspondence.dto.AccountStatement
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.repository.MovementsRepository
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import kotlinx.coroutines.launch

/**
 * The home's accounts: the user's accounts with their balances as the bank holds them (the home
 * dealings of the movements), as carousel cards; the amounts shown or hidden.
 */
class AccountViewModel(
    private val movementsRepository: MovementsRepository,
    val cardColorHandler: CardColorHandler,
    private val accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    var accounts: List<AccountStatement> = emptyList()
        private set

    /** True while the amounts are hidden. */
    val refreshAmountVisibility = MutableLiveData(!accountAmountVisibilityHandler.isAmountVisible())

    val accountCards = MutableLiveData<List<Account>>()
    val accountCardsLive: LiveData<List<Account>> = accountCards

    /**
     * Stored as text; selectAccount(null) clears it.
     */
    private var selectedAccountId: String? = null
    private var darkModeOn = false

    fun getSelectedAccountId(): String? = selectedAccountId

    fun selectAccount(id: Long?) {
        selectedAccountId = id?.toString()
    }

    fun loadAccounts(darkModeOn: Boolean) {
        // Kept so that toggleAmountVisibility can rebuild the cards with the same theme without a
        // new load.
        this.darkModeOn = darkModeOn
        viewModelScope.launch {
            showLoading()
            try {
                accounts = movementsRepository.getCurrentUserHomeDealings()
                buildCards()
            } catch (e: Exception) {
                handleError(e)
            } finally {
                // Placed in finally so the loading indicator also ends on failure; after a
                // failure, accounts keeps its previous list.
                hideLoading()
            }
        }
    }

    fun toggleAmountVisibility() {
        // A null state counts as shown. For example, from false (shown), hidden becomes true, the
        // handler is told the amounts are not visible, and the cards are rebuilt with the amounts
        // masked.
        val hidden = !(refreshAmountVisibility.value ?: false)
        accountAmountVisibilityHandler.setAmountVisible(!hidden)
        refreshAmountVisibility.value = hidden
        buildCards()
    }

    private fun buildCards() {
        accountCards.value = accounts.toAccountCards(
            amountHidden = refreshAmountVisibility.value ?: false,
            darkModeOn = darkModeOn,
            cardColorHandler = cardColorHandler,
            availabilityTitle = translate("card_conto.title.disponibilita"),
            amountPlaceholder = translate("card_conto.placeholder.amount"),
            accountingBalanceLabel = translate("card_conto.saldo_contabile.label"),
            timeDepositLabel = translate("movimenti.lbl.saldoTimeDeposit"),
        )
    }
}
