/*
 * Drives a payments list screen. It loads the account carousel through a trigger, fetches the
 * chosen deal's payments with the current filter, maps the raw rows into list items, and exposes
 * exports and payment actions as one-shot events. The raw rows in data, the filter, dealId,
 * parameters and filterOptions are shared by fetching, exporting, printing and disposition lookup.
 * parameters and filterOptions are read whenever a default filter or the type list is built, so
 * they only affect builds made after they are set. busyState is set true before a request, and
 * each return of fetchData sets it back to false.
 */
package it.torralin.hb3.evmera.ui.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import payments.models.PaymentsData
import payments.models.PaymentsParameters
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.common.base.domain.usecases.payments.GetPaymentItemDetailsUseCase
import core.common.base.domain.usecases.payments.GetPaymentsParametersUseCase
import core.common.base.domain.usecases.payments.GetPaymentsUseCase
import core.common.base.domain.usecases.payments.GetStoricoBonificiParametersUseCase
import core.common.base.domain.usecases.payments.PrintPaymentDetailUseCase
import app.BaseAmountsViewModel
import core.common.base.presentation.CardColorHandler
import core.common.base.presentation.context.ContextActionProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.payments.list.PaymentItem
import core.common.base.util.date.toDate
import core.common.base.util.extensions.toDisplayDate
import app.data.utils.toOffsetDateTime
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsTypes
import it.torralin.hb3.evmera.utils.PaymentsIconPerTipo
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.payments.request.PaymentType
import kotlin.reflect.KFunction
import kotlinx.coroutines.launch

