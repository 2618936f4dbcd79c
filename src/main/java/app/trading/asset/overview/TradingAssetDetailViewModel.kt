/*
 * Base view model for a carousel of trading position details. setDetailItems stores the items and
 * the selected index as observable properties, from which currentItem and the suspending card
 * mapping are recomputed. buildAccounts publishes a second, simpler card list through accounts,
 * and runs when onCurrentItemChanged gets a non-null item. Cards take their colour from
 * colorHandler and show or mask amounts according to amountHidden. Profile lookups call
 * profiliUseCase again on each call and match by id or by a number parsed from an account code.
 */
package app.trading.asset.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.BaseAmountsViewModel
import app.CardColorHandler
import ca.cards.support.AppUiHelpers
import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountProfile
import app.domain.resources.ResourceProvider
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.lib.ui.common.formatNumber
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

abstract class TradingAssetDetailViewModel(
    protected open val resourceProvider: ResourceProvider,
    protected open val getColoriCardUseCase: CardColorsUseCase,
    protected open val colorHandler: CardColorHandler,
    protected open val profiliUseCase: ProfileUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    protected val isLoading = EventLiveData<Boolean>()
    /**
     * The first read blocks the calling thread until getColoriCardUseCase returns; later reads
     * reuse that result.
     */
    private val cardColors by lazy {
        runBlocking { getColoriCardUseCase() }
    }

    // Detail carousel state
    protected var detailItems: Array<CDSPosizioneGlobaleTOLDettagliElemento> by ObservableProperty(emptyArray())
        private set
    protected val mutableAccounts = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = mutableAccounts
    private var currentItemIndex: Int by ObservableProperty(0)
    protected open var isDetailMode = false
    /**
     * Recomputed whenever detailItems or currentItemIndex changes. An empty list gives null, and
     * an index of -1 selects the first item: with 3 items and index -1 the result is items[0].
     */
    val currentItem: CDSPosizioneGlobaleTOLDettagliElemento? by AppUiHelpers.combine(
        Pair(this::detailItems, this::currentItemIndex)
    ) { items, idx ->
        if (items.isEmpty())
            null
        else
            items[if (idx == -1) 0 else idx]
    }
    /**
     * The mapping is suspending because each card needs a profile lookup. It is redone whenever
     * detailItems is reassigned.
     */
    val initialDetailCarouselItems by AppUiHelpers.mapSuspending(this::detailItems, EmptyCoroutineContext) { items ->
        items.map { baseDetailCardItem ->
            val index = baseDetailCardItem.accountCode?.split(*charArrayOf())?.get(0) ?: ""
            val profiloRapporto = getProfiloRapportoFromId(baseDetailCardItem.id)
            // availableBalance stays null until amountHidden holds a value. Once it does, a null
            // amount is formatted as 0 with the sign suppressed.
            Account(
                onOpenDetailClick = baseDetailCardItem.id,
                cardType = CardType.DOSSIER_CARD,
                color = colorHandler.getCardColor(
                    isDetailMode,
                    CardType.DOSSIER_CARD,
                    baseDetailCardItem.id
                ),
                iban = baseDetailCardItem.description ?: "",
                title = baseDetailCardItem.description ?: "",
                shortDescription = index,
                availableBalance = amountHidden.value?.let { isHidden ->
                    formatAmount(baseDetailCardItem.amount ?: 0, isHidden = isHidden, showSign = false)
                },
                contValue = getLocalizedText(R.string.patrimonio_info_controvalore_label),
                subtitle = "",
                contValueAmount = baseDetailCardItem.currency,
                tag = baseDetailCardItem.accountCode?.split(":")?.let {
                    // Only a code containing a colon yields a tag, taken as the trimmed text
                    // before the first colon: "ABC : 12" gives "ABC", while "12" gives "".
                    if (it.size > 1) {
                        it[0].trim()
                    } else {
                        ""
                    }
                } ?: "",
                details = AppUiHelpers.createCardDetails(
                    cardCarouselType = CardType.DOSSIER_CARD,
                    index = index,
                    isDettaglioVisible = isDetailMode,
                    profilo = profiloRapporto,
                    accountBalance = AccountBalance(
                        divisa = baseDetailCardItem.currency,
                        saldoContabile = baseDetailCardItem.bookBalance,
                        saldoDisponibile = baseDetailCardItem.amount
                    )
                ),
            )
        }
    }

    /**
     * Unlike the carousel mapping, these cards use the raw accountCode as the tag and carry no
     * details. amountHidden is read at call time, so visibility changes show only after the next
     * rebuild.
     */
    protected open fun buildAccounts() {
        mutableAccounts.value = detailItems.map { item ->
            Account(
                onOpenDetailClick = item.id,
                cardType = CardType.DOSSIER_CARD,
                color = colorHandler.getCardColor(
                    isDetailMode,
                    CardType.DOSSIER_CARD,
                    item.id
                ),
                iban = item.description ?: "",
                title = item.description ?: "",
                shortDescription = item.accountCode?.split(*charArrayOf())?.get(0) ?: "",
                availableBalance = amountHidden.value?.let { isHidden ->
                    formatAmount(item.amount ?: 0, isHidden = isHidden, showSign = false)
                },
                contValue = getLocalizedText(R.string.patrimonio_info_controvalore_label),
                subtitle = "",
                contValueAmount = item.currency,
                tag = item.accountCode
            )
        }
    }

    /**
     * The list is assigned before the index, so the last recomputation of currentItem sees the new
     * list together with the new index.
     */
    open fun setDetailItems(items: Array<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int) {
        this.detailItems = items
        setCurrentDetailItemIndex(index)
    }

    /** The item in view changed: the cards of the detail's items are built again. */
    open fun onCurrentItemChanged(item: CDSPosizioneGlobaleTOLDettagliElemento?) {
        // A null item leaves the previously published accounts unchanged.
        if (item != null) buildAccounts()
    }

    private fun setCurrentDetailItemIndex(value: Int) {
        currentItemIndex = value
    }

    /**
     * A null value is shown as "-". Any other value is formatted in the current language.
     */
    fun Double?.formatValue(showSign: Boolean = false): CharSequence =
        this?.formatNumber(16, 10, currentLanguage, showSign = showSign) ?: "-"

    /**
     * The string is fetched by resource id and then passed through translate.
     */
    fun getLocalizedText(stringResId: Int): CharSequence =
        translate(resourceProvider.getString(stringResId))

    protected suspend fun getProfiloRapportoFromAccountCode(
        report: String?
    ): AccountProfile? {
        // The code is split on '/', and the second part is parsed as the account number: "AB/42"
        // gives 42. Without a slash the number is null, and the search then matches the first
        // profile whose account is null. A non-numeric second part makes toInt throw.
        if (report == null) return null
        val codiceRapporto = report
            .split(*charArrayOf('/'))
            .let { if (it.size > 1) it[1].toInt() else null }
        val profiloCliente = profiliUseCase()
        val profilo = profiloCliente.dordedex.firstOrNull { it.codiceTitoli?.account == codiceRapporto }
        return profilo
    }

    /**
     * A null id returns null without calling the use case. Otherwise the result is the first
     * profile whose id matches, or null if none does.
     */
    protected suspend fun getProfiloRapportoFromId(id: Long?) =
        id?.let { accountId ->
            profiliUseCase().dordedex.firstOrNull { it.id == accountId }
        }
}
