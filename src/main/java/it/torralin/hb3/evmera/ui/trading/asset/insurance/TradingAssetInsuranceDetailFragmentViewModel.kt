/*
 * Loads one insurance policy by numeric id and turns it into detail rows and investment-line
 * items. setDetailItems parses the id, shows loading and calls the detail use case in
 * viewModelScope. It stores the result in insuranceDetail or hands the error to handleError, then
 * hides loading. showDetail turns a policy into labelled rows in insuranceDetailActions and one
 * bottom-sheet entry per fund line in bottomSheetItems. All three properties are
 * ObservableProperty delegates with private setters, so only this class writes them.
 */
package it.torralin.hb3.evmera.ui.trading.asset.insurance

import androidx.lifecycle.viewModelScope
import app.client.banking.domain.model.bottomsheet.BottomSheetItem
import app.domain.resources.ResourceProvider
import app.client.banking.domain.usecase.card.CardColorsUseCase
import app.client.banking.domain.usecase.insurance.InsuranceDetailUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.client.banking.domain.usecase.profile.ProfileUseCase
import app.client.banking.ui.CardColorHandler
import app.trading.asset.overview.TradingAssetDetailViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.Assicurazione
import it.torralin.hb3.evmera.ui.trading.asset.insurance.details.CDSFondo
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * ViewModel of [TradingAssetInsuranceDetailFragment]
 */
class TradingAssetInsuranceDetailFragmentViewModel(
    private val getDettaglioAssicurazioniUseCase: InsuranceDetailUseCase,
    resourceProvider: ResourceProvider,
    getColoriCardUseCase: CardColorsUseCase,
    colorHandler: CardColorHandler,
    profiliUseCase: ProfileUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : TradingAssetDetailViewModel(
    resourceProvider, getColoriCardUseCase,
    colorHandler,
    profiliUseCase,
    getCurrentLanguageUseCase,
    uiLoadingHandler,
    translateUseCase,
    accountAmountVisibilityHandler,
    uiErrorHandler
) {

    /**
     * Replaced as a whole list on each showDetail call, never edited in place.
     */
    var insuranceDetailActions: ArrayList<CDSMultipleDetailActions.DetailAction> by ObservableProperty()
        private set

    /**
     * One entry per fund line of the last policy passed to showDetail; empty when it has no funds.
     */
    var bottomSheetItems: List<BottomSheetItem> by ObservableProperty()
        private set

    /** The policy in view as the bank gave it: null until it is loaded. */
    var insuranceDetail: Assicurazione? by ObservableProperty()
        private set

    /** Loads the policy [detailId] (its codiceRapporto) whose row in the position is named [detailName]. */
    fun setDetailItems(detailName: String?, detailId: String?) {
        // A null or non-numeric id such as "12A" returns at once, with no loading shown and no
        // request made; "0042" parses to 42.
        val id = detailId?.toLongOrNull() ?: return
        showLoading()
        viewModelScope.launch {
            runCatching { getDettaglioAssicurazioniUseCase(id) }
                .onSuccess { insuranceDetail = it }
                .onFailure { handleError(it) }
            // Runs after both success and failure, because runCatching keeps the error from
            // leaving the coroutine.
            hideLoading()
        }
    }

    /** The policy's rows and, in the bottom sheet, its investment lines. */
    fun showDetail(detail: Assicurazione?) {
        // A null policy leaves the previous rows and items untouched.
        if (detail == null) return
        val lines = detail.tabellaFondi.orEmpty()
        // The countervalue row is summed from the fund lines rather than read from the policy; a
        // null fund value counts as 0.0, so lines of 1200.5, null and 300.0 give 1500.5.
        val value = lines.sumOf { it.controvalore ?: 0.0 }
        // Any missing value is shown as "-".
        fun row(label: Int, text: CharSequence?) = CDSMultipleDetailActions.DetailAction(getLocalizedText(label), text ?: "-")
        // Uses the date's own offset fields without zone conversion: day and month zero-padded to
        // two digits, then the full year; a null date gives null, which row turns into "-".
        fun OffsetDateTime?.text() = this?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // Eleven rows are built, each pairing a localized label with its value.
        insuranceDetailActions = arrayListOf(
            row(R.string.patrimonio_info_prodotto_label, detail.prodotto?.descrizione),
            row(R.string.patrimonio_info_numeropolizza_label, detail.numeroPolizza),
            row(R.string.patrimonio_info_controvalore_label, formatCurrency(value)),
            row(R.string.patrimonio_info_totaleversato_label, detail.importi?.totaleVersato?.let { formatCurrency(it) }),
            row(R.string.patrimonio_info_totaleriscatti_label, detail.importi?.totaleRiscatti?.let { formatCurrency(it) }),
            row(R.string.patrimonio_info_ramo_label, detail.ramo),
            row(R.string.patrimonio_info_statopolizza_label, detail.stato),
            row(R.string.patrimonio_info_datadecorrenza_label, detail.date?.decorrenza.text()),
            row(R.string.patrimonio_info_datascadenza_label, detail.date?.scadenza.text()),
            row(R.string.patrimonio_info_frazionamento_label, detail.frazionamento),
            row(R.string.patrimonio_info_datarilevazione_label, detail.date?.aggiornamento.text()),
        )
        // Each fund line maps to one item with its currency fixed to "EUR". The fund's value is
        // passed as is, even when null, and the full fund fields go into CDSFondo in constructor
        // order.
        bottomSheetItems = lines.map { f ->
            BottomSheetItem(f.descrizione, f.controvalore, "EUR", CDSFondo(f.codice, f.controvalore, f.data, f.valoreQuota,
                f.numeroQuote, f.descrizione, f.numeroQuoteInvestimentoConfermato, f.numeroQuoteInvestimentoInCorso,
                f.numeroQuoteRiscattoInCorso, f.numeroQuoteSwitchOutInCorso, f.controvaloreInvestimentoConfermato,
                f.controvaloreInvestimentoInCorso, f.controvaloreRiscattoInCorso, f.controvaloreSwitchOutInCorso))
        }
    }
}
