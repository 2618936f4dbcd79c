/*
 * Loads summary data for the selected item and turns it into the label/value rows shown in the
 * detail block. setDetailItems hands the items to the base class, picks the selected item with
 * findItem and starts loadDetailData in viewModelScope. That coroutine shows the loading
 * indicator, asks the repository for the summary by the item's codiceRapporto, and publishes a new
 * list of thirteen DetailAction entries to orderDetailActions, which the fragment observes. Each
 * call starts its own coroutine, so several loads can overlap, and whichever finishes last sets
 * the list.
 */
package ui.trading.asset.assetsdetail

import androidx.lifecycle.viewModelScope
import app.data.repositories.findItem
import app.data.repositories.formatDate
import app.domain.resources.ResourceProvider
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.gpm.DatiRiepilogativiGpmUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.trading.asset.overview.TradingAssetDetailViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.lib.ui.common.formatNumber
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import kotlinx.coroutines.launch

abstract class BaseTradingAssetAssetsDetailViewModel(
    val getDatiRiepilogativiGPM: DatiRiepilogativiGpmUseCase,
    resourceProvider: ResourceProvider,
    getColoriCardUseCase: CardColorsUseCase,
    colorHandler: CardColorHandler,
    profiliUseCase: ProfileUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : TradingAssetDetailViewModel(
    resourceProvider,
    getColoriCardUseCase,
    colorHandler,
    profiliUseCase,
    getCurrentLanguageUseCase,
    uiLoadingHandler,
    translateUseCase,
    accountAmountVisibilityHandler,
    uiErrorHandler
) {
    /**
     * Replaced as a whole at the end of each load, so observers always receive a new list.
     */
    var orderDetailActions by ObservableProperty<ArrayList<CDSMultipleDetailActions.DetailAction>>()

    /**
     * The base implementation runs first. A load then starts only for the item that findItem
     * resolves. When findItem returns null, no load runs and the previous rows stay.
     */
    override fun setDetailItems(items: Array<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int) {
        super.setDetailItems(items, index)

        findItem(items, index)?.run {
            loadDetailData(this)
        }
    }

    /**
     * Open so subclasses can replace the load; it returns the launched Job.
     */
    open fun loadDetailData(item: CDSPosizioneGlobaleTOLDettagliElemento) = viewModelScope.launch {
        // On failure the error is reported and every value falls back to "-"
        val datiRiepilogativi = try {
            // This call sits inside the try, so an exception from it is reported the same way as a
            // failed fetch.
            showLoading()
            // A null codiceRapporto throws here and is caught and reported like any other fetch
            // error.
            getDatiRiepilogativiGPM.repository.getDatiRiepilogativi(item.codiceRapporto!!)
        } catch (e: Exception) {
            // The error is reported, and the null result lets the row building below still run.
            handleError(e)
            null
        }

        // Runs after both the success path and the catch path, so the indicator is hidden whether
        // or not the fetch worked.
        hideLoading()

        // The order of this list is the order in which the rows are displayed. Each label comes
        // from a string resource and each value from the matching summary field.
        orderDetailActions = arrayListOf(
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_rendimentobaseannuanetto_label),
                datiRiepilogativi?.rendimentoAnnuoNetto?.let {
                    // The net annual return is formatted as a percentage using the view model's
                    // locale.
                    formatNumber(it, 16, 10, locale, isPercentage = true)
                } ?: "-"
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_valutazioneiniziale_label),
                formatAmount(datiRiepilogativi?.valutazioneIniziale)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_valutazionefinale_label),
                formatAmount(datiRiepilogativi?.valutazioneFinale)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_saldocontocorrentetecnico_label),
                formatAmount(datiRiepilogativi?.saldoContoCorrenteTecnico)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_conferimentoliquidi_label),
                formatAmount(datiRiepilogativi?.conferimentoLiquidi)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_conferimentotitoli_label),
                formatAmount(datiRiepilogativi?.conferimentoTitoli)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_prelievoliquidi_label),
                formatAmount(datiRiepilogativi?.prelievoLiquidi)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_prelievotitoli_label),
                formatAmount(datiRiepilogativi?.prelievoTitoli)
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_giorniimpiego_label),
                datiRiepilogativi?.giorniImpiego?.toString() ?: "-"
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_dataapertura_label),
                datiRiepilogativi?.dataApertura?.let { formatDate(it) } ?: "-"
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_datarilevazione_label),
                datiRiepilogativi?.dataRilevazione?.let { formatDate(it) } ?: "-"
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_benchmark_label),
                datiRiepilogativi?.benchmark ?: "-"
            ),
            DetailAction(
                getLocalizedText(R.string.patrimonio_info_categoria_label),
                datiRiepilogativi?.categoria ?: "-"
            )
        )
    }
}
