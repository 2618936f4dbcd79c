/*
 * Drives the screen that buys or sells one security: it loads the trading parameters and the
 * dossiers, loads the security's parameters for the chosen dossier, keeps the order being built,
 * and sends that order to be checked and then authorised. The navigation item given to
 * getFormTolInfoData must be stored first, because the order is built from it and most methods
 * read it. orderData then holds one order, which form edits, the dossier choice and the bank's
 * check change in place and publish again. A separate draft in draftData holds the additional
 * conditions until it is applied. After checkOrder succeeds, the buildRiepilogo methods turn the
 * checked order, the dossier and the security's data into labelled summary rows, and authorise
 * records the function type that buildAuthMode needs.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.accountcardcarousel.mapToUiAccountCardModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

import app.correspondence.dto.AccountStatement
import app.trading.order.OrderParameters
import app.trading.order.CDFinanceParameters
import app.trading.order.TradingOrder
import app.domain.resources.ResourceProvider
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.core.common.domain.usecases.finanza.ControlloUseCase
import app.core.common.domain.usecases.finanza.FinanzaSchedaTitoloUseCase
import app.core.common.domain.usecases.finanza.FinanzaStampaPdfKiidUseCase
import app.core.common.domain.usecases.finanza.FinanzaTitleParametersUseCase
import app.core.common.domain.usecases.finanza.GetAdvancedOrderParametersUseCase
import app.core.common.domain.usecases.finanza.GetOrdiniTitoliParametriUseCase
import app.core.common.domain.usecases.finanza.GetRubricheDossierUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.core.common.ui.util.formatPercentage
import app.core.common.ui.util.formatQuantity
import app.core.common.ui.util.isGreaterThan
import app.data.repositories.formatDate

import java.util.ArrayList
import java.util.Date

import support.ui.loading.hideLoader

/**
 * Most use cases are kept as public properties and called from coroutines on viewModelScope. The
 * translation, language, loading, error and amount-visibility collaborators go only to
 * BaseAmountsViewModel, and the methods here reach them through translate, getLanguage,
 * showLoading, hideLoading, handleError and isAmountVisible.
 */
