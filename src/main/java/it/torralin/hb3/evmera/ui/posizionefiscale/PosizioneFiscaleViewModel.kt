/*
 * Loads the years of a fiscal position and the movements of a single year, then maps each domain
 * model into a UI row. Each row carries label strings that were translated once, when the view
 * model was built. Years are published through anniLiveData and movements through mesiLiveData,
 * which detailItems also exposes. A year's printout goes to a caller's callback. Every call runs
 * in viewModelScope, and every failure goes to handleError.
 */
package it.torralin.hb3.evmera.ui.posizionefiscale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniElementoModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleMeseElementoModel
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.main.modules.domain.usecase.posizionefiscale.GetPosizioneFiscaleAnniUseCase
import app.main.modules.domain.usecase.posizionefiscale.GetPosizioneFiscaleMeseUseCase
import app.main.modules.domain.usecase.posizionefiscale.StampaTipizzataPosizioneFiscaleMesiUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.launch

/**
 * Parameters without val are used only during construction, for the base class and the label
 * strings. The three use cases are kept as fields for later calls.
 */
class PosizioneFiscaleViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getPosizioneFiscaleAnniUseCase: GetPosizioneFiscaleAnniUseCase,
    private val getPosizioneFiscaleMeseUseCase: GetPosizioneFiscaleMeseUseCase,
    private val stampaTipizzataPosizioneFiscaleMesiUseCase: StampaTipizzataPosizioneFiscaleMesiUseCase,
    resourceProvider: ResourceProvider
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    val anniData = MutableLiveData<List<UIPosizioneFiscaleAnno>>()
    val anniLiveData: LiveData<List<UIPosizioneFiscaleAnno>> = anniData

    private val mesiData = MutableLiveData<List<UIPosizioneFiscaleMese>>()
    val mesiLiveData: LiveData<List<UIPosizioneFiscaleMese>> = mesiData

    /**
     * Keeps the last successful result of loadAnni. A failed load leaves the earlier value in
     * place.
     */
    var anno: PosizioneFiscaleAnniModel? = null
    var selectedAnno: Int? = null

    /**
     * Like the other labels, this is resolved and translated once at construction and then shared
     * by every mapped row.
     */
    val minusDetailsCta = translate(resourceProvider.getString(R.string.posizionefiscale_item_minus_details_cta)).toString()

    val scadenzaLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_scadenza)).toString()
    val importoTotaleLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_importo_totale)).toString()

    val valenzeAccantonateLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_minus_valenze_accantonate)).toString()
    val beneficioFiscaleLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_beneficio_fiscale)).toString()
    val valenzeCertificateLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_minus_valenze_certificate)).toString()
    val valenzeImportateLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_minus_valenze_importate)).toString()

    /**
     * No loading indicator is shown here, unlike fetchData.
     */
    fun loadAnni() {
        viewModelScope.launch {
            try {
                anno = getPosizioneFiscaleAnniUseCase.execute()
                anniData.value = mapAnni(anno?.anni)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * A null list gives an empty list. Otherwise the let returns early, so emptyList is reached
     * only on null. For example, three year models give three rows, all collapsed, all holding the
     * same label strings.
     */
    private fun mapAnni(list: List<PosizioneFiscaleAnniElementoModel>?): List<UIPosizioneFiscaleAnno> {

        list?.let {
            // Arguments are positional, so their order must match the UIPosizioneFiscaleAnno
            // constructor.
            return list.map {
                // Every row starts collapsed (isExpanded false).
                UIPosizioneFiscaleAnno(
                    it.anno,
                    it.annoScadenza,
                    it.esito,
                    it.importoTotaleAnno,
                    it.minusvalenzeAccantonate,
                    it.creditiImposta,
                    it.minusvalenzeImportate,
                    it.minusvalenzeCertificate,
                    false,
                    this.minusDetailsCta,
                    this.scadenzaLabel,
                    this.importoTotaleLabel,
                    this.valenzeAccantonateLabel,
                    this.beneficioFiscaleLabel,
                    this.valenzeImportateLabel,
                    this.valenzeCertificateLabel,
                )
            }
        }
        return emptyList()
    }

    /**
     * These properties are initialised in declaration order at construction. That is before
     * mapMesi can run, since mapMesi is only called from fetchData.
     */
    val plusMinusLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_plus_minus)).toString()
    val ritenutaVersataLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_ritenuta_versata)).toString()
    val beneficioFiscaleDisponibileLabel = translate(resourceProvider.getString(R.string.posizionefiscale_item_beneficio_fiscale_disponibile)).toString()

    /**
     * The null handling is the same as in mapAnni. A null result or a null movimenti list gives an
     * empty list.
     */
    private fun mapMesi(list: List<PosizioneFiscaleMeseElementoModel>?): List<UIPosizioneFiscaleMese> {

        list?.let {
            return list.map {
                UIPosizioneFiscaleMese(
                    it.dataInserimento,
                    it.numeroInserimento,
                    it.dataValuta,
                    it.nomeTitolo,
                    it.ritenutaVersata,
                    it.creditoImpostaDisponibile,
                    it.segnoImporto,
                    it.importo,
                    // Labels
                    this.plusMinusLabel,
                    this.ritenutaVersataLabel,
                    this.beneficioFiscaleDisponibileLabel
                )
            }
        }
        return emptyList()
    }

    /**
     * Returns the current language from the base class.
     */
    fun amountFormat(): String = currentLanguage()

    /** The movements of the year [fetchData] loaded. */
    val detailItems: LiveData<List<UIPosizioneFiscaleMese>> get() = mesiLiveData

    /**
     * Writes its result to mesiData, which detailItems reads.
     */
    fun fetchData(anno: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                mesiData.value = mapMesi(getPosizioneFiscaleMeseUseCase.execute(anno)?.movimenti)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                // Runs on both success and failure, so the indicator shown above is always hidden.
                hideLoading()
            }
        }
    }

    /** The year's movements as a PDF, handed to [callback] as its bytes (null if there is none). */
    fun downloadPosizioneFiscale(anno: Int, callback: (List<Byte>?) -> Unit) {
        viewModelScope.launch {
            try {
                // The use case result is turned into a list with toList. A null result reaches the
                // callback as null. If execute throws, the callback is never called and only
                // handleError runs.
                callback(stampaTipizzataPosizioneFiscaleMesiUseCase.execute(anno)?.toList())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
