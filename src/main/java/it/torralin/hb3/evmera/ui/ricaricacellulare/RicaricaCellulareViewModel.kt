/*
 * Drives a phone-recharge form and the authorisation of the resulting operation. The form keeps
 * its state in plain fields (phone, operator, amount, account) and exposes LiveData for operators,
 * amount chips, panel visibility and the enabled flag. Each phone change resets the operator and
 * amount selections unless suppressReset was set, which is how populateFromUiState refills the
 * form from uiRicarica. For authorisation, functionType decides whether buildAuthMode and
 * onAuthorizationResult work on the recharge (uiRicarica) or on the One-Click operation, and it is
 * cleared once a result is handled. Accounts reload each time loadTrigger emits.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import app.domain.models.OneClickData
import app.phone.recharge.v1.PhoneRecharge
import app.phone.recharge.v1.RechargeParameters
import app.phone.recharge.v1.TelephoneCarrier
import app.domain.resources.ResourceProvider
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase
import banking.app.core.domain.usecases.phone.PhoneValidationUseCase
import banking.app.core.domain.usecases.recharge.CheckRicaricaCellulareUseCase
import banking.app.core.domain.usecases.recharge.ElencoGestoriUseCase
import banking.app.core.domain.usecases.recharge.GetParametersUseCase
import banking.app.core.domain.usecases.recharge.InsertLocalOperatorsUseCase
import banking.app.core.domain.usecases.recharge.LocalOperatorsUseCase
import banking.app.core.domain.usecases.recharge.TagliUseCase
import banking.app.core.domain.usecases.stampa.GeneralStampaUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.amount.cards.Amount
import banking.app.core.ui.models.operators.OperatorItem
import banking.app.core.ui.screens.recharge.LoadOperatorsBlock
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import ca.cards.support.formatIban
import support.ui.mappers.toUIRicaricaCellulare
import app.ui.mapper.toUiOneClickOperation

class RicaricaCellulareViewModel(
  val getParametersUseCase: GetParametersUseCase,
  val getElencoGestoriUseCase: ElencoGestoriUseCase,
  val getLocalOperatorsUseCase: LocalOperatorsUseCase,
  val insertLocalOperatorsUseCase: InsertLocalOperatorsUseCase,
  val dispositivaUseCase: ActivationUseCase,
  val getTagliUseCase: TagliUseCase,
  val getUserSchemaUseCase: GetUserSchemaUseCase,
  val cardColorHandler: CardColorHandler,
  val checkRicaricaCellulareUseCase: CheckRicaricaCellulareUseCase,
  val generalStampaUseCase: GeneralStampaUseCase,
  val creaOneClickUseCase: CreaOneClickUseCase,
  val resourceProvider: ResourceProvider,
  val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
  val phoneValidationUseCase: PhoneValidationUseCase,
  getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
  uiLoadingHandler: UiLoadingHandler,
  translateUseCase: TranslateUseCase,
  accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
  uiErrorHandler: UiErrorHandler,
) : BaseAmountsViewModel(
  translateUseCase,
  uiLoadingHandler,
  uiErrorHandler,
  accountAmountVisibilityHandler,
  getCurrentLanguageUseCase
) {

  /**
   * Last value given to onPhoneChanged, stored as passed (formatted or raw); null when nothing has
   * been entered.
   */
  var phone: String? = null
  /**
   * Recomputed on every onPhoneChanged and false for a null phone. It becomes the isEnabled flag
   * of each operator item, both in resetOperators and in mapOperators.
   */
  var phoneValid: Boolean = false
  /**
   * One-shot flag: when true, the next onPhoneChanged skips resetOperators and sets it back to
   * false. populateFromUiState sets it so a restored phone number doesn't wipe the restored
   * operator and amount.
   */
  var suppressReset = false
  var isProcessing = false
  var pendingRequest: RechargeParameters? = null
  /**
   * Selects which branch buildAuthMode and onAuthorizationResult take. While it is null, both
   * return early with no effect. onAuthorizationResult clears it after a handled result.
   */
  var functionType: CDAutenticazioniFunctionType? = null
  var selectedOperator: String? = null
  var selectedAccountId: Long? = null
  var amount: Double? = null

  /**
   * Seeded with isAmountVisible(). Every value set here reruns the switchMap behind accounts.
   */
  val loadTrigger = MutableLiveData<Boolean>(isAmountVisible())

  var uiRicarica: UiRicaricaCellulare = UiRicaricaCellulare()
  var oneClickOperation: UIOperazioneOneClick = UIOperazioneOneClick()

  val operatorsData = MutableLiveData<List<OperatorItem>>()
  val operators: LiveData<List<OperatorItem>> = operatorsData

  val amountsData = MutableLiveData<List<Amount>>()
  val amounts: LiveData<List<Amount>> = amountsData

  val visibilityData = MutableLiveData<Int>()
  val visibility: LiveData<Int> = visibilityData

  val dispositiveStateData = MutableLiveData<UIDispositiveState>()
  val dispositiveState: LiveData<UIDispositiveState> = dispositiveStateData

  val completedEventData = SingleLiveEvent<Unit>()
  val completedEvent: LiveData<Unit> = completedEventData

  val cancelEventData = SingleLiveEvent<Unit>()
  val cancelEvent: LiveData<Unit> = cancelEventData

  val authorizedEventData = SingleLiveEvent<Unit>()
  val authorizedEvent: LiveData<Unit> = authorizedEventData

  val receiptPdfData = SingleLiveEvent<ByteArray>()
  val receiptPdf: LiveData<ByteArray> = receiptPdfData

  val enabledData = MutableLiveData<Boolean>()
  val enabled: LiveData<Boolean> = enabledData

  /**
   * switchMap starts a new liveData block with each loadTrigger value and drops the previous
   * source, so only the latest trigger's results reach observers.
   */
  var accounts: LiveData<List<Account>> = loadTrigger.switchMap { liveData(block = LoadOperatorsBlock(it, null, this)) }

  /**
   * Rebuilt on every read, so it reflects the latest uiRicarica. Null amounts show as empty strings.
   */
  val detailActions: ArrayList<CDSMultipleDetailActions.DetailAction> get() {
    return arrayListOf(
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricaricacellulare_form_titolo_numero_di_telefono)), uiRicarica.numeroCellulare),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricaricacellulare_info_titolo_importo)), uiRicarica.importo?.let { formatAmount(it) } ?: ""),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricarica_cellulare_dettaglio_commissioni_label)), uiRicarica.commissioni?.let { formatAmount(it) } ?: ""),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricarica_cellulare_dettaglio_totale_importo_incluse_commissioni_label)), uiRicarica.importoTotale?.let { formatAmount(it) } ?: ""),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricarica_cellulare_dettaglio_data_e_ora_inserimento_label)), uiRicarica.dataInserimento),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricarica_cellulare_dettaglio_data_pagamento_label)), uiRicarica.dataPagamento),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.ricarica_cellulare_dettaglio_data_valuta_label)), uiRicarica.dataValuta),
    )
  }

  /**
   * Null when accounts haven't emitted yet, when selectedAccountId is null, or when no loaded
   * account has that id.
   */
  fun findSelectedAccount(): Account? =
    accounts.value?.firstOrNull { it.id == selectedAccountId }

  /**
   * A missing account or IBAN yields empty strings rather than omitted rows, so the list always
   * has two entries.
   */
  fun buildAccountDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
    val account = findSelectedAccount()
    val iban = account?.iban
    return arrayListOf(
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.dettaglio_conto_info_titolo_iban)), account?.let { iban?.let { formatIban(it) } } ?: ""),
      CDSMultipleDetailActions.DetailAction(translate(resourceProvider.resolveString(R.string.dettaglio_conto_info_titolo_intestatario)), account?.holderName ?: "")
    )
  }

  /**
   * Returns null when functionType is null. Any exception, including the unhandled-type case, goes
   * to handleError and also yields null. For example, with ONECLICK and oneClickOperation.id 42,
   * the result is DispositiveAuth(ONECLICK, "42", authType).
   */
  fun buildAuthMode(authType: AuthType): AuthMode? {
    return try {
      when (functionType ?: return null) {
        CDAutenticazioniFunctionType.RICARICACELLULARE -> AuthMode.DispositiveAuth(
          CDAutenticazioniFunctionType.RICARICACELLULARE, uiRicarica.idRicarica.toString(), authType
        )
        CDAutenticazioniFunctionType.ONECLICK -> AuthMode.DispositiveAuth(
          CDAutenticazioniFunctionType.ONECLICK, oneClickOperation.id.toString(), authType
        )
        else -> throw IllegalArgumentException("Operation not handled")
      }
    } catch (e: Exception) { handleError(e); null }
  }

  /** The authorisation's mode under the name the One-Click screen's handler calls it by. */
  fun getAuthMode(authType: AuthType): AuthMode? = buildAuthMode(authType)

  /**
   * The outcome's disposizione must match functionType: PhoneRecharge for a recharge, OneClickData
   * for One-Click. Otherwise IllegalStateException propagates to the caller, because nothing here
   * catches it.
   */
  fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
    when (functionType ?: return) {
      CDAutenticazioniFunctionType.RICARICACELLULARE -> {
        val model = result?.disposizione as? PhoneRecharge ?: throw IllegalStateException()
        // Rebuilds uiRicarica from the authorised model, adding its operationId and the outcome's
        // state and message, so detailActions show the confirmed values.
        uiRicarica = model.toUIRicaricaCellulare().copy(
          idOperazione = model.operationId,
          dispositiveState = UIDispositiveState(result!!.stato, result.messaggio)
        )
        // The recharge path signals authorizedEvent. The One-Click path instead publishes its
        // state through dispositiveStateData.
        authorizedEventData.setValue(Unit)
      }
      CDAutenticazioniFunctionType.ONECLICK -> {
        val oneClickOp = result?.disposizione as? OneClickData ?: throw IllegalStateException()
        oneClickOperation = oneClickOp.toUiOneClickOperation().copy(
          dispositiveState = UIDispositiveState(result!!.stato, result.messaggio)
        )
        dispositiveStateData.setValue(oneClickOperation.dispositiveState)
      }
      else -> throw IllegalArgumentException("Operation not handled")
    }
    // Reached only when a branch completes without throwing; after that, a repeated callback does
    // nothing.
    functionType = null
  }

  /**
   * suppressReset must be set before onPhoneChanged, otherwise the call would clear
   * selectedOperator and the amounts right before they are restored. The number is formatted with
   * Italian rules before validation.
   */
  fun populateFromUiState() {
    suppressReset = true
    onPhoneChanged(PhoneNumberUtils.formatNumber(uiRicarica.numeroCellulare, "IT"))
    selectedOperator = uiRicarica.nomeGestore
    amount = uiRicarica.importo
    // A single enabled chip is shown for the saved amount. Its label uses uiRicarica's currency,
    // falling back to EUR, and its value is 0.0 when importo is null.
    val selectedAmount = Amount(
      label = uiRicarica.importo?.let { formatAmount(it, uiRicarica.divisa ?: "EUR") } ?: "",
      value = amount ?: 0.0,
      isEnabled = true
    )
    amountsData.setValue(listOf(selectedAmount))
    postVisibility(View.VISIBLE)
    postEnabled(true)
  }

  /**
   * Without an explicit currency, the one in the current uiRicarica is used.
   */
  fun formatAmount(amount: Double, divisa: String? = null) =
    AmountFormatter.format(amount, 16, 12, currentLanguage(), divisa ?: uiRicarica.divisa)

  fun postVisibility(visibility: Int) {
    visibilityData.setValue(visibility)
  }

  fun postEnabled(isEnable: Boolean) {
    enabledData.setValue(isEnable)
  }

  /**
   * Validity is computed before the phone is stored, so resetOperators sees the new phoneValid
   * when it re-enables operators.
   */
  fun onPhoneChanged(phone: String?) {
    phoneValid = phone != null && phoneValidationUseCase.isValid(phone)
    this.phone = phone
    if (suppressReset) suppressReset = false else resetOperators()
  }

  /**
   * Keeps the loaded operators but deselects them all and enables them only for a valid phone;
   * before any load, the list becomes empty. The amounts are then cleared and the form disabled.
   */
  fun resetOperators() {
    selectedOperator = null
    operatorsData.setValue(operators.value?.map { it.copy(isSelected = false, isEnabled = phoneValid) } ?: emptyList())
    clearAmountSelection()
    postEnabled(false)
  }

  /**
   * The amount chips are kept but disabled, and the panel is hidden; with no chips loaded, the
   * list becomes empty.
   */
  fun clearAmountSelection() {
    amount = null
    val items = amounts.value?.map { it.copy(isEnabled = false) }
    postVisibility(View.GONE)
    amountsData.setValue(items ?: emptyList())
  }

  /**
   * Drops the recharge repository cache once this ViewModel is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    clearRepositoryCacheUseCase.clear(CDRepoFunctionType.RICARICACELLULARE)
  }

  /**
   * Keeps only digits, and restores a leading plus only for a +39 prefix. For example, "+39
   * 333-123 4567" becomes "+393331234567", while "+41 79" becomes "4179" and "0039 333" becomes
   * "0039333".
   */
  fun normalizePhone(phoneNumber: String): String {
    val digits = buildString {
      for (c in phoneNumber) {
        if (c.isDigit()) append(c)
      }
    }
    val normalized =
        if (phoneNumber.startsWith("+39")) {
          "+$digits"
        } else {
          digits
        }
    return normalized
  }

  companion object {
    /**
     * Turns carriers into operator items. A null denomination becomes an empty name, and
     * isSelected compares the raw denomination with model.selectedOperator. Every item's enabled
     * state follows model.phoneValid.
     */
    fun mapOperators(model: RicaricaCellulareViewModel, carriers: List<TelephoneCarrier>): List<OperatorItem> {
      return carriers.map { carrier ->
        val denomination = carrier.denomination.orEmpty()
        // Matching is exact and case-sensitive, so "tim" or "Vodafone IT" gets the
        // unknown-operator icon.
        val iconRes = when (denomination) {
          "TIM" -> R.drawable.bg_operator_tim
          "Vodafone" -> R.drawable.bg_operator_vodafone
          "Wind" -> R.drawable.bg_operator_windtre
          "Poste Mobile" -> R.drawable.bg_operator_postemobile
          "Coop" -> R.drawable.bg_operator_coopvoce
          "Tiscali" -> R.drawable.bg_operator_tiscali
          else -> R.drawable.bg_operator_unknown
        }
        OperatorItem(
          name = denomination,
          iconRes = iconRes,
          isSelected = carrier.denomination == model.selectedOperator,
          siaCode = carrier.siaCode.orEmpty(),
          isEnabled = model.phoneValid
        )
      }
    }
  }
}
