/*
 * Backs the quick-actions screen for one operation type (tipologia): it loads the type's One-Click
 * operations, its drafts at the bank and its last payments, and lets the user delete, filter and
 * repeat them. Each loader calls a use case in a viewModelScope coroutine, keeps the result in a
 * plain list field and posts it to a LiveData the screen observes. The plain copies let deletions,
 * filtering and the repeat action work on the last loaded data without reading the LiveData back.
 * Set tipologia before any loader runs. The payments loader also needs the period parameters and
 * formatter that doLoadUltimiPerTipologia sets first.
 */
package it.torralin.hb3.evmera.ui.azionirapide

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.common.utils.dates.formatDate
import payments.models.PaymentsData
import base.mobile.app.domain.models.payments.request.PaymentsDataModel
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import base.mobile.app.domain.usecases.oneclick.GetOneClickEnabledUseCase
import base.mobile.app.domain.usecases.payments.GetPaymentItemDetailsUseCase
import base.mobile.app.domain.usecases.payments.GetPaymentsParametersUseCase
import base.mobile.app.domain.usecases.payments.GetPaymentsUseCase
import base.mobile.app.domain.usecases.quickactions.DeleteBozzaAzioniRapideUseCase
import app.base.core.domain.usecase.azionirapide.DeleteOneClickAzioniRapideUseCase
import base.mobile.app.domain.usecases.quickactions.ElencoBozzeAzioniRapideUseCase
import base.mobile.app.domain.usecases.quickactions.ElencoOneClickAzioniRapideUseCase
import app.BaseAmountsViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.payments.list.PaymentItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.payments.PaymentParameter
import it.torralin.hb3.evmera.utils.PaymentsIconPerTipo
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaBozzaAzioniRapide
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import app.domain.models.DataModel
import app.payments.list.PaymentsListAdapter.PaymentAction
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.sendEvent
import java.util.Locale

/**
 * Drafts and payments are both requested five at a time. TipologiaAzioneRapida is mapped by
 * ordinal in two tables, in loadBozzeList and getPaymentTypeForTipologia, so both must follow the
 * enum's order.
 */