class PaymentsViewModel(
    val cardColorHandler: CardColorHandler,
    val getPaymentsParametersUseCase: GetPaymentsParametersUseCase,
    private val getStoricoBonificiParametersUseCase: GetStoricoBonificiParametersUseCase,
    private val getPaymentsUseCase: GetPaymentsUseCase,
    private val getPaymentItemDetailsUseCase: GetPaymentItemDetailsUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val contextActionProvider: ContextActionProvider,
    private val resourceProvider: ResourceProvider,
    private val stampaTipizzataDettaglioPagamentoUseCase: PrintPaymentDetailUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseAmountsViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase
) {

    /**
     * Account carousel management
     */
    var isInitialized = false
    /**
     * Each value put here, including the one from init, reruns the account load, with the value as
     * the refresh flag.
     */
    private val loadingTrigger = EventLiveData<Boolean>()
    /**
     * switchMap drops the previous liveData source when a new trigger arrives, so only the latest
     * load feeds accounts.
     */
    val accounts: LiveData<List<Account>> = loadingTrigger.switchMap { refresh ->
        liveData {
            loadAccounts(refresh, this@PaymentsViewModel)
        }
    }

    /**
     * Movements management
     */
    /** True while the list loads (the sheet shows its loader). */
    val busyState = MutableLiveData(true)
    /**
     * Both of these are read-only views of the same busyState, so a single setValue updates both.
     */
    val busyStateLive: LiveData<Boolean> = busyState
    val loadingStateLive: LiveData<Boolean> = busyState

    /**
     * Filled only by exportList, and only when the print response carries a pdf.
     */
    private val printDataSource = EventLiveData<ByteArray>()
    val printData: LiveData<ByteArray> = printDataSource

    private val printResult = EventLiveData<ByteArray>()

    /**
     * Raw data that came from server
     */
    private var data: List<PaymentsData>? = null

    /**
     * payments exposes this same object, so setting it here is what the list sees.
     */
    var itemsState = MutableLiveData<List<PaymentItem>>()

    /**
     * Model for filtering computation and filter UI.
     * **DISCLAIMER**: never deal with null filter model. it's ensured to be correct.
     */
    var filter: PaymentsFilter = buildDefaultFilter()

    /**
     * Kept equal to filter.dealId by updateDealId.
     */
    var dealId: Long? = null
    /**
     * Keyed by PaymentParameter values; buildDefaultFilter reads the dates and default types from
     * it.
     */
    var parameters: Map<String, *>? = null
    /**
     * Supplies the types list to buildPaymentsTypes; while it is null, an empty list is used.
     */
    var filterOptions: PaymentsParameters? = null

    /**
     * Richiedi dettagli pagamenti?
     */
    var withDetails: Boolean = false

    fun buildPaymentsTypes(): PaymentsTypes =
        PaymentsTypes(types = filterOptions?.types ?: emptyList())

    /**
     * The filter property is initialised before dealId and parameters are assigned, so the first
     * filter has no deal, no dates and no types. Later calls pick up whatever those fields hold at
     * that time.
     */
    private fun buildDefaultFilter(): PaymentsFilter {
        val dealId = this.dealId
        val fromDate = parameters?.let { it[PaymentParameter.INITIAL_DATE.value].toString() }?.let {
            it.toDate().toOffsetDateTime()
        }
        val toDate = parameters?.let { it[PaymentParameter.FINAL_DATE.value].toString() }?.let {
            it.toDate().toOffsetDateTime()
        }
        // If the value is not a List, types falls back to empty. mapNotNull drops any entry for
        // which fromValue gives null.
        val types = (parameters?.get(PaymentParameter.DEFAULT_TYPES.value) as? List<String>)?.mapNotNull {
            PaymentType.fromValue(it)
        } ?: emptyList()

        return PaymentsFilter(dealId = dealId, types = types, fromDate = fromDate, toDate = toDate)
    }

    /**
     * copy keeps the user's dates and types and only swaps the deal.
     */
    fun updateDealId(dealId: Long?) {
        this.dealId = dealId
        filter = filter.copy(dealId = dealId)
    }

    /**
     * Initialize data on view creation
     */
    fun fetchData(dealId: Long?, refreshAccountId: Long?) {
        viewModelScope.launch {
            // Reuses loaded rows. For example, with data present, fetchData(5, 5) only clears the
            // loader, while fetchData(5, null) reloads. A failed request leaves data null, so the
            // next call always refetches.
            if (data != null && refreshAccountId == dealId) {
                busyState.setValue(false)
                return@launch
            }

            // Done before the request, so filter.validate() below already carries the new deal.
            updateDealId(dealId)

            // Set, not posted: a bank that answers before a posted true ran would leave the loader on.
            busyState.setValue(true)

            // Built before the null-deal check, but only used by the request below.
            val paymentsTypes = buildPaymentsTypes()

            // With no deal selected no request is made and the item list keeps its previous value; the
            // loader is cleared.
            if (dealId == null) {
                busyState.setValue(false)
                return@launch
            }

            // On failure data becomes null. The mapping below then publishes an empty list,
            // replacing any earlier items.
            data = try {
                getPaymentsUseCase.invoke(filter.validate().toPaymentsDataModel(paymentsTypes))
            } catch (e: Exception) {
                handleError(e)
                // Show error
                null
            }

            val movements = data
            itemsState.setValue(movements?.map { movement ->
                val amountColor = movement.outflows?.let {
                    when (it.sign) {
                        1.0 -> R.color.negativeAmount
                        -1.0 -> R.color.negativeAmount
                        else -> R.color.neutralAmount
                    }
                } ?: R.color.neutralAmount

                // Rows without a paymentId fall back to progressiveId as text. dispositionOf
                // matches items with this same rule.
                val id = movement.paymentId ?: movement.progressiveId.toString()
                // icon prefers the detail's menuId over the per-type icon, and canRepeatPayment
                // defaults to true when there is no detail.
                PaymentItem(
                    id = id,
                    title = movement.bookingDate?.toDisplayDate(),
                    subtitle = movement.outflows?.let {
                        // The amount is formatted with its sign and currency in the current
                        // language.
                        it.formatAmount(
                            16,
                            10,
                            currentLanguage(),
                            movement.currency,
                            showSign = true,
                            includeCurrency = true
                        )
                    },
                    accessoryLabel = movement.type?.let { translate("paymentType.$it.label") },
                    state = movement.state,
                    accessoryValue = movement.state?.let { translate("elencopagamenti.elenco.stato.$it").toString() },
                    icon = movement.detail?.menuId ?: PaymentsIconPerTipo.getIconByType(movement.type),
                    amountColor = amountColor,
                    canRepeatPayment = movement.detail?.repeatable ?: true
                )
            } ?: emptyList())
            // Cleared after the items are set, on both the success and the failed-request paths.
            busyState.setValue(false)
        }
    }

    // The members the screen and its glue call.
    init {
        // Starts the first account load, with refresh set to true.
        loadingTrigger.value = true
    }

    /** The dark theme, for the account cards. */
    @set:JvmName("setDarkTheme")
    var initialized = false

    /**
     * A field rather than a getter, so Java glue reads it directly.
     */
    @JvmField
    val payments: LiveData<List<PaymentItem>> = itemsState

    /** Whether the filter is the default one (the filter button's look). */
    val buttonState = MutableLiveData<Boolean>()

    /** A format of the list's export asked for. */
    val printMovementData = EventLiveData<String>()

    /** A payment's action, as the context action its feature's start screen takes. */
    val paymentActionEvent = EventLiveData<Pair<PaymentItem, it.torralin.hb3.evmera.di.CDContextActionType>>()

    /**
     * Java callers see this as applyFilter. It only stores the filter and does not reload. A
     * following fetchData with equal dealId and refreshAccountId still keeps the old rows.
     */
    @JvmName("applyFilter")
    fun setFilter(filter: PaymentsFilter) {
        this.filter = filter
    }

    /**
     * Rebuilt on each call, so it reflects the current parameters and dealId.
     */
    fun getDefaultFilter(): PaymentsFilter = buildDefaultFilter()

    /**
     * Stored only; nothing here compares the filter with the default.
     */
    fun setFilterButtonState(isDefault: Boolean) {
        buttonState.value = isDefault
    }

    /** The list as shown, exported in [type] (PDF, XLS): its bytes come as printData. */
    fun exportList(type: String) {
        // Uses the current filter and types, like the list request. A null response or missing pdf
        // emits nothing, and errors go to handleError without an event.
        viewModelScope.launch {
            try {
                stampaTipizzataDettaglioPagamentoUseCase(type, filter.validate().toPaymentsDataModel(buildPaymentsTypes()))
                    ?.pdf?.let { printDataSource.value = it.toByteArray() }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Turns the list's action into the context action type and emits it with the item, for the
     * screen to start that feature.
     */
    fun handlePaymentAction(item: PaymentItem, action: app.payments.list.PaymentAction) {
        paymentActionEvent.value = item to contextActionProvider.actionTypeOf(action)
    }

    /** The disposition of the listed payment [item] (its form's model), when the bank gave one. */
    fun dispositionOf(item: PaymentItem): app.domain.models.DataModel? =
        data?.firstOrNull { (it.paymentId ?: it.progressiveId.toString()) == item.id }?.detail?.disposition

    /**
     * The result goes to callback as (content, format), not to printData. type defaults to "PDF".
     */
    fun printMovement(callback: KFunction<Unit>, type: String?) {
        viewModelScope.launch {
            try {
                // The loader is shown for the whole print and hidden in finally, so it is cleared
                // whether the print succeeds or fails.
                showLoading(this@PaymentsViewModel)
                val paymentsTypes = buildPaymentsTypes()
                // Same request body as exportList: the validated current filter plus the types
                // from filterOptions.
                val printResponse = stampaTipizzataDettaglioPagamentoUseCase(type ?: "PDF", filter.validate().toPaymentsDataModel(paymentsTypes))
                // The callback is a function reference receiving the printed content and its format
                (callback as (Any?, String) -> Unit)(printResponse?.pdf, type ?: "PDF")
            } catch (e: Exception) {
                // After an error, the callback still runs, with null content and "PDF", whatever
                // type was asked for.
                handleError(e)
                (callback as (Any?, String) -> Unit)(null, "PDF")
            } finally {
                hideLoading(this@PaymentsViewModel)
            }
        }
    }
}
