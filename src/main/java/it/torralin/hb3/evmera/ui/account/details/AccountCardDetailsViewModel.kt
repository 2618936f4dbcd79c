package it.torralin.hb3.evmera.ui.account.details

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.carddetail.BaseAccountCardDetailsViewModel
import app.correspondence.dto.AccountProfile
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.rapporti.UpdateRapportoUseCase
import app.domain.usecase.timedeposit.GetSaldoTimeDepositVisibilityUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch

/**
 * The account or card detail (AccountCardDetailFragment): its figures, the colours its card can take,
 * and the changes the user makes to it at the bank (alias, colour, favourite), each followed by the
 * account as the bank now keeps it.
 */
class AccountCardDetailsViewModel(
    profiliUseCase: ProfileUseCase,
    updateRapportoUseCase: UpdateRapportoUseCase,
    getColoriCardUseCase: CardColorsUseCase,
    resourceProvider: ResourceProvider,
    getSaldoTimeDepositVisibilityUseCase: GetSaldoTimeDepositVisibilityUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAccountCardDetailsViewModel(
    profiliUseCase, updateRapportoUseCase, getColoriCardUseCase, resourceProvider,
    getSaldoTimeDepositVisibilityUseCase, getCurrentLanguageUseCase, translateUseCase, uiLoadingHandler, uiErrorHandler
) {
    /** The theme whose card colour is shown and changed. */
    var isDarkTheme = false

    val isTimeDepositVisible: Boolean get() = timeDepositVisible

    val stringProvider: ResourceProvider get() = resourceProvider

    private val colors = MutableLiveData<List<AccountCardColor>>().also { cardColors = it }

    /** Shows the figures of [accountDetails], then loads the account as the bank keeps it and its card colours. */
    fun loadAccountDetails() {
        detailsEvent.value = if (accountDetails.type == CardType.CARD) buildCardDetails() else buildDetailsSummary()
        viewModelScope.launch {
            try {
                colors.value = getColoriCardUseCase(isDarkTheme).map { AccountCardColor(it, accountDetails.type, false) }
            } catch (e: Exception) {
                handleError(e)
            }
            loadDealProfile()
            val current = currentColor(deal)
            colors.value = colors.value?.map { AccountCardColor(it.color, it.type, it.color == current) }
        }
    }

    /** Rings [item] among the colours. */
    fun selectColor(item: AccountCardColor) {
        colors.value = colors.value?.map { AccountCardColor(it.color, it.type, it.color == item.color) }
    }

    /** Gives the card [color] for the current theme and, when not null, the [alias] typed. */
    fun updateAccountColor(color: String, alias: String?) = update {
        it.copy(
            alias = alias ?: it.alias,
            coloreCardLight = if (isDarkTheme) it.coloreCardLight else color,
            coloreCardDark = if (isDarkTheme) color else it.coloreCardDark
        )
    }

    /** Makes the account the favourite (default) of its service, or no longer the favourite. */
    fun toggleFavourite() = update { it.copy(predefinito = it.predefinito != true) }

    /** Shares the holder and the IBAN (or number) of the account as text. */
    fun shareIbanAnagraphics(context: Context) {
        val text = listOfNotNull(deal?.intestazione ?: accountDetails.description, details.value?.iban ?: accountDetails.number)
            .joinToString("\n")
        context.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
    }

    private fun currentColor(deal: AccountProfile?) = if (isDarkTheme) deal?.coloreCardDark else deal?.coloreCardLight

    private fun update(change: (AccountProfile) -> AccountProfile) {
        val current = deal ?: return
        viewModelScope.launch {
            try {
                AppUiHelpers.showLoading(this@AccountCardDetailsViewModel, this@AccountCardDetailsViewModel)
                refreshProfile(updateRapportoUseCase(change(current)))
                refreshEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                AppUiHelpers.hideLoading(this@AccountCardDetailsViewModel, this@AccountCardDetailsViewModel)
            }
        }
    }
}
