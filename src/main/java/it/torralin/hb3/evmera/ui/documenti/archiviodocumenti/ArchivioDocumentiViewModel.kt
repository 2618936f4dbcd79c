/*
 * Backs the document archive screen: it loads the bank's document parameters and the user's
 * account profiles, then fetches documents for the applied filter and groups them into month
 * sections. There are two filters: `filter` drives the list, and `_filterEdit` (also exposed as
 * `filterEdit`, `filterSource`, `currentSource` and `period`) holds the copy being edited on the
 * filter screen. `loadData` must complete before any method that reads `_profili`, because that
 * property is `lateinit` and otherwise throws. Results reach the UI through LiveData signals,
 * while `sections` is read directly once `documentsLoaded` fires.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ui.fragment.util.UiState
import app.ui.BaseViewModel
import app.correspondence.dto.AccountProfile
import app.data.repositories.DateUtils
import app.documents.dto.ArchiveDocumentFilter
import app.documents.dto.Communication
import app.documents.dto.DocumentParameters
import app.documents.usecase.GetAnteprimaDocumentoUseCase
import app.documents.usecase.GetDocumentiParametersUseCase
import app.documents.usecase.GetDocumentiUseCase
import app.profilo.model.CDProfilo
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.language.TranslateUseCase
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.documents.archive.MonthSection
import ui.documents.archive.MonthSectionComparator
import ui.documents.archive.CommunicationComparator

class ArchivioDocumentiViewModel(
    private val getDocumentiUseCase: GetDocumentiUseCase,
    private val getAnteprimaDocumentoUseCase: GetAnteprimaDocumentoUseCase,
    private val getDocumentiParametersUseCase: GetDocumentiParametersUseCase,
    private val profiliUseCase: ProfileUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    private val _documentsLoaded = MutableLiveData<Unit>()
    val documentsLoaded = _documentsLoaded as LiveData<Unit>

    private val _anteprima = MutableLiveData<ByteArray>()
    val anteprima = _anteprima as LiveData<ByteArray>

    private val _categorie = MutableLiveData<ArrayList<String>>()
    val categorie = _categorie as LiveData<ArrayList<String>>

    private val _loadingStarted = MutableLiveData<Unit>()

    val loadingStarted = _loadingStarted as LiveData<Unit>

    /**
     * Replaced as a whole by each load; on a failed load in `getArchivioDocumenti` it becomes
     * empty.
     */
    var sections = listOf<MonthSection>()
        private set

    /**
     * Set only by `loadData`; `filteredProfiles`, `servizioIds` and the selection lookups all read
     * it.
     */
    private lateinit var _profili: CDProfilo

    /**
     * Public field for Java callers; it is the filter actually used to fetch documents, unlike the
     * edited copy in `_filterEdit`.
     */
    @JvmField var filter = defaultFilter()

    private val _filterEdit = MutableLiveData<ArchiveDocumentFilter>()
    val filterEdit = _filterEdit as LiveData<ArchiveDocumentFilter>

    private val _filtersChanged = MutableLiveData<Boolean>()
    val filtersChanged = _filtersChanged as LiveData<Boolean>

    /**
     * Stays null until `loadData` succeeds; `filteredProfiles` then hides no accounts.
     */
    private var documentParameters: DocumentParameters? = null

    private var lastSelectedReportCode: Long? = null

    val tabComunicazioni = "COMUNICAZIONI"
    private val tabContabili = "CONTABILI"
    private val tabBdc = "BDC"

    /**
     * Returns -1 when no report code is being edited or the code is not among the filtered
     * profiles.
     */
    fun findSelectedIndex(): Int = filteredProfiles()
        .indexOfFirst { it.id == _filterEdit.getValue()?.reportCode }

    /**
     * Maps the edited report code to its profile's servizio, then to that servizio's position in
     * `servizioIds`. A code not found in `dordedex` yields `indexOf(null)`, which is -1.
     */
    fun findSelectedServizioIndex(): Int {
        if (_filterEdit.getValue()?.reportCode == null) return -1
        return servizioIds()
            .indexOf(
                _profili.dordedex
                    .find { it.id == _filterEdit.getValue()?.reportCode }
                    ?.let { it.servizio ?: -1 }
            )
    }

    private val _loading = MutableLiveData(true)

    val loading: LiveData<Boolean> = _loading

    /**
     * With no account selected, the first servizio is used. For example, servizio values 3, null,
     * 1, 3 give ids [-1, 1, 3], so index 0 shows only the profiles without a servizio. Accounts
     * listed in `excludedCardAccountReports` are always dropped.
     */
    fun filteredProfiles(): List<AccountProfile> {
        var selectedIndex = findSelectedServizioIndex()
        if (selectedIndex == -1 && _profili.dordedex.isNotEmpty())
            selectedIndex = 0
        val selectedServizio =
            if (selectedIndex == -1)
                null
            else
                servizioIds()[selectedIndex]
        val hiddenReportCodes = documentParameters?.excludedCardAccountReports?.map { it.accountProfile?.id } ?: emptyList()
        return _profili.dordedex.filter {
            (it.servizio ?: -1) == selectedServizio && !hiddenReportCodes.contains(it.id)
        }
    }

    /**
     * Falls back from the formatted report code to the alias, then the heading, then an empty
     * string, so the labels stay aligned one-to-one with `filteredProfiles`.
     */
    fun profileLabels(): List<String> = filteredProfiles().map {
        it.codiceRapportoFormattatoPerTipo
            ?: it.alias
            ?: it.intestazione
            ?: ""
    }

    fun categoryLabels() = servizioIds().map {
        translate("documenti.form.categoria.values.$it").toString()
    }

    /**
     * Profiles with no servizio count as -1; the distinct ascending order is the index space
     * shared by both selection lookups and `categoryLabels`.
     */
    private fun servizioIds(): List<Int> =
        _profili.dordedex
            .map { it.servizio ?: -1 }
            .distinct()
            .sortedBy { it }

    /**
     * True only when the edited range runs from the start of the day `months` months ago to the
     * start of today. For example, months = 3 matches exactly the range `defaultFilter` builds.
     */
    fun isDefaultPeriod(months: Int): Boolean {
        val filter = _filterEdit.getValue() ?: defaultFilter()
        val dalInios = DateUtils.startOfDay(DateUtils.addMonths(Date(), -months))
        val alAndios = DateUtils.startOfDay(Date())
        return filter.initialDate.time == dalInios.time &&
            filter.finalDate.time == alAndios.time
    }

    /**
     * `postValue` delivers the new filter later on the main thread, so reading `_filterEdit` right
     * after this call can still return the old filter. A null value clears the account but keeps
     * `lastSelectedReportCode`.
     */
    fun setReportCode(value: Long?) {
        val filter = this._filterEdit.getValue()?.copy() ?: defaultFilter()
        filter.reportCode = value
        if (value != null) {
            lastSelectedReportCode = value
        }
        this._filterEdit.postValue(filter)
    }

    fun setServizio(value: Int?) {
        // Picks the first profile whose servizio matches, so choosing a category also selects its
        // first account; -1 matches profiles without a servizio, and null clears the account.
        setReportCode(value?.let { servizio -> _profili.dordedex.find { (it.servizio ?: -1) == servizio }?.id })
    }

    fun setInitialDate(value: Date) {
        val filter = this._filterEdit.getValue()?.copy() ?: defaultFilter()
        filter.initialDate = value
        // Set at once: the period's buttons set the end right after the start, from this value.
        this._filterEdit.value = filter
    }

    fun setFinalDate(value: Date) {
        val filter = this._filterEdit.getValue()?.copy() ?: defaultFilter()
        filter.finalDate = value
        this._filterEdit.value = filter
    }

    /**
     * The positional arguments are: no typology, the last three months up to the start of today,
     * the unread-only flag off, and no account.
     */
    private fun defaultFilter() = ArchiveDocumentFilter(
        "",
        DateUtils.startOfDay(DateUtils.addMonths(Date(), -3)),
        DateUtils.startOfDay(Date()),
        false,
        null
    )

    /**
     * Unlike `loadDocuments`, this ignores `onlyUnRead` and leaves the `isDefault*` flags
     * untouched.
     */
    fun getArchivioDocumenti() {
        viewModelScope.launch {
            try {
                _loading.setValue(true)
                _loadingStarted.setValue(Unit)
                val documenti = getDocumentiUseCase.getDocumenti(filter)
                    .map {
                        it.copy(
                            categoryCodeTranslated = translate(
                                "documenti.form.categoria.values." + it.categoryCode?.toInt()
                            ).toString()
                        )
                    }

                sections = groupByMonth(documenti)
                _documentsLoaded.setValue(Unit)
            } catch (e: Exception) {
                // `documentsLoaded` fires even on failure, so the list redraws empty before the
                // error is shown.
                sections = emptyList()
                _documentsLoaded.setValue(Unit)
                handleError(e)
            } finally {
                // Runs after both success and failure, so the loading state is always cleared.
                _loading.setValue(false)
            }
        }
    }

    private val _documentTypeCodes = MutableLiveData<List<String>>()

    /** The document types of the type picker: "" (all) and those the bank's parameters name. */
    val documentTypeCodes: LiveData<List<String>> = _documentTypeCodes

    /** The documents shown, month by month, newest first. */
    val documents: List<Communication> get() = sections.flatMap { it.items }

    private val _isDefaultTipologia = MutableLiveData(true)
    val isDefaultTipologia: LiveData<Boolean> = _isDefaultTipologia
    private val _isDefaultRapporto = MutableLiveData(true)
    val isDefaultRapporto: LiveData<Boolean> = _isDefaultRapporto
    private val _isDefaultRange = MutableLiveData(true)
    val isDefaultRange: LiveData<Boolean> = _isDefaultRange
    private val _isDefaultFilter = MutableLiveData(true)
    val isDefaultFilter: LiveData<Boolean> = _isDefaultFilter

    /** The archive's errors, for the error dialog. */
    val errorEvent: LiveData<UiState> get() = uiState

    /** The bank's parameters, then the documents of [filter]: true once shown, false when the archive can't be read. */
    fun loadData(): LiveData<Boolean> = liveData {
        try {
            // Order matters: parameters first (for the hidden accounts and types), then profiles,
            // then the type list, and only then the documents. Any failure emits false.
            val parameters = getDocumentiParametersUseCase()
            documentParameters = parameters
            _profili = profiliUseCase()
            _documentTypeCodes.value = listOf("") + parameters.communicationsExtractionTypes.orEmpty()
            loadDocuments()
            emit(true)
        } catch (e: Exception) {
            handleError(e)
            emit(false)
        }
    }

    /** The documents of the type [code] ("" for all), in the period and account of the filter. */
    suspend fun selectDocumentType(code: String) {
        filter = filter.copy().also { it.typology = code }
        loadDocuments()
    }

    private suspend fun loadDocuments() {
        // With `onlyUnRead` set, documents whose `read` is null are kept, just like unread ones.
        sections = groupByMonth(getDocumentiUseCase.getDocumenti(filter).filter { !filter.onlyUnRead || it.read != true }.map {
            it.copy(categoryCodeTranslated = translate("documenti.form.categoria.values." + it.categoryCode?.toInt()).toString())
        })
        val default = defaultFilter()
        _isDefaultTipologia.value = filter.typology.isNullOrEmpty()
        _isDefaultRapporto.value = filter.reportCode == null
        // Compares against a newly built default, so the range counts as default only on the same
        // day it was set.
        _isDefaultRange.value = filter.fromDate == default.fromDate && filter.toDate == default.toDate
        // The whole filter is default only when type, account and range all are.
        _isDefaultFilter.value = _isDefaultTipologia.value == true && _isDefaultRapporto.value == true && _isDefaultRange.value == true
    }

    //region The filter screen: the filter edited ([filterEdit]) until applied.
    @JvmField val filterSource: MutableLiveData<ArchiveDocumentFilter> = _filterEdit
    @JvmField val currentSource: LiveData<ArchiveDocumentFilter> = _filterEdit
    val period: LiveData<ArchiveDocumentFilter> = _filterEdit
    @JvmField val resetEnabled = MutableLiveData<Boolean>()

    /** The account last chosen on the filter screen, kept while the "all" tab is on. */
    @JvmField var selectedId: Long? = null

    private val _filterApplied = MutableLiveData<Unit?>()

    /** The edited filter was applied (null while it is edited): the list again, with its documents. */
    val filterApplied: LiveData<Unit?> = _filterApplied

    fun buildDefaultFilter(): ArchiveDocumentFilter = defaultFilter()

    /** The filter screen opens on the filter shown. */
    fun editFilter() {
        // Each edit session starts from a copy of the applied filter, and `filterApplied` goes
        // back to null until `applyFilter` is called.
        _filterEdit.value = filter.copy()
        _filterApplied.value = null
    }

    fun applyFilter() {
        // Only signals; copying `_filterEdit` into `filter` is not done here.
        _filterApplied.value = Unit
    }

    fun setSelectedId(id: Long?) {
        // Keeps the last non-null id for when the user returns from the "all" tab, while null
        // still clears the edited account.
        if (id != null) selectedId = id
        setReportCode(id)
    }

    /** The accounts of the "by account" tab (the name the filter's glue gives them). */
    fun getDates(): List<Long> = filteredProfiles().mapNotNull { it.id }

    fun setDate(id: Long) = setSelectedId(id)

    fun getDordedex(): List<AccountProfile> = filteredProfiles()

    fun getRapportoLabels(): List<String> = profileLabels()

    fun getSelectedRapportoIndex(): Int = findSelectedIndex()

    /**
     * A negative id means no account, i.e. all accounts.
     */
    fun selectRapporto(id: Long) = setSelectedId(id.takeIf { it >= 0 })

    fun getTipologiaValues(): List<String> = documentTypeCodes.value.orEmpty()

    /**
     * The empty code, meaning all types, is translated with the suffix "tutti".
     */
    fun getTipologiaLabels(): List<String> = getTipologiaValues().map { translate("documenti.form.categoria.values." + it.ifEmpty { "tutti" }).toString() }

    /**
     * A null typology is searched as "", which is index 0 once `loadData` has filled the list;
     * before that the result is -1.
     */
    fun getSelectedTipologiaIndex(): Int = getTipologiaValues().indexOf(_filterEdit.value?.typology.orEmpty())

    fun selectTipologia(code: String) {
        _filterEdit.value = (_filterEdit.value?.copy() ?: defaultFilter()).also { it.typology = code }
    }

    fun setOnlyUnread(value: Boolean) {
        _filterEdit.value = (_filterEdit.value?.copy() ?: defaultFilter()).also { it.onlyUnRead = value }
    }
    //endregion

    /** The PDF of the document [id] ([anteprima]); the bank marks it read. */
    fun openDocument(id: String) {
        // Returns silently when the id is not in the current sections; a null category code is
        // sent as an empty string.
        val document = documents.firstOrNull { it.communicationId == id } ?: return
        viewModelScope.launch {
            try {
                _anteprima.value = getAnteprimaDocumentoUseCase(id, document.categoryCode.orEmpty())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    companion object {
        // One section per month of the documents' reference date; documents without a date get no section
        private fun groupByMonth(
            list: List<Communication>
        ): List<MonthSection> {
            val grouped = ArrayList<MonthSection>()
            // The "yyyyMM" key makes documents of the same year and month share one map entry;
            // those without a date all share the "" entry, which the `continue` then skips.
            val myDf = SimpleDateFormat("yyyyMM")
            val sectionTitleFormat = SimpleDateFormat("MMMM")
            val groupedList: MutableMap<String, MutableList<Communication>> = mutableMapOf()
            for (item in list) {
                val id = item.referenceDate?.let { myDf.format(it) } ?: ""
                val existing = groupedList.getOrPut(id) { mutableListOf() }
                existing.add(item)
            }
            for ((_, item) in groupedList) {
                val c = Calendar.getInstance()
                // Every entry holds at least one document, so `item[0]` exists; its date stands
                // for the whole month.
                c.time = item[0].referenceDate ?: continue
                val monthName = sectionTitleFormat.format(c.time)
                val sectionId = myDf.format(c.time)
                val locale = Locale.getDefault()
                // Month name in the device's default locale, first letter capitalized.
                val sectionTitle = monthName.capitalize(locale)
                grouped.add(
                    MonthSection(
                        sectionId,
                        sectionTitle,
                        item.sortedWith(CommunicationComparator())
                    )
                )
            }
            // The map keeps insertion order, so the final order of sections comes only from
            // `MonthSectionComparator`.
            return grouped.sortedWith(MonthSectionComparator())
        }
    }
}
