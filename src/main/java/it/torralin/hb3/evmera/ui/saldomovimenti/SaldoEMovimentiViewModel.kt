package it.torralin.hb3.evmera.ui.saldomovimenti

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.correspondence.dto.AccountStatement
import app.credit.model.MovementFilter
import app.credit.model.MovementsList
import app.data.repositories.DateUtils
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.extensions.signedAmount
import app.repository.MovementsRepository
import app.saldo.movimenti.MovementsFilterList
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import ca.cards.support.toAccountCards
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiState
import app.usecase.movement.GetMovementBalanceUseCase
import app.usecase.statement.AccountStatementPrintUseCase
import app.common.core.domain.usecase.transactions.TransactionsUseCase
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiSubCategory
import it.torralin.hb3.domain.models.widgets.CDMovimento
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.UiMovementGroup
import it.torralin.hb3.evmera.views.lastmovement.DealMovement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Shared by the screens of saldo_e_movimenti_navigation: the user's accounts (the carousel), the
 * movements of the account in view with the filter applied (dates, amounts, groups, sign, text,
 * tags), the movement picked for its detail and the statement export (PDF, XLS).
 */
class SaldoEMovimentiViewModel(
    private val movementsRepository: MovementsRepository,
    private val accountStatementPrintUseCase: AccountStatementPrintUseCase,
    private val getMovementBalanceUseCase: GetMovementBalanceUseCase,
    private val cardColorHandler: CardColorHandler,
    private val transactionsUseCase: TransactionsUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    /** The accounts of the carousel, as the bank lists them with their balances. */
    var accounts: List<AccountStatement> = emptyList()
        private set

    /** The carousel's cards (built from [accounts]) and the card in view. */
    val offersLive = MutableLiveData<List<Any>>()
    val accountLive = MutableLiveData<Any?>()

    var isDarkTheme: Boolean = false
    var isDeposito: Boolean = false

    /** The account whose movements are shown. */
    var accountId: Long? = null
        private set

    /** The last answer of the bank for [accountId] with the filter applied. */
    var movementsList: MovementsList? = null
        private set

    private val movements = MutableLiveData<List<DealMovement>>()
    fun movementsLive(): LiveData<List<DealMovement>> = movements

    val placeholderLive = MutableLiveData<Boolean>()

    /** The period of the movements screens, as the bank sets it (default filter). */
    private var defaultStartDate: Date? = null
    private var defaultEndDate: Date? = null

    /** The filter being edited on the filter screen, and the one the list shows. */
    @JvmField val currentFilter = MutableLiveData<MovementFilter>()
    @JvmField var appliedFilter: MovementFilter? = null
    val filterLive = MutableLiveData<MovementsFilterList>()
    val defaultFilterLive = MutableLiveData(true)
    @JvmField val filterAppliedEvent = SingleLiveEvent<Unit>()
    @JvmField val filterSummary = MutableLiveData<String>()

    val selectedMovement = MutableLiveData<UiMovement?>()
    val currencyCode = MutableLiveData<String>()
    val selectedCategory = MutableLiveData<String?>()
    val categories = MutableLiveData<List<UiCategory>>()
    val tags = MutableLiveData<List<String>>()

    fun uiStateLive(): LiveData<UiState> = uiState

    /** The accounts and the period, then the movements of the first account (or the one in view). */
    fun initLoad() {
        viewModelScope.launch {
            showLoading()
            try {
                val parameters = movementsRepository.getMovementParameters()
                accounts = parameters.accounts.orEmpty()
                defaultStartDate = parameters.startDate
                defaultEndDate = parameters.endDate
                if (appliedFilter == null) appliedFilter = createDefaultFilter()
                offersLive.value = accounts.toAccountCards(
                    amountHidden = false,
                    darkModeOn = isDarkTheme,
                    cardColorHandler = cardColorHandler,
                    availabilityTitle = translate("card_conto.title.balance"),
                    amountPlaceholder = translate("card_conto.placeholder.amount"),
                    accountingBalanceLabel = translate("card_conto.saldo_contabile.label")
                )
                val id = accountId ?: accounts.firstOrNull()?.accountProfile?.id
                if (id != null) loadMovements(id)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The carousel moved from [previousId] to [dealId]: the movements of [dealId], once. */
    fun loadMovementsForDeal(previousId: Long?, dealId: Long?) {
        if (dealId == null || (dealId == previousId && dealId == accountId && movementsList != null)) return
        viewModelScope.launch { loadMovements(dealId) }
    }

    /** The movements of [id] with the filter applied. */
    suspend fun loadMovements(id: Long) {
        accountId = id
        val filter = appliedFilter ?: createDefaultFilter()
        try {
            val list = movementsRepository.getMovementsFiltered(
                codiceRapporto = id,
                dataIniziale = filter.startDate,
                dataFinale = filter.endDate,
                importoA = filter.maximalAmount,
                importoDa = filter.minimalAmount,
                gruppi = filter.groups,
                segno = filter.sign,
                ordinamento = null,
                keyword = filter.description,
                tags = filter.tags
            )
            if (accountId != id) return
            movementsList = list
            val currency = accounts.firstOrNull { it.accountProfile?.id == id }?.accountProfile?.divisa ?: "EUR"
            currencyCode.value = currency
            movements.value = list.movements.orEmpty().map { it.toDealMovement(currency) }
        } catch (e: Exception) {
            if (accountId != id) return
            movementsList = null
            movements.value = emptyList()
            handleError(e)
        }
        filterLive.value = filter
        defaultFilterLive.value = isDefaultFilter()
        updatePlaceholderListVisibility()
    }

    private fun CDMovimento.toDealMovement(currency: String) = DealMovement(
        id = nativeId,
        date = dataContabile?.let { DateUtils.formatDate(it) },
        amount = AmountFormatter.format(signedAmount, language = currentLanguage(), currency = divisa ?: currency),
        movName = descrizione,
        createdAt = descrizioneAggiuntiva ?: "",
        transactionType = if (segno == "D") DealMovement.TransactionType.OUTGOING else DealMovement.TransactionType.INCOME,
        detailLabel = translate("saldoemovimenti.cta.dettagli").toString()
    )

    /** The placeholder shows when the account has no movement in the filter. */
    fun updatePlaceholderListVisibility() {
        placeholderLive.value = movements.value.isNullOrEmpty()
    }

    /** The bank's period, every amount, group, sign, text and tag. */
    fun createDefaultFilter(): MovementFilter =
        MovementFilter(null, null, null, defaultStartDate, defaultEndDate, null, null, null)

    fun isDefaultFilter(): Boolean = appliedFilter.let { it == null || it == createDefaultFilter() }

    private fun editedFilter(): MovementFilter = currentFilter.value ?: (appliedFilter ?: createDefaultFilter()).let {
        MovementFilter(it.groups, it.minimalAmount, it.maximalAmount, it.startDate, it.endDate, it.sign, it.description, it.tags)
    }

    fun setDateFrom(date: String) {
        currentFilter.value = editedFilter().apply { startDate = DateUtils.parseDate(date) }
    }

    fun setDateTo(date: String) {
        currentFilter.value = editedFilter().apply { endDate = DateUtils.parseDate(date) }
    }

    fun setAmounts(minimal: Double?, maximal: Double?) {
        currentFilter.value = editedFilter().apply { minimalAmount = minimal; maximalAmount = maximal }
    }

    /** The bank's groups of causes (types of movement), those of the filter edited checked. */
    val movementGroups = MutableLiveData<List<UiMovementGroup>>()

    fun loadGroups() {
        viewModelScope.launch {
            try {
                val selected = editedFilter().groups?.split(',').orEmpty()
                movementGroups.value = movementsRepository.getGroups().mapNotNull { it.groupCode }.map {
                    UiMovementGroup(it, it in selected, translate("saldoemovimenti.gruppo.$it").toString())
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The types of movement of the filter edited (none: every type). */
    fun setGroups(codes: List<String>) {
        currentFilter.value = editedFilter().apply { groups = codes.takeIf { it.isNotEmpty() }?.joinToString(",") }
    }

    fun setDescription(text: String?) {
        currentFilter.value = editedFilter().apply { description = text?.takeIf { it.isNotBlank() } }
    }

    /** "dd/MM/yyyy - dd/MM/yyyy" of the filter applied. */
    fun buildFilterSummary(): String {
        val filter = appliedFilter ?: return ""
        return listOfNotNull(filter.startDate, filter.endDate).joinToString(" - ") { DateUtils.formatDate(it) }
    }

    /** The statement of [id] with the filter applied, as [format] (PDF, XLS), handed to [onResult]. */
    fun exportMovements(id: Long, onResult: (List<Byte>?, String) -> Unit, format: String) {
        val accountId = if (id == -1L) accountId ?: return else id
        viewModelScope.launch {
            showLoading()
            try {
                val statement = accountStatementPrintUseCase.buildStatement(accountId, format, currentLanguage(), appliedFilter)
                onResult(statement.pdf, format)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The bank's detail of the movement picked: its category and tags. */
    fun movementDetailUpdate(movement: CDMovimento) {
        val nativeId = selectedMovement.value?.nativeId ?: return
        viewModelScope.launch {
            try {
                val detail = getMovementBalanceUseCase(nativeId) ?: return@launch
                selectedCategory.value = detail.idCategoriaPfm ?: movement.idCategoriaPfm
                tags.value = detail.tags.orEmpty()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun initTags(initial: List<String>, isFilter: Boolean) {
        if (!isFilter) tags.value = initial
    }

    /**
     * The tag screen: the user's tags (the bank's and those added here), those holding the text
     * searched, the tags of the list's filter, whether they load; [tagEvents] once the tags are kept.
     */
    val availableTags = MutableLiveData<List<String>>()
    val tagResults = MutableLiveData<List<String>>()
    val selectedFilterTags = MutableLiveData<List<String>>()
    val tagsLoading = MutableStateFlow(false)
    val tagEvents = SingleLiveEvent<Unit>()
    private var pickedTags: List<String>? = null

    fun loadTags() {
        pickedTags = null
        viewModelScope.launch {
            tagsLoading.value = true
            try {
                val list = transactionsUseCase.getTags()
                availableTags.value = list
                tagResults.value = list
            } catch (e: Exception) {
                handleError(e)
            } finally {
                tagsLoading.value = false
            }
        }
    }

    fun searchTags(text: String) {
        tagResults.value = availableTags.value.orEmpty().filter { it.contains(text, true) }
    }

    /** The tags picked: of the list's filter, or for the movement (a new one joins the user's tags). */
    fun updateSelectedTags(selected: List<String>, isFilter: Boolean) {
        pickedTags = selected
        if (isFilter) selectedFilterTags.value = selected
        else availableTags.value = (availableTags.value.orEmpty() + selected).distinct()
    }

    /** The tags picked filter the list (from Applica), or become the movement's tags at the bank. */
    fun confirmTags(isFilter: Boolean) {
        if (isFilter) {
            val picked = pickedTags ?: selectedFilterTags.value.orEmpty()
            currentFilter.value = editedFilter().apply { tags = picked.takeIf { it.isNotEmpty() } }
            tagEvents.value = Unit
            return
        }
        val movement = selectedMovement.value ?: return
        val picked = pickedTags ?: movement.tags.orEmpty()
        viewModelScope.launch {
            showLoading()
            try {
                transactionsUseCase(TransactionUpdate(nativeId = movement.nativeId, setTags = true, tags = picked))
                selectedMovement.value = movement.copy(tags = picked)
                movementDetailUpdate(CDMovimento())
                tagEvents.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The categories shown by the category screen after a search, the category picked, the category kept (the screen closes). */
    val filteredCategories = MutableLiveData<List<UiCategory>>()
    val selectionEvents = MutableLiveData<UiCategory?>()
    val uiEvents = SingleLiveEvent<Unit>()

    @JvmName("uiStateOf")
    fun getUiState(): LiveData<UiState> = uiState

    /** The bank's categories and sub-categories (movements' parameters), the movement's own one checked. */
    fun loadCategories() {
        viewModelScope.launch {
            try {
                val current = selectedCategory.value ?: selectedMovement.value?.categoryId
                val list = movementsRepository.getMovementParameters().tagsAndCategories?.categories.orEmpty().map { c ->
                    UiCategory(c.label, c.cssId, c.value, c.type, c.subcategories?.map { UiSubCategory(it.label, it.cssId, it.value, it.value == current) })
                }
                categories.value = list
                list.firstOrNull { c -> c.subcategories.orEmpty().any { it.isSelected } }?.let { selectCategory(it) }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun selectCategory(category: UiCategory) {
        selectionEvents.value = category
    }

    /** The categories whose name or a sub-category's name holds [text]. */
    fun searchCategories(text: String) {
        filteredCategories.value = categories.value.orEmpty().filter { c ->
            c.label.orEmpty().contains(text, true) || c.subcategories.orEmpty().any { it.label.orEmpty().contains(text, true) }
        }
    }

    /** The sub-category checked becomes the movement's category at the bank; its detail is read again. */
    fun confirmCategory() {
        val nativeId = selectedMovement.value?.nativeId ?: return
        val sub = categories.value.orEmpty().flatMap { it.subcategories.orEmpty() }.firstOrNull { it.isSelected } ?: return
        viewModelScope.launch {
            showLoading()
            try {
                transactionsUseCase(TransactionUpdate(nativeId = nativeId, category = sub.value?.toInt()))
                movementDetailUpdate(CDMovimento(idCategoriaPfm = sub.value))
                uiEvents.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
