package it.torralin.hb3.evmera.ui.assegni

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.banking.common.domain.model.carnet.CarnetDetails
import app.banking.common.domain.model.carnet.CarnetModel
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.banking.common.domain.usecase.params.CampiF24DelegheRB2
import app.banking.common.domain.usecase.params.CampiF24SP2
import app.BaseViewModel3
import app.banking.common.ui.CardColorHandler
import app.banking.common.ui.list.items.ListItem
import app.banking.common.ui.sections.base.Status
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/**
 * Shared by the screens of one navigation graph. Each MutableLiveData field is exposed again
 * through a LiveData-typed val that is the same object, so values set through the mutable one
 * reach observers of the read-only one.
 */
class AssegniItaliaViewModel(
    val parametriUseCase: CampiF24DelegheRB2,
    val assegniItaliaUseCase: CampiF24SP2,
    currentLanguageUseCase: GetCurrentLanguageUseCase,
    val cardColorHandler: CardColorHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel3(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    currentLanguageUseCase = currentLanguageUseCase,
) {

    var amountVisible = false

    /**
     * Seeded once from isAmountVisible() at construction; afterwards it changes only when a value
     * is set on it.
     */
    val amountVisibleData = MutableLiveData(isAmountVisible())

    /**
     * Starts without a value, so observers are not called until the first set or post.
     */
    val detailsData = MutableLiveData<CarnetDetails>()

    val details = detailsData as LiveData<CarnetDetails>

    val accountsData = UiLiveData<List<Account>>()

    val accounts = accountsData as LiveData<List<Account>>

    val lastUpdateData = MutableLiveData<Long>()

    val lastUpdate = lastUpdateData as LiveData<Long>

    val loadingData = MutableLiveData<Boolean>()

    val loading = loadingData as LiveData<Boolean>

    val statusData = MutableLiveData<Status>()

    val status = statusData as LiveData<Status>

    val itemsData = MutableLiveData<List<CarnetModel>>()

    val items = itemsData as LiveData<List<CarnetModel>>

    val selectedData = MutableLiveData<CarnetModel>()

    val selected = selectedData as LiveData<CarnetModel>

    val listData = MutableLiveData<List<ListItem>>()

    val list = listData as LiveData<List<ListItem>>
}
