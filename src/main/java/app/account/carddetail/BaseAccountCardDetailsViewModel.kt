/*
 * Backs an account or card detail screen: it holds the Account.Details being shown, turns its
 * amounts into a formatted Details value, finds the matching AccountProfile and lets the user
 * rename its alias. accountDetails must be set before any builder, loader or alias update runs,
 * because each of them reads it. loadDealProfile and refreshProfile call profiliUseCase(true),
 * pick the deal whose id equals dealId, and store it in deal and dealData. updateAlias sends a
 * copy of that deal with the new alias, refreshes the profile, then sets alias and fires
 * refreshEvent.
 */
package app.account.carddetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.correspondence.dto.AccountProfile
import app.data.repositories.toDate
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.rapporti.UpdateRapportoUseCase
import app.domain.usecase.timedeposit.GetSaldoTimeDepositVisibilityUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.AmountFormatter
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.SingleLiveEvent
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

abstract class BaseAccountCardDetailsViewModel(
  protected val profiliUseCase: ProfileUseCase,
  protected val updateRapportoUseCase: UpdateRapportoUseCase,
  protected val getColoriCardUseCase: CardColorsUseCase,
  protected val resourceProvider: ResourceProvider,
  protected val getSaldoTimeDepositVisibilityUseCase: GetSaldoTimeDepositVisibilityUseCase,
  getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
  translateUseCase: TranslateUseCase,
  uiLoadingHandler: UiLoadingHandler, uiErrorHandler: UiErrorHandler) : BaseViewModel(
  translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase
) {
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var accountDetails: Account.Details
  var saldoLoaded = false
  /**
   * The last profile found for dealId; while it is null, updateAlias does nothing beyond showing
   * and hiding loading.
   */
  var deal: AccountProfile? = null

  private val mutableDeal = MutableLiveData<AccountProfile>()
  var dealData: LiveData<AccountProfile> = mutableDeal
  /**
   * After a successful update this holds the translated confirmation message, not the alias text.
   */
  var alias: String? = null

  private val mutableCardColors = MutableLiveData<List<AccountCardColor>>()
  var cardColors: LiveData<List<AccountCardColor>> = mutableCardColors

  /**
   * Read once when the view model is built and not updated afterwards.
   */
  var timeDepositVisible = getSaldoTimeDepositVisibilityUseCase.repository.isTimeDepositBalanceVisible()

  /**
   * Fired once per completed alias update, after alias has been set, so observers can read the
   * message.
   */
  val refreshEvent = SingleLiveEvent<Unit>()
  var refreshEventData: LiveData<Unit> = refreshEvent

  val detailsEvent = MutableLiveData<Details>()
  val details: LiveData<Details> = detailsEvent

  /**
   * DOSSIER and SAVING_BOOK get their own messages; every other type, SAVING_ACCOUNT included,
   * gets the account message.
   */
  private fun aliasUpdatedMessage(): String = when (accountDetails.type) {
    CardType.DOSSIER -> R.string.dettaglio_dossier_alias_updated
    CardType.SAVING_BOOK -> R.string.dettaglio_libretto_alias_updated
    else -> R.string.dettaglio_conto_alias_updated
  }.let { translate(resourceProvider.resolveString(it)).toString() }

  protected fun buildDetailsSummary(): Details {
    // A SAVING_ACCOUNT shows accountingBalance as its main balance, while any other type shows
    // balance; a null value becomes an empty string.
    val balance = if (accountDetails.type == CardType.SAVING_ACCOUNT) {
      accountDetails.accountingBalance
    } else {
      accountDetails.balance
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    val accountingBalance =
      accountDetails.accountingBalance?.let { formatCurrency(it, accountDetails.currencyCode) }

    val realBalance =
      accountDetails.realBalance?.let { formatCurrency(it, accountDetails.currencyCode) }

    // A zero blocked or available amount is turned into null, just as a missing one is, so it is
    // not shown as a value.
    val blockedAmount = accountDetails.blockedAmount?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    val availableAmount = accountDetails.availableAmount?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    // A missing credit line is formatted as zero, so creditLine is always a string.
    val creditLine = (accountDetails.creditLine ?: 0.0).let {
      formatCurrency(accountDetails.creditLine ?: 0.0, accountDetails.currencyCode)
    }

    // Null when creditLine is null; otherwise, for example, a credit line of 500.0 and an
    // available amount of 120.0 give a formatted 620.0.
    val creditLineAndOverdraft = accountDetails.creditLine?.let {
      formatCurrency(
        it + (accountDetails.availableAmount ?: 0.0), accountDetails.currencyCode
      )
    }

    // The masked number and the expiry date keep their defaults for accounts.
    return Details(
      accountDetails.title.toString(),
      accountDetails.number.toString(),
      balance = balance ?: "",
      accountingBalance = accountingBalance ?: "",
      blockedAmount = blockedAmount,
      availableAmount = availableAmount,
      creditLine = creditLine,
      creditLineAndOverdraft = creditLineAndOverdraft,
      description = accountDetails.description,
      alias = accountDetails.alias ?: accountDetails.dealId.toString(),
      realBalance = realBalance
    )
  }

  /**
   * Fills Details by position, so accountingBalance goes into the blocked slot, blockedAmount
   * becomes toVouch and availableAmount becomes nonCollectible.
   */
  protected fun buildCardDetails(): Details {
    val currentBalance = accountDetails.balance?.let {
      formatCurrency(
        it,
        accountDetails.currencyCode
      )
    }

    val blockedAmount = accountDetails.accountingBalance?.let {
      formatCurrency(
        it,
        accountDetails.currencyCode
      )
    }

    val toVouch = accountDetails.blockedAmount?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    val nonCollectible = accountDetails.availableAmount?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    val expenseLimit = accountDetails.creditLine?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    // If creditLine is null the result is null; a sum of zero, such as 1000.0 and -1000.0, is also
    // dropped.
    val totalAvailable = accountDetails.creditLine?.plus(
      accountDetails.availableAmount ?: 0.0
    )?.takeIf {
      it != 0.0
    }?.let { formatCurrency(it, accountDetails.currencyCode) }

    // When isNumberHidden is set the number is masked, and the unmasked number is still passed as
    // the second argument.
    val number = accountDetails.number?.let {
      if (accountDetails.isNumberHidden) {
        AppUiHelpers.maskCardNumber(it)
      } else {
        it
      }
    }

    return Details(
      accountDetails.title.toString(),
      accountDetails.number.toString(),
      number
        ?: "",
      accountDetails.expiryDate?.let {
        // The expiry date is formatted as a two-digit month and a four-digit year in the device's
        // default locale.
        SimpleDateFormat("MM/yyyy", Locale.getDefault())
          .format(it.toDate())
      }
        ?: "",
      currentBalance ?: "",
      blockedAmount ?: "",
      toVouch,
      nonCollectible,
      expenseLimit,
      totalAvailable,
      accountDetails.description,
      accountDetails.alias ?: ""
    )
  }

  /**
   * A missing dealId or a missing matching deal throws and is passed to handleError; loading is
   * hidden only on this failure path.
   */
  suspend fun loadDealProfile() {
    try {
      val deals = profiliUseCase(true).deals
      val dealId = accountDetails.dealId ?: throw IllegalStateException("Deal id is null")
      val deal =
        deals.firstOrNull { it.id == dealId } ?: throw IllegalStateException("Deal is null")
      this.deal = deal
      mutableDeal.setValue(deal)
    } catch (e: Exception) {
      handleError(e)
      AppUiHelpers.hideLoading(this, this)
    }
  }

  /**
   * Unlike loadDealProfile, this returns silently when the response, the dealId or the match is
   * missing, and it raises no error for those cases.
   */
  suspend fun refreshProfile(response: AccountProfile?) {
    response ?: return
    val deals = profiliUseCase(true).deals

    val dealId = accountDetails.dealId ?: return
    val deal = deals.firstOrNull {
      it.id == dealId
    } ?: return
    mutableDeal.setValue(deal)
    this.deal = deal
  }

  /**
   * A null currency code falls back to EUR.
   */
  private fun formatCurrency(amount: Double, currencyCode: String?): CharSequence =
    AmountFormatter.format(amount, 16, 10, currentLocale(), currencyCode ?: "EUR")

  fun updateAlias(newAlias: String) {
    viewModelScope.launch {
      try {
        // The finally block hides loading on every path, including the early return and any
        // failure.
        AppUiHelpers.showLoading(this@BaseAccountCardDetailsViewModel, this@BaseAccountCardDetailsViewModel)
        // With no deal loaded, no update call is made and no success message or refresh event
        // follows.
        val dealToUpdate = deal?.copy(alias = newAlias) ?: return@launch
        if (dealToUpdate != null) {
          // If the use case returns null, the profile is not refreshed, but the message and the
          // refresh event still follow.
          val deals = updateRapportoUseCase(dealToUpdate)
          if (deals != null) {
            refreshProfile(deals)
          }
        }
        alias = aliasUpdatedMessage()
        refreshEvent.setValue(Unit)
      } catch (e: Exception) {
        // If the update or the refresh fails, alias is not changed and no refresh event fires.
        handleError(e)
      } finally {
        AppUiHelpers.hideLoading(this@BaseAccountCardDetailsViewModel, this@BaseAccountCardDetailsViewModel)
      }
    }
  }
}