class AzioniRapideViewModel(
    private var getPaymentsUseCase: GetPaymentsUseCase,
    private var getPaymentsParametersUseCase: GetPaymentsParametersUseCase,
    private var getPaymentItemDetailsUseCase: GetPaymentItemDetailsUseCase,
    private var elencoBozzeAzioniRapideUseCase: ElencoBozzeAzioniRapideUseCase,
    private var deleteBozzaAzioniRapideUseCase: DeleteBozzaAzioniRapideUseCase,
    private var elencoOneClickAzioniRapideUseCase: ElencoOneClickAzioniRapideUseCase,
    private var deleteOneClickAzioniRapideUseCase: DeleteOneClickAzioniRapideUseCase,
    private var getOneClickEnabledUseCase: GetOneClickEnabledUseCase,
    private val contextActionProvider: ContextActionProvider,
    private val resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    var selectedPosition: Int = 0
    var count: Int = 0

    /**
     * Read once, when the view model is built, so a later change of the One-Click setting is not
     * seen by this instance. While it is false, doLoadBonifici skips the One-Click list.
     */
    val isOneClickEnabled: Boolean = getOneClickEnabledUseCase.isEnabled()

    private val _refreshTrigger = UiLiveData<Unit>()
    val refreshTrigger: LiveData<Unit> = _refreshTrigger

    // Data sources for lists
    var preferitiData: List<AzioneRapidaItem> = emptyList()
    /**
     * preferitiData above holds the last loaded or pruned One-Click list; each write to it in this
     * class is followed by a post here.
     */
    private val _preferitiList = UiLiveData<List<AzioneRapidaItem>>()
    val preferitiList: LiveData<List<AzioneRapidaItem>> = _preferitiList

    private val _selectedRapida = UiLiveData<Pair<Boolean, AzioneRapidaItem>>()
    val selectedRapida: LiveData<Pair<Boolean, AzioneRapidaItem>> = _selectedRapida

    /**
     * Replaced by loadBozzeList and shrunk by deleteBozza, each time reposted to _bozzeList.
     */
    var bozzeData: List<BozzaAzioniRapide> = emptyList()
    private val _bozzeList = UiLiveData<List<BozzaAzioniRapide>>()
    val bozzeList: LiveData<List<BozzaAzioniRapide>> = _bozzeList

    private val _selectedBozza = UiLiveData<Pair<Boolean, BozzaAzioniRapide>>()
    val selectedBozza: LiveData<Pair<Boolean, BozzaAzioniRapide>> = _selectedBozza

    // Parameters for payments
    var parameters: Map<String, Any>? = null
    /**
     * doLoadUltimiPerTipologia replaces this with a locale-bound formatter of the same pattern,
     * and loadUltimiList parses the period dates with whichever is current. The pattern reads
     * minutes plus an offset such as Z or +01.
     */
    private var dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmX")
    /**
     * The last page of payments, requested with limit 5; runAction and filterUltimi both read it,
     * so filtering only narrows this page.
     */
    var pagamentiData: List<PaymentsData> = emptyList()

    private val _ultimiList = UiLiveData<List<PaymentItem>>()
    val ultimiList: LiveData<List<PaymentItem>> = _ultimiList

    // Receipt data
    private val _receiptData = UiLiveData<ByteArray>()
    val receiptData: LiveData<ByteArray> = _receiptData

    /** The operation type the quick actions are of (the screen's argument). */
    var tipologia: TipologiaAzioneRapida = TipologiaAzioneRapida.BONIFICO_SEPA

    /** A deletion the bank refused (its message), and one it made. */
    private val _deleteMessage = UiLiveData<String?>()
    val deleteMessage: LiveData<String?> = _deleteMessage
    private val _successMessage = UiLiveData<String?>()
    val successMessage: LiveData<String?> = _successMessage

    /** The operation a tapped item opens (its form, filled in); null for an item without one. */
    val openOperationEvent = SingleLiveEvent<DataModel?>()

    /** The type's One-Click operations (when the user may use One-Click) and its drafts at the bank. */
    fun doLoadBonifici() {
        // Drafts load even when One-Click is off, always from offset 0. The two loads run in
        // separate coroutines and may post in either order.
        if (isOneClickEnabled) loadPreferitiList(tipologia)
        loadBozzeList(0, tipologia)
    }

    /** The type's last payments, in the bank's default period (its parameters, read in [locale]'s calendar). */
    fun doLoadUltimiPerTipologia(locale: Locale) {
        // Must come before loadUltimiList, which parses the parameter dates with this formatter.
        dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmX", locale)
        viewModelScope.launch {
            try {
                // A failure here skips the payments load entirely and goes to handleError.
                parameters = getPaymentsParametersUseCase.getParameters()
                loadUltimiList(0, tipologia)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Opens [model]'s form through the screen that runs it. */
    fun openOperation(model: DataModel) {
        try {
            contextActionProvider.launchOperation(model)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** A payment's action: "repeat" opens its operation again, filled in. */
    fun runAction(action: PaymentAction, item: PaymentItem) {
        // Any action other than repeat returns without effect.
        if (action != PaymentAction.RepeatAction) return
        // Finds the payment by the same id toListItems gives it (paymentId, else progressiveId as
        // text); with no match or no disposition, nothing is sent.
        pagamentiData.firstOrNull { (it.paymentId ?: it.progressiveId.toString()) == item.id }
            ?.detail?.disposition?.let { openOperationEvent.sendEvent(it) }
    }

    /**
     * List minus element drops only the first equal draft, and only after the bank has accepted
     * the deletion.
     */
    fun deleteBozza(item: BozzaAzioniRapide) = delete({ deleteBozzaAzioniRapideUseCase(item) }, "azionirapide.info.bozzaeliminata.label") {
        bozzeData = bozzeData - item
        _bozzeList.postValue(bozzeData)
    }

    fun deleteOneClick(item: AzioneRapidaItem) = delete(
        { deleteOneClickAzioniRapideUseCase(item.data.id ?: throw IllegalArgumentException("One-Click without id")) },
        "azionirapide.info.oneclickeliminata.label"
    ) {
        preferitiData = preferitiData - item
        _preferitiList.postValue(preferitiData)
    }

    /** Deletes at the bank ([deletion]); once done, [removed] takes the item off its list and [deletedLabel] says so. */
    private fun delete(deletion: suspend () -> Unit, deletedLabel: String, removed: () -> Unit) {
        viewModelScope.launch {
            try {
                startLoading()
                // removed runs only if deletion returns normally, so a refused deletion leaves the
                // list as it was; the success label follows the list change.
                deletion()
                removed()
                _successMessage.postValue(translate(deletedLabel).toString())
            } catch (e: Exception) {
                // Every exception maps to the same failure label here instead of going through
                // handleError.
                _deleteMessage.postValue(translate("azionirapide.info.eliminazionefallita.label").toString())
            } finally {
                // In finally, so each startLoading is paired with a stopLoading on every path.
                stopLoading()
            }
        }
    }

    fun loadBozzeList(offset: Long, tipologia: TipologiaAzioneRapida) {
        viewModelScope.launch {
            // Draft types follow the declaration order of TipologiaAzioneRapida
            val bozzaTypes: CDTipologiaBozzaAzioniRapide? = when (tipologia.ordinal) {
                // Types with no draft category give null, and the elvis returns before
                // startLoading, so their draft list keeps its previous value. Moving a
                // TipologiaAzioneRapida constant changes which category its ordinal selects.
                0, 1, 2, 8, 9, 10, 11, 12, 13, 16 -> null
                3 -> CDTipologiaBozzaAzioniRapide.bONIFICO_FISCALE
                4 -> CDTipologiaBozzaAzioniRapide.bONIFICO_ESTERO
                5 -> CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_BIANCO
                6 -> CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_PREMARCATO
                7 -> CDTipologiaBozzaAzioniRapide.fRECCIA
                14 -> CDTipologiaBozzaAzioniRapide.f24
                15 -> CDTipologiaBozzaAzioniRapide.cyteNix
                else -> throw Exception()
            } ?: return@launch
            try {
                startLoading()
                // The offset is sent only for BOLLETTINO_FRECCIA and CYTENIX; every other type is
                // fetched without an offset. At most 5 drafts are requested.
                bozzeData = elencoBozzeAzioniRapideUseCase.fetchDrafts(
                    bozzaTypes,
                    if (tipologia == TipologiaAzioneRapida.BOLLETTINO_FRECCIA || tipologia == TipologiaAzioneRapida.CYTENIX) offset else null,
                    5
                )
                // On failure neither bozzeData nor the posted list changes.
                _bozzeList.postValue(bozzeData)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                stopLoading()
            }
        }
    }

    fun loadPreferitiList(tipologia: TipologiaAzioneRapida) {
        viewModelScope.launch {
            try {
                startLoading()
                // Receives the enum itself, with no ordinal table. A failure keeps the previous
                // preferitiData and list.
                preferitiData = elencoOneClickAzioniRapideUseCase.fetchOneClick(tipologia)
                _preferitiList.postValue(preferitiData)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                stopLoading()
            }
        }
    }

    fun loadUltimiList(offset: Long, tipologia: TipologiaAzioneRapida) {
        viewModelScope.launch {
            try {
                startLoading()
                // A date value that fails to parse with dateFormat throws here, and the catch then
                // posts an empty list before reporting the error.
                val start = OffsetDateTime.parse(
                    parameters?.let { it[PaymentParameter.INITIAL_DATE_EXTINGUISH.value].toString() } ?: "",
                    dateFormat
                )
                val end = OffsetDateTime.parse(
                    parameters?.let { it[PaymentParameter.FINAL_DATE_EXTINGUISH.value].toString() } ?: "",
                    dateFormat
                )
                // typeList holds the single type mapped from tipologia. Ordinals 5 and 6 both give
                // BOLLETTINO_POSTALE, so those two types list the same payments.
                val pagamentiModel = PaymentsDataModel(
                    offset,
                    start,
                    end,
                    typeList = listOf(getPaymentTypeForTipologia(tipologia)),
                    limit = 5
                )
                pagamentiData = getPaymentsUseCase.getPayments(pagamentiModel)
                _ultimiList.postValue(pagamentiData.toListItems())
            } catch (e: Exception) {
                // The shown list is cleared on failure, while pagamentiData keeps its previous
                // value for runAction and filterUltimi.
                _ultimiList.postValue(emptyList())
                handleError(e)
            } finally {
                stopLoading()
            }
        }
    }

    fun List<PaymentsData>.toListItems(): List<PaymentItem> {
        return map {
            // signum gives 1.0 for an outflow of 12.5 and -1.0 for -12.5, and both use
            // negativeAmount. 0.0, NaN or a missing outflow use neutralAmount. The amount text
            // drops its minus, so the colour carries the sign.
            val sign = it.outflows?.let { amount -> Math.signum(amount) }
            // The type label prefers the translated menuId, then the translated paymentType key,
            // then empty text. The icon takes menuId or the code mapping, and a payment without
            // detail counts as repeatable.
            PaymentItem(
                id = it.paymentId ?: it.progressiveId.toString(),
                date = it.bookingDate?.formatDate(),
                amount = it.outflows?.formatAmount(
                    maxCurrencyLength = 16,
                    maxDigitsAboveZero = 12,
                    currentLanguage = currentLanguage(),
                    currency = it.currency,
                    removeMinus = true
                ),
                type = it.detail?.menuId?.let { menuId ->
                    translate(menuId)
                } ?: it.type?.let { type ->
                    translate("paymentType.$type.label")
                } ?: "",
                state = it.state,
                tag = it.state?.let { state ->
                    translate("elencopagamenti.elenco.stato.$state").toString()
                },
                colorState = if (sign == 1.0 || sign == -1.0) R.color.negativeAmount else R.color.neutralAmount,
                paymentIcon = it.detail?.menuId ?: PaymentsIconPerTipo.getResourceByCode(it.type),
                repeatable = it.detail?.repeatable ?: true
            )
        }
    }

    fun filterUltimi(searchedImporto: String?) {
        // Trimmed first, so "  12,5 " is searched as "12,5"; null, empty or all-space input
        // restores the whole page.
        val query = searchedImporto?.trim()
        when {
            query.isNullOrBlank() -> {
                _ultimiList.postValue(pagamentiData.toListItems())
            }
            else -> {
                // State and beneficiary must equal the query, ignoring case. The formatted booking
                // date and the type need only contain it, and the type check is case-sensitive.
                pagamentiData.filter {
                    it.state.toString().equals(query, ignoreCase = true) ||
                        it.bookingDate?.formatDate()?.contains(query) == true ||
                        it.beneficiary?.equals(query, ignoreCase = true) == true ||
                        matchesAmount(
                            it.outflows,
                            query
                        ) ||
                        it.type?.contains(query) == true
                }.also {
                    _ultimiList.postValue(it.toListItems())
                }
            }
        }
    }

    /**
     * Tries text matches first and exact value equality last; a null amount never matches.
     */
    fun matchesAmount(importo: Double?, searchedImporto: String): Boolean {
        if (importo == null) {
            return false
        }
        // Compares against Double.toString, so 12.5 becomes "12.5" and the query "2.5" matches
        // here. "12,5" fails here, is unchanged by the next replace and matches only once its
        // comma becomes a dot.
        if (importo.toString().contains(searchedImporto)) {
            return true
        }
        if (importo.toString().contains(searchedImporto.replace('.', ','))) {
            return true
        }
        if (importo.toString().contains(searchedImporto.replace(',', '.'))) {
            return true
        }
        try {
            // Covers queries that differ only in form: "12.50" is not contained in "12.5" but
            // parses to 12.5. A query that does not parse throws and is ignored.
            if (importo == searchedImporto.replace(',', '.').toDouble()) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    companion object {
        // Payment types follow the declaration order of TipologiaAzioneRapida
        private fun AzioniRapideViewModel.getPaymentTypeForTipologia(rapida: TipologiaAzioneRapida): PaymentType {
            // Ordinals above 16 throw. In loadUltimiList that exception is caught, giving an empty
            // list and handleError.
            return when (rapida.ordinal) {
                0 -> PaymentType.BONIFICO_ORDINARIO
                1 -> PaymentType.BONIFICO_DEPOSITO
                2 -> PaymentType.BONIFICO_BIR
                3 -> PaymentType.BONIFICO_FISCALE
                4 -> PaymentType.BONIFICO_ESTERO
                5, 6 -> PaymentType.BOLLETTINO_POSTALE
                7 -> PaymentType.FRECCIA
                8 -> PaymentType.CBILL
                9 -> PaymentType.BONIFICO_GIROCONTO
                10 -> PaymentType.MAV
                11 -> PaymentType.RAV
                12 -> PaymentType.RICARICHE_CELLULARE
                13 -> PaymentType.CARTA_CONTO
                14 -> PaymentType.SEMPLIFICATO
                15 -> PaymentType.CYTENIX
                16 -> PaymentType.CARTA_RICARICABILE
                else -> throw Exception()
            }
        }
    }
}
