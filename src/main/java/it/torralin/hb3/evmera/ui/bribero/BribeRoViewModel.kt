/*
 * Lets the user pick a payment type from a fixed list of seven labelled options and loads the
 * saved quick-action drafts of that type for a contract. The screen sets selectedPaymentIndex and
 * then calls onDealSelected with a contract id, which maps the index to a TipologiaAzioneRapida,
 * records it and passes it to loadBozzeList. loadBozzeList maps that type again to a draft
 * category and fetches in viewModelScope. Results reach observers through bozzeList, and the
 * loading indicator is shown around each fetch. A failure goes to handleException and publishes an
 * empty list.
 */
package it.torralin.hb3.evmera.ui.bribero

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import payments.models.PaymentsParameters
import app.domain.resources.ResourceProvider
import base.mobile.app.domain.usecases.quickactions.DeleteBozzaAzioniRapideUseCase
import base.mobile.app.domain.usecases.quickactions.ElencoBozzeAzioniRapideUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.common.base.domain.usecases.payments.GetPaymentsParametersUseCase
import app.ui.BaseViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaBozzaAzioniRapide
import kotlinx.coroutines.launch

/**
 * resourceProvider is a plain constructor parameter rather than a property, so it can only be read
 * while paymentTypes is being built.
 */
class BribeRoViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    resourceProvider: ResourceProvider,
    val contextActions: ContextActionProvider,
    val paymentParametersUseCase: GetPaymentsParametersUseCase,
    var deleteBozzaUseCase: DeleteBozzaAzioniRapideUseCase,
    private val elencoBozzeUseCase: ElencoBozzeAzioniRapideUseCase,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase,
) {

    /**
     * Holds the last list published to bozzeLiveData. It is replaced by each fetch result, or
     * reset to empty when a fetch fails.
     */
    private var bozze = listOf<BozzaAzioniRapide>()
    private var selectedAction: TipologiaAzioneRapida? = null

    /**
     * Mutable source behind the read-only bozzeList view. Only loadBozzeList writes to it.
     */
    private val bozzeLiveData = UiLiveData<List<BozzaAzioniRapide>>()
    val bozzeList : LiveData<List<BozzaAzioniRapide>> = bozzeLiveData

    private val selectedBozzaLiveData = UiLiveData<Pair<Boolean,BozzaAzioniRapide>>()
    val selectedBozzaState: LiveData<Pair<Boolean,BozzaAzioniRapide>> = selectedBozzaLiveData

    private val paymentTypeLiveData = UiLiveData<List<Pair<Int, String>>>()
    val paymentTypeOptions: LiveData<List<Pair<Int, String>>> = paymentTypeLiveData

    /**
     * Pairs each PaymentTypeIndex value with its localized label. The labels are resolved once,
     * when the view model is created, so they are not re-read afterwards. Entries are listed in
     * index order 0 to 6, so each list position equals its first element.
     */
    val paymentTypes: List<Pair<Int, String>> = listOf(
        Pair(
            PaymentTypeIndex.INDEX_F24.value,
            resourceProvider.getString(R.string.bribero_form_f24_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_DETRAZIONE_FISCALE.value,
            resourceProvider.getString(R.string.bribero_form_detrazione_fiscale_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_BONIFICO_ESTERO.value,
            resourceProvider.getString(R.string.bribero_form_bonifico_estero_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_BOLLETTINO_BIANCO.value,
            resourceProvider.getString(R.string.bribero_form_boll_post_bianco_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_BOLLETTINO_PREMARCATO.value,
            resourceProvider.getString(R.string.bribero_form_boll_post_premarcato_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_BOLLETTINO_FRECCIA.value,
            resourceProvider.getString(R.string.bribero_form_boll_freccia_label)
                .toDisplayText().toString()
        ),
        Pair(
            PaymentTypeIndex.INDEX_CYTENIX.value,
            resourceProvider.getString(R.string.bribero_form_cytenix_label)
                .toDisplayText()
                .toString()
        ),
    )

    /**
     * Starts at -1, which matches no PaymentTypeIndex. Until the screen stores a value from 0 to
     * 6, onDealSelected returns without loading anything.
     */
    var selectedPaymentIndex: Int = -1
    var paymentsParameters: PaymentsParameters? = null

    /**
     * Example: with selectedPaymentIndex 5 and dealId 42, the type is BOLLETTINO_FRECCIA, and
     * loadBozzeList requests freccia drafts with 42 as idRapporto. For any index outside 0 to 6,
     * the method returns before selectedAction is changed.
     */
    fun onDealSelected(dealId: Long) {
        val paymentType = when (selectedPaymentIndex) {
            PaymentTypeIndex.INDEX_F24.value -> {
                TipologiaAzioneRapida.F_24
            }
            PaymentTypeIndex.INDEX_DETRAZIONE_FISCALE.value -> {
                TipologiaAzioneRapida.BONIFICO_AG_FISCALE
            }
            PaymentTypeIndex.INDEX_BONIFICO_ESTERO.value -> {
                TipologiaAzioneRapida.BONIFICO_ESTERO
            }
            PaymentTypeIndex.INDEX_BOLLETTINO_BIANCO.value -> {
                TipologiaAzioneRapida.BOLLETTINO_BIANCO
            }
            PaymentTypeIndex.INDEX_BOLLETTINO_PREMARCATO.value -> {
                TipologiaAzioneRapida.BOLLETTINO_PREMARCATO
            }
            PaymentTypeIndex.INDEX_BOLLETTINO_FRECCIA.value -> {
                TipologiaAzioneRapida.BOLLETTINO_FRECCIA
            }
            PaymentTypeIndex.INDEX_CYTENIX.value -> {
                TipologiaAzioneRapida.CYTENIX
            }
            else -> return
        }

        // Stored before loading, so it changes even when loadBozzeList exits without a request
        // (for example, for CYTENIX).
        selectedAction = paymentType

        loadBozzeList(dealId, paymentType)
    }

    /**
     * Gives each payment type the integer position used by paymentTypes and selectedPaymentIndex.
     * The when block in onDealSelected matches on these values, so they must stay distinct.
     */
    private enum class PaymentTypeIndex(val value: Int) {
        INDEX_F24(0),
        INDEX_DETRAZIONE_FISCALE(1),
        INDEX_BONIFICO_ESTERO(2),
        INDEX_BOLLETTINO_BIANCO(3),
        INDEX_BOLLETTINO_PREMARCATO(4),
        INDEX_BOLLETTINO_FRECCIA(5),
        INDEX_CYTENIX(6),
    }

    /**
     * Can be called directly with any type. A null type returns without a request, and the current
     * list and loading state are left untouched.
     */
    fun loadBozzeList(
        idContratto: Long,
        tipoAzione: TipologiaAzioneRapida?
    ) {
        viewModelScope.launch {
            // CYTENIX has no draft category here and falls into else. It yields null, so the
            // coroutine returns without loading or clearing the list.
            val tipo = when (tipoAzione) {
                TipologiaAzioneRapida.BONIFICO_AG_FISCALE -> {
                    CDTipologiaBozzaAzioniRapide.bONIFICO_FISCALE
                }
                TipologiaAzioneRapida.BONIFICO_ESTERO -> {
                    CDTipologiaBozzaAzioniRapide.bONIFICO_ESTERO
                }
                TipologiaAzioneRapida.BOLLETTINO_BIANCO -> {
                    CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_BIANCO
                }
                TipologiaAzioneRapida.BOLLETTINO_PREMARCATO -> {
                    CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_PREMARCATO
                }
                TipologiaAzioneRapida.BOLLETTINO_FRECCIA -> {
                    CDTipologiaBozzaAzioniRapide.fRECCIA
                }
                TipologiaAzioneRapida.F_24 -> {
                    CDTipologiaBozzaAzioniRapide.f24
                }
                null -> return@launch
                else -> {
                    null
                }
            } ?: return@launch


            // showLoading sits inside try so that the finally block hides the indicator whether
            // the fetch succeeds or throws.
            try {
                showLoading()

                // The contract id is only sent for bollettino freccia drafts
                val idRapporto = if (tipoAzione == TipologiaAzioneRapida.BOLLETTINO_FRECCIA) {
                    idContratto
                } else {
                    null
                }

                // Every type uses the same fixed third argument, 20. bozze and the LiveData are
                // assigned only after the call returns, so observers never see a partial result.
                bozze = elencoBozzeUseCase.fetchDrafts(tipo, idRapporto, 20)
                bozzeLiveData.value = bozze
            } catch (e: Exception) {
                // Any Exception from the fetch is handed to the shared error handling before the
                // list is reset.
                handleException(e)
                // Clearing here stops drafts from an earlier type or contract from staying on
                // screen after a failed load.
                bozze = listOf()
                bozzeLiveData.value = bozze
            } finally {
                // Runs after either branch, so each showLoading above is matched by exactly one
                // hideLoading.
                hideLoading()
            }
        }
    }

}
