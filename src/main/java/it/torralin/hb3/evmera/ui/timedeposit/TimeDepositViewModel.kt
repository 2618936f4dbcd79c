/*
 * Loads the parameters, the accounts the user may use and their time deposits, then publishes the
 * accounts that hold at least one deposit, the deposit list and a found flag through LiveData.
 * reload runs its steps in order inside viewModelScope: parameters first, then accounts from
 * loadSupportedAccounts, then the deposit list requested for those account numbers and,
 * optionally, only for state "IN_CORSO". Each reload ends in checkSelected, which looks for
 * selectedId among the items of reference and sets found and hasSelected. The next reload reads
 * hasSelected to decide whether found is first reset to null.
 */
package it.torralin.hb3.evmera.ui.timedeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import core.mobile.shared.domain.models.timedeposit.TimeDepositDetailItem
import core.mobile.shared.domain.models.timedeposit.TimeDepositReference
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.mobile.shared.domain.usecases.timedeposit.DettaglioUseCase
import core.mobile.shared.domain.usecases.timedeposit.ListaTimeDepositUseCase
import core.mobile.shared.domain.usecases.timedeposit.ParametriUseCase
import core.mobile.shared.domain.usecases.timedeposit.PianoCedoleUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import kotlinx.coroutines.launch

class TimeDepositViewModel(
    private val parametriUseCase: ParametriUseCase,
    private val listaTimeDepositUseCase: ListaTimeDepositUseCase,
    private val dettaglioUseCase: DettaglioUseCase,
    private val pianoCedoleUseCase: PianoCedoleUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val cardColorHandler: CardColorHandler,
    val contextActionProvider: ContextActionProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) :
    BaseViewModel(
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler,
        accountAmountVisibilityHandler,
        getCurrentLanguageUseCase
    ) {

    /**
     * Source of the items that checkSelected searches; while it is null, or has no items,
     * checkSelected always reports false.
     */
    var reference: TimeDepositReference? = null
    var currentAccount: Account? = null
    val isEnabled = MutableLiveData(isPrivatorEnabled())
    /**
     * Starts at -1L and is compared with each item's detail?.id, so an item with no detail (id
     * null) can only match if this is set to null.
     */
    var selectedId: Long? = -1L
    /**
     * Overwritten by every reload before the coroutine starts; true sends stato "IN_CORSO" with
     * the list request, false sends a null stato.
     */
    private var showOnlyActive = false
    private val _accounts = EventLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = _accounts
    private val _account = MutableLiveData<Account?>()
    val account: LiveData<Account?> = _account
    private val _timeDeposits = EventLiveData<List<CDTimeDeposit>>()
    val timeDeposits: LiveData<List<CDTimeDeposit>> = _timeDeposits
    private val _total = MutableLiveData<Double?>()
    val total: LiveData<Double?> = _total
    private val _details = EventLiveData<List<TimeDepositDetailItem>?>()
    val details: LiveData<List<TimeDepositDetailItem>?> = _details
    private val _timeDeposit = EventLiveData<CDTimeDeposit?>()
    val timeDeposit: LiveData<CDTimeDeposit?> = _timeDeposit
    /**
     * Null means "not known yet" (reset at the start of reload when nothing is selected);
     * otherwise it holds the latest true or false result.
     */
    private val _found = EventLiveData<Boolean?>()
    val found: LiveData<Boolean?> = _found

    /**
     * While true, reload skips parameters, accounts and list loading and only runs checkSelected.
     */
    private var pending = false
    /**
     * Set only by checkSelected; when true, reload keeps the previous found value instead of
     * clearing it to null.
     */
    private var hasSelected = false

    /**
     * Accounts are kept only when some deposit has the same account number; for example, accounts
     * A and B with deposits only on A publish just [A].
     */
    fun reload(mostraSoloAttivi: Boolean) {
        this.showOnlyActive = mostraSoloAttivi
        viewModelScope.launch {
            // With a selection held, found is not cleared, so observers do not see null between
            // two positive results.
            if (!hasSelected) _found.setValue(null)
            if (!pending) {

                // Carico i parametri
                parametriUseCase(Unit)

                // Carico i cc
                val supportedAccounts = loadSupportedAccounts(pianoCedoleUseCase)

                // Carico i time deposit
                val timeDeposits =
                    listaTimeDepositUseCase(ListaTimeDepositUseCase.Request(accounts = supportedAccounts.map { it.numero }.toSet(), stato = if (showOnlyActive) "IN_CORSO" else null))

                // Filtro i cc che hanno time deposit
                val accountHasTimeDeposit =
                    supportedAccounts.filter { timeDeposits.any { t -> t.accountNumber == it.numero } }.toList()

                // Setto i conti
                _accounts.setValue(accountHasTimeDeposit)

                // Setto i time deposit
                _found.setValue(timeDeposits.any())
                // found was just set from the list; checkSelected below overwrites it, so
                // observers can get the list result first and then the selection result.
                _timeDeposits.setValue(timeDeposits)
            }

            // Runs even when loading was skipped because of pending, so the selection check always
            // follows a reload.
            checkSelected()
        }
    }

    /**
     * Searches for the first item whose detail id equals selectedId; the match itself is
     * discarded, and only whether one exists is stored in found and hasSelected.
     */
    fun checkSelected() {
        // Example: with selectedId -1L and items with ids 10 and 11, no item matches, so found
        // becomes false and hasSelected false.
        val f = reference?.items?.firstOrNull { it.detail?.id == selectedId }
        if (f != null) {
            _found.setValue(true)
            hasSelected = true
            return
        }
        _found.setValue(false)
        hasSelected = false
    }
}
