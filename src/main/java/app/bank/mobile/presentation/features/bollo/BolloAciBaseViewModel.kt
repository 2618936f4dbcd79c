package app.bank.mobile.presentation.features.bollo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.BaseAmountsViewModel
import app.bank.mobile.domain.usecases.cbill.CbillCodiceFiscaleUseCase
import app.bank.mobile.domain.usecases.cbill.CbillControlloUseCase
import app.bank.mobile.domain.usecases.cbill.CbillListaBillerUseCase
import app.bank.mobile.domain.usecases.cbill.CbillParametriUseCase
import app.bank.mobile.domain.usecases.cbill.StampaTipizzataFatturaUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.correspondence.dto.AccountStatement
import app.data.mappers.mapDordedex
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import ca.cards.support.toAccountCards
import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciNavType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIFattura
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import kotlinx.coroutines.launch
import o.a.a.d.d.billing.BillParameters

/**
 * The car tax (bollo ACI) flow shared by its screens (graph bolloaci): the debit accounts and the vehicle
 * types, the bank's check of a vehicle type and plate (its tax, penalties and interest), the summary's
 * details, the authorisation of the checked payment (EBILLING) and its receipt.
 */
open class BolloAciBaseViewModel(
    val cbillParametriUseCase: CbillParametriUseCase,
    val cbillCodiceFiscaleUseCase: CbillCodiceFiscaleUseCase,
    val cbillListaBillerUseCase: CbillListaBillerUseCase,
    val cbillControlloUseCase: CbillControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataFatturaUseCase: StampaTipizzataFatturaUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /** The outcome of the authorisation, for the result screen. */
    class Response(val esito: CDEsitoAutorizzazioneDisposizioneTipizzata = CDEsitoAutorizzazioneDisposizioneTipizzata())

    /** The kind of payment: its code (SDB = the bank's own debit). */
    class TipoOperazione(val codice: String? = null)

    /** The payment the screens show: from the payments history, or the one being made. */
    var fattura: UIFattura = UIFattura()
    var darkTheme = false
    var response = Response()
    var tipoOperazione = TipoOperazione("SDB")

    /** The checked car tax, as the bank priced it. */
    var bollo: BolloACI? = null
        private set
    var selectedAccountId: Long? = null
        private set
    private var functionType: CDAutenticazioniFunctionType? = null
    private var pendingAuthType: AuthType = AuthType.SMART_OTP

    val billParametersLive = MutableLiveData<BillParameters>()
    /** The debit accounts as carousel cards. */
    val bollettinoLive = MutableLiveData<List<Account>>()
    /** Vehicle type code to description. */
    val tipiVeicolo = MutableLiveData<Map<String, String>>()
    /** A check the bank refused: its message. */
    val errorLive = SingleLiveEvent<String>()
    /** The vehicle types are there: the form can be filled in. */
    val successLive = SingleLiveEvent<Boolean>()
    private val navigation = SingleLiveEvent<BolloAciNavType>()
    val dispositiveState = MutableLiveData<UIDispositiveState>()
    /** The receipt's PDF. */
    val esitoEvents = SingleLiveEvent<ByteArray>()

    fun navigationLive(): LiveData<BolloAciNavType> = navigation

    /** The accounts and vehicle types of the bank's parameters. */
    suspend fun loadParameters() {
        try {
            val parameters = cbillParametriUseCase.execute()
            val accounts = mapDordedex(parameters.dordedex)
            billParametersLive.value = BillParameters(accounts, null)
            bollettinoLive.value = accounts.toAccountCards(
                !isAmountVisible(), darkTheme, cardColorHandler, translate("card_conto.title.disponibilita"),
                translate("card_conto.placeholder.amount"), translate("card_conto.saldo_contabile.label"), null
            )
            @Suppress("UNCHECKED_CAST")
            tipiVeicolo.value = parameters.parametri?.get("BOLLOACI.TIPI_VEICOLO") as? Map<String, String> ?: emptyMap()
            successLive.value = true
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun loadTipiVeicolo() {
        if (tipiVeicolo.value == null) viewModelScope.launch { loadParameters() }
    }

    fun descrizioneTipoVeicolo(code: String?): String? = tipiVeicolo.value?.get(code)

    /** The code of the vehicle type described as [description]. */
    fun codiceTipoVeicolo(description: String?): String? = tipiVeicolo.value?.entries?.firstOrNull { it.value == description }?.key

    fun selectAccount(pan: String?, id: Long, tipo: Any?) {
        selectedAccountId = id.takeIf { it >= 0 }
    }

    /** The payment's debit account follows the account chosen. */
    fun loadDetails() {
        val account = billParametersLive.value?.accounts?.firstOrNull { it.accountProfile?.id == selectedAccountId }?.accountProfile
        account?.let { bollo = bollo?.copy(debitAccount = it.id ?: -1) }
    }

    /** The bank's check of the vehicle type and plate for the chosen account: its summary follows. */
    fun check(tipoVeicolo: String, targa: String) {
        val account = selectedAccountId ?: return
        viewModelScope.launch {
            try {
                startLoading()
                bollo = cbillControlloUseCase.execute(BolloACI(debitAccount = account, vehicleId = targa.trim().uppercase(), vehicleTypeCode = tipoVeicolo))
                navigation.value = BolloAciNavType.NEW
            } catch (e: Exception) {
                errorLive.value = e.message
                handleError(e)
            } finally {
                stopLoading()
            }
        }
    }

    /** Asks the bank how the checked payment is to be authorised: the PIN pad follows. */
    fun authorize() {
        val id = bollo?.linkedId ?: return
        functionType = CDAutenticazioniFunctionType.EBILLING
        viewModelScope.launch {
            try {
                startLoading()
                dispositivaUseCase.activate(CDAutenticazioniFunctionType.EBILLING, id.toString())
            } catch (e: Exception) {
                stopLoading()
                if (e is AuthorizationRequiredException) pendingAuthType = e.authType
                handleError(e)
            }
        }
    }

    /** The authorisation of the checked payment on the PIN pad (null when none is pending). */
    fun buildAuthMode(authType: AuthType = pendingAuthType): AuthMode? =
        functionType?.let { type -> bollo?.linkedId?.let { AuthMode.DispositiveAuth(type, it.toString(), authType) } }

    fun setDispositiveError(message: String) {
        functionType = null
        response = Response(CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message))
        dispositiveState.value = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message)
    }

    fun setDispositiveExecuted(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        functionType = null
        response = Response(result ?: CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO))
        dispositiveState.value = UIDispositiveState(response.esito.stato, response.esito.codiceErrore)
    }

    /** The receipt of the paid car tax. */
    fun print() {
        val id = bollo?.linkedId ?: return
        viewModelScope.launch {
            try {
                esitoEvents.value = stampaTipizzataFatturaUseCase.execute(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun amount(value: Double?) = AmountFormatter.format(value ?: 0.0, 16, 2, currentLanguage(), "EUR")

    private fun detail(key: String, value: CharSequence?) = CDSMultipleDetailActions.DetailAction(translate(key), value ?: "")

    /** The debit account. */
    fun getOrdinanteActions(): List<CDSMultipleDetailActions.DetailAction> {
        val account = billParametersLive.value?.accounts?.firstOrNull { it.accountProfile?.id == bollo?.debitAccount }?.accountProfile
        return listOf(
            detail("bolloaci.info.conto.label", account?.iban ?: bollo?.debitAccount?.toString()),
            detail("bolloaci.info.intestatario.label", account?.intestazione),
        )
    }

    /** The vehicle. */
    fun getBollettinoActions(): List<CDSMultipleDetailActions.DetailAction> = listOf(
        detail("bolloaci.info.tipoveicolo.label", descrizioneTipoVeicolo(bollo?.vehicleTypeCode)),
        detail("bolloaci.info.targa.label", bollo?.vehicleId),
    )

    /** The tax, its penalties and interest, the fee and the total. */
    fun getPagamentoActions(): List<CDSMultipleDetailActions.DetailAction> = listOfNotNull(
        detail("bolloaci.info.importo.label", amount(bollo?.amount)),
        detail("bolloaci.info.sanzioni.label", amount(bollo?.penalties)),
        detail("bolloaci.info.interessi.label", amount(bollo?.interests)),
        detail("bolloaci.info.commissioni.label", amount((bollo?.operationFees ?: 0.0) + (bollo?.serviceFee ?: 0.0))),
        detail("bolloaci.info.totale.label", amount(bollo?.totalDebit)),
        bollo?.paymentCode?.let { detail("bolloaci.info.codiceversamento.label", it) },
    )

    fun orderingActions() = getOrdinanteActions()

    fun beneficiaryActions() = getBollettinoActions()

    fun paymentActions() = getPagamentoActions()
}
