package it.torralin.hb3.evmera.ui.trading.asset.founds

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.home.banking.domain.repositories.PositionRepository
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.InvestimentiPerDossier
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import kotlinx.coroutines.launch

/**
 * The securities of the dossiers: the dossiers handed to the screen, the one in view (none: all of them) and its
 * investments (the classes of its securities and the securities, PositionRepository.getInvestimentiPerDossier).
 */
class TradingAssetFoundsDetailFragmentViewModel(
    private val positionRepository: PositionRepository,
    private val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    val dossiers = MutableLiveData<List<CDSPosizioneGlobaleTOLDettagliElemento>>()
    val selected = MutableLiveData<CDSPosizioneGlobaleTOLDettagliElemento?>()
    val investments = MutableLiveData<InvestimentiPerDossier?>()

    /** The securities listed (those of the dossier in view, or of all), the search's text and the class picked on the pie. */
    var products: GlobalPositionTOL? = null
    var searchText: String? = null
    var filterType: Int? = null

    fun getString(@StringRes res: Int): CharSequence = translate(resourceProvider.string(res))

    /** The dossiers [items]; the one at [index] in view (-1: all of them). */
    fun setItems(items: Array<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int) {
        if (dossiers.value == items.toList()) return
        dossiers.value = items.toList()
        val item = items.getOrNull(index)
        selected.value = item
        val dossier = item?.codiceRapporto ?: return
        viewModelScope.launch {
            showLoading()
            try {
                investments.value = positionRepository.getInvestimentiPerDossier(dossier)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
