package it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.BaseViewModel3
import app.actions.ContextActionProvider
import app.credit.model.EvidenceRow
import app.credit.model.ReservedList
import app.data.repositories.formatDate
import app.data.repositories.translationKey
import app.domain.resources.ResourceProvider
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.IconKind
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.getTransactionType
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.usecase.movimenti.IconsMovementUseCase
import app.usecase.statement.ElencoPrenotateUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import it.torralin.hb3.evmera.views.lastmovement.DealMovement
import it.torralin.hb3.domain.models.widgets.CDMovimento

internal class NonAccountedDealsViewModel(
    private val contextActionProvider: ContextActionProvider,
    private val resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getElencoPrenotateUseCase: ElencoPrenotateUseCase,
    private val getCategoryIconsWithMovementUseCase: IconsMovementUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel3(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    private val _deals = MutableLiveData<List<DealMovement>>()
    val deals: LiveData<List<DealMovement>> = _deals
    var selectedMovement = MutableLiveData<UiMovement>()

    private val _totalValue = MutableLiveData<Int>()
    val totalValue: LiveData<Int> = _totalValue

    /**
     * Returns an empty list when either the list or its highlightsTable is null. Each row awaits
     * its own icon lookup, so rows resolve one after another.
     */
    private suspend fun ReservedList?.mapMovementsDetail(): List<DealMovement> {
        this ?: return emptyList()
        return highlightsTable?.map { evidenceRow ->
            toDealMovement(evidenceRow, getMovimentoIcon(evidenceRow))
        } ?: emptyList()
    }

    /**
     * The currency comes from reservedList, not from the row, so reservedList should be assigned
     * before rows are mapped. A null importo leaves both amount and transactionType null, and a
     * null motivazione becomes an empty createdAt.
     */
    fun toDealMovement(it: EvidenceRow, icon: Int?) = DealMovement(
        id = "${it.numero}",
        date = it.dataAccensione?.let(::formatDate),
        amount = it.importo?.let {
            it.formatAmount(
                maxIntegerDigits = 16,
                maxFractionDigits = 10,
                language = currentLanguage(),
                currency = reservedList?.currency,
                showCurrency = true
            )
        },
        movName = it.descrizioneCausale,
        createdAt = it.motivazione ?: "",
        transactionType = it.importo?.let(::getTransactionType),
        detailIcon = icon,
        detailLabel = translate(resourceProvider.translationKey(R.string.saldoemovimenti_details_cta_key)).toString()
    )

    var reservedList: ReservedList? = null

    /**
     * Returns null when reservedList or its other value is null. Otherwise it returns one
     * synthetic row with numero -1, so its id is "-1".
     */
    fun createDeals(): List<DealMovement>? {
        return reservedList?.other?.let {
            listOf(
                toDealMovement(it = EvidenceRow(
                    numero = -1,
                    importo = it.toDouble(),
                    descrizioneCausale = translate(
                        resourceProvider.translationKey(R.string.dettaglio_operazioni_non_contabilizatte_altro_label)
                    ).toString()
                ), icon = resourceProvider
                    // the comparison is always false, so the uncategorised-expense icon is used
                    .getIdentifier("ic_${if (null == "A") "entrate" else "spese_non_categorizzate"}", "drawable", 0)))
        }

    }

    /**
     * This overload passes the movement's segno to the icon resolver.
     */
    private suspend fun getMovimentoIcon(mov: CDMovimento): Int = IconKind.getIconRes(
        resourceProvider, getCategoryIconsWithMovementUseCase.resolveIcon(mov.idCategoriaPfm, mov.causale), mov.segno
    )
    /**
     * Unlike the CDMovimento overload, no sign is passed, and the category key is tipo turned into
     * a string.
     */
    private suspend fun getMovimentoIcon(
        mov: EvidenceRow
    ): Int = IconKind.getIconRes(
        resourceProvider, getCategoryIconsWithMovementUseCase.resolveIcon(
            "${mov.tipo}", mov.causale
        ), null
    )


    /**
     * Emits the language once, when first observed, and does not re-emit if the language changes
     * later.
     */
    val liveLanguage: LiveData<String> = liveData {
        emit(currentLanguage())
    }

}
