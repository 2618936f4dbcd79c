package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.amount.cards.Amount
import app.phone.recharge.v1.RechargeCheckRequest
import app.ui.fragment.util.UiState
import banking.app.core.ui.models.operators.OperatorItem
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import app.ui.mapper.toUiOneClickOperation
import kotlinx.coroutines.launch
import support.ui.mappers.toUIRicaricaCellulare

/*
 * The mobile top-up's steps, under the names its screens call them: the operators and their amounts,
 * the bank's check of the form, the authorisation of the checked top-up and its receipt.
 */

/** An amount card chosen or not, as the form marks it. */
fun Amount.copy(isEnabled: Boolean = selected) = Amount(this.value, numericValue, isEnabled)

/** The amount's label. */
val Amount.contentDescription: CharSequence get() = value

/** The One-Click with the outcome of its authorisation. */
fun UIOperazioneOneClick.copy(dispositiveState: UIDispositiveState) =
    UIOperazioneOneClick(id, revocabile, state, dispositiveState, alias)

/** The message of an authorisation's outcome: its error code. */
val CDEsitoAutorizzazioneDisposizioneTipizzata.messaggio: String? get() = codiceErrore

fun RicaricaCellulareViewModel.buildDetailActions() = detailActions

/** The screens' error and loading state. */
val RicaricaCellulareViewModel.uiStateData: LiveData<UiState> get() = uiState()

fun RicaricaCellulareViewModel.uiStateLiveData(): LiveData<UiState> = uiState()

fun RicaricaCellulareViewModel.resultData(): LiveData<UiState> = uiState()

/** The One-Click screen's error and loading state (the authorisation the bank asks for opens the PIN pad). */
fun RicaricaCellulareViewModel.operatorsState(): LiveData<UiState> = uiState()

/** Whether the amounts are shown: the accounts are loaded again when it changes. */
fun RicaricaCellulareViewModel.accountsLiveData(): LiveData<Boolean> = amountVisibility ?: MutableLiveData(isAmountVisible())

/** The operators, from the bank (kept on the device too) or, when it cannot answer, those kept. */
suspend fun RicaricaCellulareViewModel.loadOperators() {
    val carriers = try {
        getElencoGestoriUseCase.execute().orEmpty().also { insertLocalOperatorsUseCase.execute(it) }
    } catch (e: Exception) {
        getLocalOperatorsUseCase.execute().ifEmpty { handleError(e); emptyList() }
    }
    operatorsData.value = RicaricaCellulareViewModel.mapOperators(this, carriers)
}

/** The operator chosen: its amounts for the debit account, shown once the bank gives them. */
fun RicaricaCellulareViewModel.onOperatorSelected(operator: OperatorItem) {
    selectedOperator = operator.name
    operatorsData.value = operators.value?.map { it.copy(isSelected = it.name == operator.name) }
    clearAmountSelection()
    postEnabled(false)
    val account = selectedAccountId ?: return
    viewModelScope.launch {
        try {
            val tagli = getTagliUseCase.execute(account, operator.siaCode)?.aDenominations.orEmpty()
            amountsData.value = tagli.mapNotNull { t -> t.amount?.let { Amount(formatAmount(it, t.currency), it, false) } }
            postVisibility(View.VISIBLE)
        } catch (e: Exception) {
            handleError(e)
        }
    }
}

/** The amount chosen: the form can go on. */
fun RicaricaCellulareViewModel.onAmountSelected(selected: Amount) {
    amount = selected.numericValue
    amountsData.value = amounts.value?.map { it.copy(isEnabled = it.numericValue == selected.numericValue) }
    postEnabled(phoneValid && selectedOperator != null)
}

/** The bank's check of the form: priced, kept for its authorisation; the summary follows. */
suspend fun RicaricaCellulareViewModel.submitRecharge(phone: String) {
    val siaCode = operators.value?.firstOrNull { it.name == selectedOperator }?.siaCode
    val account = selectedAccountId
    val value = amount
    if (siaCode == null || account == null || value == null) return
    try {
        startLoading()
        val checked = checkRicaricaCellulareUseCase.execute(
            RechargeCheckRequest(account, value, phone, siaCode, null, null, null, null, null, null, 0)
        ) ?: throw IllegalStateException("Empty check answer")
        uiRicarica = checked.toUIRicaricaCellulare()
        stopLoading()
        cancelEventData.value = Unit
    } catch (e: Exception) {
        stopLoading()
        handleError(e)
    }
}

/** The same top-up again: its form filled in from the one given, with the operators. */
suspend fun RicaricaCellulareViewModel.refreshConfiguration() {
    populateFromUiState()
    loadOperators()
}

/** Asks the bank how the checked top-up is to be authorised: the PIN pad follows. */
fun RicaricaCellulareViewModel.confirmOperation() {
    functionType = CDAutenticazioniFunctionType.RICARICACELLULARE
    viewModelScope.launch {
        try {
            startLoading()
            dispositivaUseCase.activate(CDAutenticazioniFunctionType.RICARICACELLULARE, uiRicarica.idRicarica?.toString())
        } catch (e: Exception) {
            stopLoading()
            handleError(e)
        }
    }
}

/** The confirmation's request has ended (the dialog or the error shown). */
fun RicaricaCellulareViewModel.onOperationSuccess() = stopLoading()

/** The authorisation could not be made: the result shows it failed with [message]. */
fun RicaricaCellulareViewModel.onAuthorizationError(message: String) {
    functionType = null
    uiRicarica = uiRicarica.copy(dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message))
    authorizedEventData.value = Unit
}

/** The receipt of the executed top-up, as a PDF. */
fun RicaricaCellulareViewModel.printReceipt() {
    val id = uiRicarica.idRicarica ?: return
    viewModelScope.launch {
        try {
            receiptPdfData.value = generalStampaUseCase.execute(id)
        } catch (e: Exception) {
            handleError(e)
        }
    }
}

/**
 * The executed top-up saved as a One-Click named [alias]: the bank checks it (the top-up it repeats by its
 * id) and asks how it is authorised; the PIN pad follows, its outcome reaches dispositiveState.
 */
fun RicaricaCellulareViewModel.creaOneClick(alias: String) {
    functionType = CDAutenticazioniFunctionType.ONECLICK
    viewModelScope.launch {
        try {
            startLoading()
            val created = creaOneClickUseCase.execute(alias, CDAutenticazioniFunctionType.RICARICACELLULARE.value, uiRicarica.idRicarica ?: -1)
            oneClickOperation = created.toUiOneClickOperation()
            dispositivaUseCase.activate(CDAutenticazioniFunctionType.ONECLICK, oneClickOperation.id?.toString())
        } catch (e: Exception) {
            stopLoading()
            handleError(e)
        }
    }
}