class CompravenditaTitoliViewModel(
    val uiLoadingHandler: UiLoadingHandler,
    val controlloUseCase: ControlloUseCase,
    translateUsecase: TranslateUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val getAdvancedOrderParametersUseCase: GetAdvancedOrderParametersUseCase,
    val belvarixTitleParametersUseCase: FinanzaTitleParametersUseCase,
    val resourceProvider: ResourceProvider,
    val getRubricheDossierUseCase: GetRubricheDossierUseCase,
    val belvarixSchedaTitoloUseCase: FinanzaSchedaTitoloUseCase,
    val belvarixStampaPdfKiidUseCase: FinanzaStampaPdfKiidUseCase,
    val getOrdiniTitoliParametriUseCase: GetOrdiniTitoliParametriUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) :
    BaseAmountsViewModel(
        translateUsecase,
        uiLoadingHandler,
        uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase
    ) {

    var viewedFlag: Boolean? = false

    /**
     * Cleared whenever a form is opened and set to COMPRA_VENDITA_TITOLO only by authorise, so
     * buildAuthMode returns null until the summary has been confirmed.
     */
    var functionType: CDAutenticazioniFunctionType? = null
    /**
     * Set only by getFormTolInfoData. buildOrderFromNav, loadParameters, loadKiid,
     * loadKiidDocument and setDealId read it directly, so calling any of them before the form is
     * opened throws UninitializedPropertyAccessException. setDealId also writes the chosen dossier
     * back into this object.
     */
    lateinit var _navItem: UiTitoloNav

    /**
     * Becomes true only after the security's card has loaded without error. Both null and false
     * are shown as "no" by toPresaVisioneLabel.
     */
    var presaVisioneScheda: Boolean? = false
    /**
     * Set to true after a successful KIID download by either loadKiid or loadKiidDocument, and
     * read by buildRiepilogoPresaVisione.
     */
    var kiidPresaVisione: Boolean? = false

    var prezzoTipo: String? = TipoPrezzo.AL_MEGLIO.value

    /**
     * flag and flagEvent both return this same instance, so a value posted through either one
     * reaches observers of both.
     */
    val flagData = MutableLiveData<Boolean?>()

    /** The authorisation's outcome: true when the bank executed the order. */
    val flag: LiveData<Boolean?> get() = flagData
    val flagEvent: MutableLiveData<Boolean?> get() = flagData
    /**
     * Filled once per opened form from the order parameters use case. findRapportoByCodice
     * searches its relationships, and filterSegnoRows, isDocumentoVisible and isDocumentoEnabled
     * read its parameters.
     */
    val titoloDetailData = MutableLiveData<CDFinanceParameters?>()
    val titoloDetail: LiveData<CDFinanceParameters?> = titoloDetailData

    /**
     * The security's parameters for the dossier loaded last; calcControvalore, prezzoRiferimento,
     * the option arrays and the summary rows read them. It stays null until loadParameters
     * succeeds, and those readers then fall back to zero, null or empty arrays.
     */
    val accountData = MutableLiveData<OrderParameters?>()
    val account: LiveData<OrderParameters?> = accountData

    /**
     * The dossiers from the trading parameters, never null after loading (a missing list becomes
     * empty). accountCards maps them into cards.
     */
    val ordersData = MutableLiveData<List<AccountStatement>?>()
    val orders: LiveData<List<AccountStatement>?> = ordersData

    val titoloInfoData = MutableLiveData<UiTitoloInfo?>()
    val titoloInfo: LiveData<UiTitoloInfo?> = titoloInfoData

    val refreshData = MutableLiveData<Unit>()
    val refresh: LiveData<Unit> = refreshData

    /**
     * The single order being built. Methods take it through getCurrentOrder, change its fields in
     * place and assign it again, because only the assignment notifies observers such as
     * enabledCheck.
     */
    val orderData = MutableLiveData<TradingOrder?>()
    val order: LiveData<TradingOrder?> = orderData

    // modello della bozza mentre l'utente la sta modificando
    val draftData = MutableLiveData<TradingOrder?>()
    val draft: LiveData<TradingOrder?> = draftData

    /**
     * Read by accountCards as the amounts' visibility. Each new value re-runs the cards' mapping
     * on whatever ordersData holds at that moment.
     */
    val enabledData = MutableLiveData(isAmountVisible())

    val pdfBytesData = SingleLiveEvent<ByteArray?>()
    val pdfBytes: LiveData<ByteArray?> = pdfBytesData

    val shareEvent = SingleLiveEvent<Unit?>()
    val shareEvents: LiveData<Unit?> = shareEvent

    val enabledEvent = SingleLiveEvent<Boolean?>()
    val enabled: LiveData<Boolean?> = enabledEvent

    val navigateEvent = SingleLiveEvent<Unit?>()
    val navigate: LiveData<Unit?> = navigateEvent

    val messageEvent = SingleLiveEvent<String>()
    val message: LiveData<String> = messageEvent

    val confirmEvent = SingleLiveEvent<Boolean?>()
    val confirm: LiveData<Boolean?> = confirmEvent

    val errorEvent = SingleLiveEvent<Boolean?>()
    val error: LiveData<Boolean?> = errorEvent

    val closeEvent = SingleLiveEvent<Unit?>()
    val close: LiveData<Unit?> = closeEvent

    /**
     * Only the at-best and limited types are listed here, while buttonEnableCheck also accepts the
     * start and stop types.
     */
    val prezziTipi = arrayListOf(TipoPrezzo.AL_MEGLIO.value, TipoPrezzo.LIMITATO.value)

    // keys
    val tipoPrezzoPrefix = "trading.lbl.tipoPrezzo."
    /**
     * Summary labels are found by joining a prefix and the order's value, so a phase of "NEG" is
     * looked up as the key "trading.lbl.parametroFase.NEG".
     */
    val faseLabelPrefix = "trading.lbl.parametroFase."
    val tempoLabelPrefix = "trading.lbl.parametroTempo."
    val quantitaLabelPrefix = "trading.lbl.parametroQuantita."
    val prezzoLabelPrefix = "trading.lbl.parametroPrezzo."

    /**
     * The phase written into every order that buildOrderFromNav creates.
     */
    val negValue = "NEG"

    /**
     * Appended as the last choice of every options array (codiciSegno, durate, getTipiPrezzo,
     * getIntestatariArray). setExecution also stores it in place of an empty phase, and checkOrder
     * passes it to the order's conversion.
     */
    val emptyStringKey = "EMPTY_STRING"

    val erpValue = "ERP"

    /**
     * Compared by isVsdSelected with the draft's validity parameter.
     */
    val vsdValue = "VSD"

    /**
     * Recomputed by buttonEnableCheck each time orderData is assigned, including by the form
     * observer, the dossier choice and the bank's check. A null order gives false.
     */
    val enabledCheck: LiveData<Boolean> = order.map {
        buttonEnableCheck(it)
    }

    /**
     * Once this holds a value, getFormTolInfoData ignores further calls.
     */
    val navItemData = MutableLiveData<UiTitoloNav?>()
    val navItem: LiveData<UiTitoloNav?> = navItemData
    /**
     * navItemLive returns the same instance as navItemData and navItem, with write access.
     */
    val navItemLive: MutableLiveData<UiTitoloNav?> get() = navItemData

    val backEvent = SingleLiveEvent<Unit?>()
    val back: LiveData<Unit?> = backEvent

    // region The order's form

    /** The form as the screen edits it; set again on [formTol] after each change. */
    val formTolConverter = FormTol()
    /**
     * Setting a value here runs formObserver, which copies the form into the current order. The
     * first value must therefore come after the navigation item is stored, or building the order
     * throws.
     */
    val formTol = MutableLiveData<FormTol>()

    /** Emits once the form's data (dossiers, the security's parameters) are loaded: the screen sets its views up. */
    val tabs = MutableLiveData<Unit>()

    /** Emits when the form is left: no dossier can trade the security. */
    val previousSelectedTab = SingleLiveEvent<Unit>()

    /** The form's loading and its alerts (a refused order's message among them): the screen observes only this. */
    override val loadingState: LiveData<app.ui.fragment.util.UiState> get() = uiState

    /** The order's settings: the book's button shows when the trading parameters enable it. */
    val formConfiguration = MutableLiveData<FormConfiguration>()

    /**
     * Written as a getter because accountCards is initialised further down. A stored initializer
     * here would capture it while it is still null during construction.
     */
    val accountCardsList: LiveData<List<Account>> get() = accountCards

    /** The presumed countervalue the form first shows: the security's limit price, else its last price. */
    var presumedControvalueFormatted: String? = null
        /**
         * Written only by loadParameters; the screen can only read it.
         */
        private set

    /** Whether the dossiers' amounts show. */
    val additionalConditions = MutableLiveData(isAmountVisible())

    /** Emits once the bank has checked the order: the summary opens. */
    val updated = SingleLiveEvent<Unit>()

    /** The security's KIID, as the PDF's bytes. */
    val documentsUrl = SingleLiveEvent<ByteArray?>()

    /** The dossiers whose parameters for the security are loaded. */
    val titoli = MutableLiveData<List<TitoloDossier>>()

    /** The documents screen to open. */
    val docsDataNav = SingleLiveEvent<UiTitoloNavDocumenti>()

    /** True when the security trades on one market only: its field is not to be changed. */
    val marketData = MutableLiveData<Boolean>()

    /** Whether the order can be checked (its price type's values given). */
    val addressBookData: LiveData<Boolean> get() = enabledCheck

    val alertEvent = SingleLiveEvent<Unit>()
    val navigationEvent = SingleLiveEvent<Unit>()

    /** The security's last price, the reference of an at-best order. */
    val prezzoRiferimento: String? get() = account.value?.quotes?.lastPrice?.toString()

    /**
     * Copies the price type, the limited flag, the price and the quantity into the order. It does
     * not copy titoloId. When the form is not limited, any earlier limit price is cleared:
     * prezzoLimitato false with prezzo 10.5 leaves prezzoLimite null.
     */
    private val formObserver = androidx.lifecycle.Observer<FormTol> { form ->
        val order = getCurrentOrder()
        order.priceType = form.tipoPrezzo
        order.ordineLimitato = form.prezzoLimitato
        order.prezzoLimite = if (form.prezzoLimitato) form.prezzo else null
        order.quantitaRichiesta = form.quantita
        // The assignment makes enabledCheck re-evaluate, so the check button follows every form
        // change.
        orderData.value = order
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        formTol.observeForever(formObserver)
    }

    override fun onCleared() {
        // Removed before the base class is cleared, so no form change can still call into the
        // order after this point.
        formTol.removeObserver(formObserver)
        super.onCleared()
    }

    /** The form of the security [nav]: the dossiers that can trade, then the security's parameters for the first (or the nav's). */
    fun getFormTolInfoData(nav: UiTitoloNav) {
        // A second call while a navigation item is already stored does nothing, so the loaded form
        // and order survive the screen asking again; the new item's data is ignored.
        if (::_navItem.isInitialized && navItemData.value != null) return
        _navItem = nav
        navItemData.value = nav
        // Clears any authorisation state left over from an earlier order.
        functionType = null
        viewModelScope.launch {
            // The finally block hides the loader on every path, including the early return@launch
            // when no dossier exists.
            showLoading()
            try {
                val parametri = getOrdiniTitoliParametriUseCase.execute()
                val config = app.mapping.ViewMappers.toTradingParameters(parametri)
                titoloDetailData.value = config
                // The book is enabled only when the "book" parameter is a Boolean true; a missing
                // value or one of another type gives false.
                formConfiguration.value = FormConfiguration(FormSettings(parametri.parametri?.get("book") as? Boolean ?: false))
                ordersData.value = config.relationships.orEmpty()
                // Assigned after ordersData so that accountCards re-maps the dossiers that were
                // just loaded.
                enabledData.value = isAmountVisible()
                // The dossier given by the navigation item comes first; otherwise the id of the
                // first relationship is used, for example the first dossier in the list.
                val dossier = nav.codiceConto ?: config.relationships?.firstOrNull()?.accountProfile?.id
                // With no dossier available, the screen is told to leave, and tabs is never
                // emitted.
                if (dossier == null) {
                    previousSelectedTab.value = Unit
                    return@launch
                }
                // Writes the dossier into the form, the order and the navigation item before its
                // parameters are requested.
                updateSelectedTitolo(dossier)
                // A failure here goes to the catch block below, so tabs emits only when the
                // dossier's parameters have loaded.
                loadParameters(dossier)
                tabs.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The order is placed from the dossier [id]. */
    fun updateSelectedTitolo(id: Long?) {
        formTolConverter.titoloId = id
        // A null id is stored as -1 in the order's codiceRapporto.
        setDealId(id)
    }

    /** The security's parameters for the dossier [id] (the one before, [previous], is left). */
    fun loadTitoloInfo(previous: Long?, id: Long?) {
        // && binds tighter than ||, so the method returns when id is null, or when id equals
        // previous and that dossier's parameters are already in titoli. For example previous 5 and
        // id 5 with dossier 5 loaded does nothing, while previous 5 and id 7 loads dossier 7. The
        // order's dossier is not changed here.
        if (id == null || id == previous && titoli.value?.any { it.titolo?.id == id } == true) return
        viewModelScope.launch {
            try {
                loadParameters(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Runs inside the caller's coroutine and throws to it, so each caller decides how errors and
     * the loader are handled.
     */
    private suspend fun loadParameters(dossier: Long) {
        val nav = _navItem
        val parameters = belvarixTitleParametersUseCase.execute(dossier, nav.codiceIsin.orEmpty(), nav.codiceMercato.orEmpty())
            .toOrderParameters()
        // Both the raw parameters and their display model are published before the order is
        // touched.
        accountData.value = parameters
        titoloInfoData.value = mapToUiTitoloInfo(parameters)
        // True for zero or one market, which includes a missing list.
        marketData.value = parameters.orderMarkets.orEmpty().size <= 1
        val order = getCurrentOrder()
        order.titolo = parameters.securityId
        order.indicativoTitolo = parameters.securityIndicator
        order.tipoTitolo = parameters.securityType
        // A market already set on the order is kept, so switching dossier does not overwrite the
        // user's choice.
        if (order.mercatoOrdine.isNullOrEmpty()) order.mercatoOrdine = parameters.market
        orderData.value = order
        // The navigation item's limit price wins over the last price; if both are missing the
        // value stays null.
        presumedControvalueFormatted = (nav.prezzoLimite ?: parameters.quotes?.lastPrice)?.let { ca.cards.support.AppUiHelpers.formatAmountText(it) }
        // Any earlier entry for the same dossier is dropped before the new one is appended, so
        // titoli holds at most one entry per dossier id.
        titoli.value = titoli.value.orEmpty().filter { it.titolo?.id != dossier } +
            TitoloDossier(TitoloDossier.Ref(dossier, dossier.toString()), parameters)
    }

    /** The bank's check of the order: it is priced, kept pending and its summary opens; a refusal shows the bank's message. */
    fun checkOrder() {
        // The order is read before launching, so the request carries the order as it was at the
        // moment of the call.
        val order = getCurrentOrder()
        viewModelScope.launch {
            showLoading()
            try {
                // The bank's answer is merged into the existing order, and it is published before
                // updated fires, so the summary reads the checked order.
                orderData.value = controlloUseCase.execute(order.toOrdineTrading(emptyStringKey)).toTradingOrder(order)
                updated.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The security's KIID for [documentsUrl]. */
    fun loadKiid() {
        // Without an ISIN nothing is requested and nothing is emitted.
        val isin = _navItem.codiceIsin ?: return
        viewModelScope.launch {
            try {
                documentsUrl.value = belvarixStampaPdfKiidUseCase.execute(isin)
                kiidPresaVisione = true
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The security's card for the documents' screen ([message]); it then counts as seen ([error]). */
    fun loadSchedaTitolo() {
        // The security id comes from loadParameters, so before the parameters load the method
        // returns without a request.
        val id = getCurrentOrder().titolo ?: return
        viewModelScope.launch {
            try {
                messageEvent.value = belvarixSchedaTitoloUseCase.execute(id.toString()).scheda.orEmpty()
                // The flag is set before the event is emitted, so an observer that rebuilds the
                // summary already sees the card as viewed.
                presaVisioneScheda = true
                errorEvent.value = true
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The security's KIID for the documents' screen ([pdfBytes]); it then counts as seen ([confirm]). */
    fun loadKiidDocument() {
        val isin = _navItem.codiceIsin ?: return
        viewModelScope.launch {
            try {
                // Uses the same download as loadKiid but publishes through pdfBytes and also emits
                // confirm.
                pdfBytesData.value = belvarixStampaPdfKiidUseCase.execute(isin)
                kiidPresaVisione = true
                confirmEvent.value = true
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // region The additional conditions

    /** The draft of the conditions being edited, applied to the order by the conditions' screen. */
    val mutableDraft: MutableLiveData<TradingOrder?> get() = draftData
    /**
     * The same instance as orderData and order, exposed with write access to the conditions'
     * screen.
     */
    val mutableOrder: MutableLiveData<TradingOrder?> get() = orderData

    /** Whether the conditions' prices are consistent, so that they can be applied. */
    val applyBtnEnabled = MutableLiveData(true)

    /** The draft, or else a copy of the order, stored as the draft. */
    fun draftOrDefault(): TradingOrder = getDraftOrder().also { if (draftData.value == null) draftData.value = it }

    /** The symbol of the order's currency, after the prices. */
    val currencySymbol: String get() = java.util.Currency.getInstance(getCurrentOrder().divisa ?: "EUR").getSymbol(java.util.Locale.ITALY)

    // endregion

    /** The form's values: price type, limited or at best, price, quantity, dossier. */
    class FormTol(
        var tipoPrezzo: String = TipoPrezzo.AL_MEGLIO.value,
        var prezzoLimitato: Boolean = false,
        var prezzo: Double? = null,
        var quantita: Double? = null,
        var titoloId: Long? = null,
    )

    /**
     * Its flag comes from the "book" entry read in getFormTolInfoData.
     */
    data class FormSettings(val bookEnabled: Boolean)

    data class FormConfiguration(val settings: FormSettings)

    /** A dossier ([titolo]: its id, and the id selected, as text) with the security's parameters for it. */
    data class TitoloDossier(val titolo: Ref?, val parameters: OrderParameters) {
        // loadParameters builds it with the dossier id and the same id as text.
        data class Ref(val id: Long, val selectedId: String)
    }

    // endregion
    val daPortafoglio: LiveData<Boolean?> = navItem.map {
        // Reads navItem's current value, which is the value map was just called with.
        navItem.value?.daPortafoglio
    }

    /**
     * liveData builds a new source for each visibility value. A later change to ordersData alone
     * emits nothing until enabledData is set again.
     */
    val accountCards: LiveData<List<Account>> = enabledData.switchMap { visible ->
        liveData {
            emit(ordersData.value.orEmpty().map { mapToUiAccountCardModel(it, visible, cardColorHandler) })
        }
    }

    // calcola il controvalore dell'ordine corrente
    fun calcControvalore(): Double {
        val order = getCurrentOrder()
        // At-best orders are valued at the last price. Every other type, stop types included, uses
        // the limit price, and a missing price counts as 0.0. Example: quantity 100, last price
        // 12.5, divisor 100 gives 100 × 12.5 / 100 = 12.5.
        return if (order.priceType == TipoPrezzo.AL_MEGLIO.value) {
            // With no requested quantity the countervalue is 0.0, whatever the price.
            val quantita = order.quantitaRichiesta ?: return 0.0
            val lastPrice = account.value?.quotes?.lastPrice ?: 0.0
            val controvalore = quantita * lastPrice
            // A missing divisor counts as 1, which leaves the product unchanged.
            val divisor = accountData.value?.divisor ?: 1L
            controvalore / divisor
        } else {
            val quantita = order.quantitaRichiesta ?: return 0.0
            val prezzo = order.prezzoLimite ?: 0.0
            val controvalore = quantita * prezzo
            val divisor = accountData.value?.divisor ?: 1L
            controvalore / divisor
        }
    }

    fun buildAuthMode(authType: AuthType): AuthMode? {
        return try {
            // A missing function type returns null without reporting an error. Any type other than
            // COMPRA_VENDITA_TITOLO throws, goes to handleError, and also returns null.
            val type = functionType ?: return null
            when (type) {
                CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO -> {
                    // A missing order or order id reaches the call as the text "null", because
                    // toString on a nullable value yields it.
                    AuthMode.DispositiveAuth(
                        type,
                        orderData.value?.idOrdine.toString(),
                        authType
                    )
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (ex: Exception) {
            this.handleError(ex)
            null
        }
    }

    fun isVsdSelected(): Boolean {
        // Reads the draft, or a fresh copy of the order when no draft exists, so it reflects
        // unapplied conditions.
        return getDraftOrder().parametroTempo == vsdValue
    }

    fun getDate(): Date? {
        val config = account.value?.advancedParameters
        // Null until the security's parameters have loaded or when they carry no advanced
        // parameters.
        return config?.defaultValidityExpiryDate
    }

    /**
     * Builds the security's header from its parameters. Missing quotes leave every formatted price
     * and change null, and a missing balance is shown as "0".
     */
    fun mapToUiTitoloInfo(orderParams: OrderParameters): UiTitoloInfo {
        val descrizione = orderParams.securityDescription.orEmpty()
        val isin = orderParams.isinCode.orEmpty()

        val quote = orderParams.quotes

        val importo: CharSequence? =
            quote?.lastPrice?.let {
                // importo and valoreCarico both format the last price, each with its own size
                // arguments.
                it.formatAmount(16, 14, getLanguage(), orderParams.currency, decimals = 10)
            }

        val importoVariazione: CharSequence? = quote?.changePercent?.let {
            it.formatPercentage(12, 12, getLanguage(), showSign = true)
        }

        val valoreCarico: CharSequence? = quote?.lastPrice?.let {
            it.formatAmount(16, 10, getLanguage(), orderParams.currency, decimals = 10)
        }

        val variazione: CharSequence? = quote?.changePercent?.let {
            it.formatPercentage(10, 10, getLanguage(), true, 10, true, resourceProvider::getColor)
        }

        val coloreValoreCarico: Int? = quote?.changePercent?.let {
            // Only a negative change takes the negative colour, so -0.3 is negative and 0.0 is
            // positive.
            if (it < 0) R.color.negativeAmount else R.color.positiveAmount
        }

        val position: String = orderParams.securityBalance?.let {
            it.toInt().toString()
        } ?: "0"

        val listaMercato = orderParams.orderMarkets ?: emptyList()
        val mercatoDefault = orderParams.market.orEmpty()
        // A missing countervalue is shown as 0.0.
        val controvalore = orderParams.securityCounterValue ?: 0.0
        val divisor = orderParams.divisor
        val tipoTitolo = orderParams.securityType

        // In the order of UiTitoloInfo's constructor (a Java class: no named arguments).
        return UiTitoloInfo(
            descrizione,
            isin,
            importo,
            importoVariazione,
            valoreCarico,
            variazione,
            position,
            listaMercato,
            mercatoDefault,
            controvalore,
            coloreValoreCarico,
            divisor,
            tipoTitolo
        )
    }

    fun setDealId(dealId: Long?) {
        // Requires the navigation item. The order is built from it when none exists yet, and its
        // dossier is updated too.
        val order = getCurrentOrder()
        order.codiceRapporto = dealId ?: -1L
        orderData.value = order
        _navItem.codiceConto = dealId
    }

    fun setExecution(execution: String) {
        val order = getDraftOrder()
        // An empty phase is stored as emptyStringKey, so the order never carries "" as its phase.
        order.faseOrdine = if (execution == "") emptyStringKey else execution
        draftData.value = order
    }

    fun setDurataIndex(idx: Int) {
        val order = getDraftOrder()
        // An index outside durate, or durate itself null, clears the validity. The last index
        // selects emptyStringKey.
        order.parametroTempo = durate?.getOrNull(idx)
        draftData.value = order
    }

    fun getDraftOrder(): TradingOrder {
        // When no draft exists, the copy is not stored, so changes reach the draft only when they
        // are assigned back, as setExecution and setDurataIndex do.
        return draftData.value ?: getCurrentOrder().copy()
    }

    fun getCurrentOrder(): TradingOrder {
        // The order built from the navigation item is not stored here. Each call with orderData
        // still null builds a new order, and changes to it are lost unless assigned to orderData.
        return orderData.value ?: buildOrderFromNav()
    }

    fun buildOrderFromNav(): TradingOrder {
        val nav = _navItem
        val codiceIsin = nav.codiceIsin
        val segnoOrdine = nav.segnoOrdine.value
        val marketCode = nav.codiceMercato
        val valoreFase = negValue
        // A limit price on the navigation item makes the order limited; otherwise it is at best.
        val tipoPrezzo = if (nav.prezzoLimite == null) {
            TipoPrezzo.AL_MEGLIO
        } else {
            TipoPrezzo.LIMITATO
        }
        // TradingOrder is a Java class: its fields are set in turn.
        val tradingOrder = TradingOrder().apply {
            this.codiceIsin = codiceIsin
            faseOrdine = valoreFase
            mercatoOrdine = marketCode
            prezzoLimite = nav.prezzoLimite
            this.segnoOrdine = segnoOrdine
            priceType = tipoPrezzo.value
        }
        return tradingOrder
    }

    fun buildRiepilogoConto(): ArrayList<DetailAction>? {
        // Null until an order exists. Each row below is added only when its value exists, in this
        // order: holder, dossier, linked account alias, IBAN and current account balance.
        val activeOrder = orderData.value ?: return null
        val codiceRapporto = activeOrder.codiceRapporto
        val relationship =
            findRapportoByCodice(
                codiceRapporto
            )

        val riepilogoConto = arrayListOf<DetailAction>()

        if (relationship?.accountProfile?.intestazione != null) {
            riepilogoConto.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_intestatario)),
                    relationship?.accountProfile?.intestazione.orEmpty()
                )
            )
        }


        // The dossier row shows codiceRapporto as text, so an order whose dossier was set to null
        // shows -1.
        if (codiceRapporto != null) {
            riepilogoConto.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_dossier)),
                    codiceRapporto.toString()
                )
            )
        }


        if (account.value?.linkedAccountAlias != null) {
            riepilogoConto.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_conto_valrenex)),
                    account.value?.linkedAccountAlias.orEmpty()
                )
            )
        }


        if (account.value?.linkedAccountIban != null) {
            riepilogoConto.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_iban)),
                    account.value?.linkedAccountIban.orEmpty()
                )
            )
        }

        if (activeOrder.saldoContoCorrente != null) {
            riepilogoConto.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_saldo_conto_valrenex)),
                    (activeOrder.saldoContoCorrente ?: 0.0).formatAmount(
                        14,
                        10,
                        getLanguage(),
                        activeOrder.divisa,
                        removeMinus = false
                    )
                )
            )
        }


        return riepilogoConto
    }

    fun buildRiepilogoTitolo(): ArrayList<DetailAction>? {
        // Null until an order exists. The rows are the security's description, the ISIN, the
        // market and the type, each shown only when present.
        val activeOrder = orderData.value ?: return null
        findRapportoByCodice(activeOrder.codiceRapporto)

        val riepilogoTitolo = arrayListOf<DetailAction>()
        if (titoloInfo.value?.descTitolo != null) {
            riepilogoTitolo.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_titolo)),
                    titoloInfo.value?.descTitolo.orEmpty()
                )
            )
        }
        if (activeOrder.codiceIsin != null) {
            riepilogoTitolo.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_isin)),
                    activeOrder.codiceIsin.orEmpty()
                )
            )
        }
        if (activeOrder.mercatoOrdine != null) {
            riepilogoTitolo.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_mercato)),
                    activeOrder.mercatoOrdine.orEmpty()
                )
            )
        }

        // The security type is turned into a label key, for example a type of 3 gives
        // "ricercatitoli.lbl.descTipo.3".
        activeOrder.tipoTitolo?.toInt()?.let { codseq ->
            riepilogoTitolo.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_tipologia)),
                    translate("ricercatitoli.lbl.descTipo.$codseq")
                )
            )
        }
        return riepilogoTitolo
    }


    fun buildRiepilogoOrdine(): ArrayList<DetailAction>? {
        val activeOrder = orderData.value ?: return null

        val riepilogoOrdine = arrayListOf<DetailAction>()
        // A sign starting with "a" in either case shows the A label, and any other sign shows the
        // V label.
        if (activeOrder.segnoOrdine != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_tipologia)),
                    (activeOrder.segnoOrdine).takeIf { it?.startsWith("a", ignoreCase = true) ?: false }
                        ?.let {
                            translate(resourceProvider.getStringValue(R.string.tol_riepilogo_tipologia_A))
                        }
                        ?: translate(resourceProvider.getStringValue(R.string.tol_riepilogo_tipologia_V))
                )
            )
        }
        if (activeOrder.quantitaRichiesta != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_quantità)),
                    (activeOrder.quantitaRichiesta ?: 0.0).formatQuantity(
                        14,
                        language = getLanguage(),
                        showSign = false,
                        suffix = "",
                        minDecimals = 0,
                        maxDecimals = 0
                    )
                )
            )
        }

        // The price type row is the only one always added, translated from the tipoPrezzo prefix
        // and the order's price type.
        riepilogoOrdine.add(
            DetailAction(
                translate(resourceProvider.getStringValue(R.string.tol_riepilogo_prezzo)),
                translate("$tipoPrezzoPrefix${activeOrder.priceType}")
            )
        )
        if (activeOrder.dataOrdine != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_data_ordine)),
                    activeOrder.dataOrdine?.let { it.formatDate() }.orEmpty()
                )
            )
        }


        // Translated from the phase prefix, so the default phase gives the key
        // "trading.lbl.parametroFase.NEG".
        if (activeOrder.faseOrdine != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_esecuzione)),
                    translate("$faseLabelPrefix${activeOrder.faseOrdine}")
                )
            )

        }

        if (activeOrder.parametroQuantita != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_quantità)),
                    activeOrder.parametroQuantita.orEmpty()
                )
            )

        }

        if (activeOrder.dataFinale != null) {
            riepilogoOrdine.add(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_validità)),
                    activeOrder.dataFinale?.let { it.formatDate() }.orEmpty()
                )
            )
        }

        return riepilogoOrdine
    }

    fun buildRiepilogoPresaVisione(): ArrayList<DetailAction>? {
        // Both rows are built only once an order exists, each showing yes or no for the card and
        // for the KIID.
        if (orderData.value != null) {
            return arrayListOf(
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_presa_visione_scheda_titolo)),
                    presaVisioneScheda.toPresaVisioneLabel()
                ),
                DetailAction(
                    translate(resourceProvider.getStringValue(R.string.tol_riepilogo_presa_visione_kiid)),
                    kiidPresaVisione.toPresaVisioneLabel()
                )
            )
        }
        return null
    }

    fun Boolean?.toPresaVisioneLabel(): String {
        // Only true gives the "yes" label; null and false both give "no".
        val resId = if (this == true) {
            R.string.tol_riepilogo_presa_visione_si
        } else {
            R.string.tol_riepilogo_presa_visione_no
        }
        return translate(resourceProvider.getStringValue(resId)).toString()
    }

    /**
     * Finds the draft's price parameter among the price options, falling back to the index of the
     * default price and then to -1. Example: options [a, b, EMPTY_STRING], no draft value and
     * default b gives 1.
     */
    val indexOfPrezzo: Int
        get() {
            val order = getDraftOrder()
            val tipiPrezzo = getTipiPrezzo()
            return indexOfOrDefault(
                tipiPrezzo,
                order.parametroPrezzo,
                indexOfOrDefault(tipiPrezzo, accountData.value?.advancedParameters?.defaultPrice, -1)
            )
        }


    /**
     * Read from the bank's product governance outcome, which is present only on a checked order.
     */
    val descrizioneSegno: String?
        get() = orderData.value?.productGovernance?.outcome
    /**
     * Never empty: without loaded parameters it holds only emptyStringKey.
     */
    val codiciSegno: Array<String>
        get() = (account.value?.advancedParameters?.quantity?.toTypedArray()?.toMutableList() ?: arrayListOf())
            .apply {
                add(emptyStringKey)
            }.toTypedArray()

    /**
     * Unlike codiciSegno, this is null when no validity options are loaded, and indexOfDurata and
     * setDurataIndex then fall back.
     */
    val durate: Array<String>? get() = account.value?.advancedParameters?.validity?.toTypedArray()?.toMutableList()
        ?.apply {
            add(emptyStringKey)
        }?.toTypedArray()
    /**
     * Works like indexOfPrezzo, on the validity options and the default validity.
     */
    val indexOfDurata: Int
        get() {
            val order = getDraftOrder()
            val durate = durate
            return indexOfOrDefault(
                durate,
                order.parametroTempo,
                indexOfOrDefault(durate, accountData.value?.advancedParameters?.defaultValidity, -1)
            )
        }

    /**
     * The price options with emptyStringKey appended, or null when none are loaded.
     */
    fun getTipiPrezzo(): Array<String>? {
        val tipi = account.value?.advancedParameters?.price
        return tipi?.toTypedArray()?.toMutableList()?.apply {
            add(emptyStringKey)
        }?.toTypedArray()
    }

    /**
     * Funzione per filtrare le possibili scelte a seconda che l'utente stia effettuando
     * un ORDINE di acquisto o di vendita
     */
    fun filterSegnoRows(): ArrayList<String>? {
        // Applies only to a non-empty ArrayList; anything else gives null. The result always
        // starts with an empty choice.
        val filterd = titoloDetail.value?.parameters?.defaultPrice?.let { allValues ->
            if (allValues is ArrayList<*> && allValues.size > 0)
            {
                // Example with six values and a sale order: indices 0 to 3 are dropped, giving
                // ["", v4, v5]. Lists of any other length keep every value.
                val result = arrayListOf("")
                val filtered = allValues.filterIndexed { index, _ ->
                    if (allValues.size != 6) return@filterIndexed true // in generale vogliamo tutti i valori

                    if(index in 2..3){
                        navItem.value?.segnoOrdine == UiTitoloNavSegno.ACQUISTO
                    } else if(index in 4..5){
                        navItem.value?.segnoOrdine == UiTitoloNavSegno.VENDITA
                    } else {
                        false // se non abbiamo la condizione di appartenenza alle discriminanti agli indici fissi non ritorniamo
                    }
                }
                ArrayList(result + filtered.map { it.toString() })
            } else null
        }
        return filterd
    }

    fun findRapportoByCodice(codiceRapporto: Long?): AccountStatement? {
        // A null code finds nothing; otherwise the first relationship whose profile id matches is
        // returned.
        codiceRapporto ?: return null
        return titoloDetailData.value?.relationships?.find { rapporto -> rapporto.accountProfile?.id == codiceRapporto }
    }

    fun indexOfOrDefault(list: Array<String>?, valueToFind: String?, defaultIndex: Int): Int {
        // A null list or a value not found both return defaultIndex, so nested calls can chain
        // fallbacks.
        list ?: return defaultIndex
        return list.indexOf(valueToFind).let {
            if (it > -1) it else defaultIndex
        }
    }

    fun isDocumentoVisible(type: UiTitoloNavDocumenti): Boolean {
        val document: Boolean
        val config: Boolean
        // A document is visible only when the security's flag and the showKiidPdf flag are both
        // true. VISUALIZZA reads documentShowKiid and any other type reads showKiid.
        if (type == UiTitoloNavDocumenti.VISUALIZZA) {
            document = titoloDetail.value?.parameters.run {
                this?.documentShowKiid == true
            }
            config = account.value?.showKiidPdf ?: false
        } else {
            document = titoloDetail.value?.parameters?.showKiid ?: false
            config = account.value?.showKiidPdf ?: false
        }

        return document && config
    }

    fun isDocumentoEnabled(type: UiTitoloNavDocumenti): Boolean {
        // Missing parameters give false for either type.
        return if (type == UiTitoloNavDocumenti.VISUALIZZA) {
            titoloDetail.value?.parameters.run {
                this?.documentShowTitleCard == true
            }
        } else {
            titoloDetail.value?.parameters?.showTitleCard == true
        }
    }

    fun getIntestatariArray(): Array<String> {
        val array = arrayListOf<String>(
        ).apply {
            // The execution options, or none, always followed by emptyStringKey.
            addAll(account.value?.advancedParameters?.execution?.toTypedArray() ?: emptyArray())
            add(emptyStringKey)
        }.toTypedArray()

        return array
    }

    /** The summary's and the outcome's data are the order checked: nothing is left loading. */
    fun loadData() {
        stopLoading()
    }

    /** The summary's confirmation: the bank is asked how the order [orderData] is authorised, and the credential's dialog opens. */
    fun authorise() {
        // Does nothing until a checked order exists. The function type is set before the request
        // and stays set even if activation fails.
        val order = orderData.value ?: return
        functionType = CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO
        viewModelScope.launch {
            try {
                dispositivaUseCase.activate(CDAutenticazioniFunctionType.COMPRA_VENDITA_TITOLO, order.idOrdine?.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    override fun stopLoading() {
        // Hides the loader directly through uiLoadingHandler.
        hideLoader(uiLoadingHandler)
    }

    // abilita il pulsante solo se i valori richiesti dal tipo di prezzo sono maggiori di zero
    private fun buttonEnableCheck(order: TradingOrder?): Boolean {
        // A null order and any price type not listed below give false. Start types need only a
        // positive quantity; stop and limited types also need their prices, each compared with 0.0
        // by isGreaterThan.
        order ?: return false
        return when (order.priceType) {
            TipoPrezzo.LIMITATO.value ->
                isGreaterThan(order.prezzoLimite, 0.0) && isGreaterThan(order.quantitaRichiesta, 0.0)
            TipoPrezzo.AL_MEGLIO.value -> isGreaterThan(order.quantitaRichiesta, 0.0)
            TipoPrezzo.START_BUY.value -> isGreaterThan(order.quantitaRichiesta, 0.0)
            TipoPrezzo.START_BUY_LIMIT.value -> isGreaterThan(order.quantitaRichiesta, 0.0)
            TipoPrezzo.STOP_LESS.value ->
                isGreaterThan(order.prezzoStop, 0.0) && isGreaterThan(order.quantitaRichiesta, 0.0)
            TipoPrezzo.STOP_LESS_LIMIT.value ->
                isGreaterThan(order.prezzoStop, 0.0) && isGreaterThan(order.prezzoLimite, 0.0) &&
                    isGreaterThan(order.quantitaRichiesta, 0.0)
            else -> false
        }
    }
}
