package it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.documents.dto.ArchiveDocumentFilter
import app.documents.dto.Communication
import app.bank.mobile.ui.features.documenti.filter.ComunicazioneFilter
import app.data.repositories.DateUtils
import app.documents.usecase.GetAnteprimaDocumentoUseCase
import app.domain.repositories.GestioneDocumentaleRepository
import app.domain.usecase.language.TranslateUseCase
import app.mobile.core.data.model.archive.Allegato
import app.mobile.core.data.model.archive.ComunicazioneItem
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import java.util.Date
import java.util.Base64
import kotlinx.coroutines.launch

/** The communications archive: the communications of the filter's period (the last three months at first), newest first, and the one opened. */
class ArchivioComunicazioniViewModel(
    private val repository: GestioneDocumentaleRepository,
    private val getAnteprimaDocumentoUseCase: GetAnteprimaDocumentoUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    val uiError: LiveData<UiState> get() = uiState

    private val _communications = MutableLiveData<List<Communication>>()
    val communications: LiveData<List<Communication>> = _communications

    private val _contentLiveData = MutableLiveData<ComunicazioneItem>()
    val contentLiveData: LiveData<ComunicazioneItem> = _contentLiveData

    /** One value each time a communication has been read (the bank marks it read). */
    private val _detailGetCallChain = MutableLiveData<Unit>()
    val detailGetCallChain: LiveData<Unit> = _detailGetCallChain

    /** The period shown. */
    @JvmField var filter: ComunicazioneFilter = defaultFilter()

    /** The period edited on the filter screen (`ArchivioComunicazioniFilterFragment`) until applied. */
    @JvmField val filterState = MutableLiveData<ComunicazioneFilter>()

    @JvmField val isDefaultFilter = MutableLiveData(true)

    /** Set once the filter screen has applied a period. */
    @JvmField var initialFilter = false

    /** The last three months, up to today. */
    fun defaultFilter(): ComunicazioneFilter {
        val today = Date()
        return ComunicazioneFilter(DateUtils.toFilterDate(DateUtils.shift(today, -3)), DateUtils.toFilterDate(today))
    }

    fun isFilterDefault(): Boolean = filter == defaultFilter()

    fun setStartDate(date: Date) {
        filterState.value = (filterState.value ?: filter).copy(startDate = date)
    }

    fun setEndDate(date: Date) {
        filterState.value = (filterState.value ?: filter).copy(endDate = date)
    }

    /** The list again, with the communications of the period applied. */
    fun buildGroups() = loadData()

    fun loadData() {
        val period = filter
        viewModelScope.launch {
            try {
                _communications.value = repository.getComunicazioni(ArchiveDocumentFilter(null, period.startDate, period.endDate, false, null), false)
                    .sortedByDescending { it.referenceDate }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Reads [communication] with its PDF attached. */
    fun openCommunication(communication: Communication) {
        viewModelScope.launch {
            try {
                val pdf = getAnteprimaDocumentoUseCase(communication.communicationId, communication.categoryCode.orEmpty())
                _contentLiveData.value = ComunicazioneItem(
                    communication.communicationId, communication.description, communication.referenceDate, null,
                    Allegato(Base64.getEncoder().encodeToString(pdf), "${communication.communicationId}.pdf", "application/pdf")
                )
                _detailGetCallChain.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
