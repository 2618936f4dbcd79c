package app.core.main.ui.features.prelievo

import android.app.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.main.domain.usecases.dispositiva.ActivationUseCase
import app.core.main.domain.usecases.prelievo.AggiornaDispositivaUseCase
import app.core.main.domain.usecases.prelievo.ConfermaGenerazioneUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessInfoPrelievoUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessParametriProfiloUseCase
import app.core.main.domain.usecases.prelievo.PrelievoCardlessValoriSuggeritiUseCase
import app.core.main.domain.usecases.prelievo.ValidateQrCodeUseCase
import app.core.main.domain.usecases.prelievo.VerificaPrelievoNewUseCase
import app.core.main.ui.CardColorHandler
import app.domain.models.prelievocardless.DomainPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoRequest
import app.domain.models.prelievocardless.PrelievoCardlessModel
import app.domain.models.prelievocardless.RapportoPrelievoProfilo
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiState
import core.app.base.domain.models.cardless.PrelievoDetails
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.prelievocardless.UIPrelievoCardless
import it.torralin.hb3.evmera.ui.prelievocardless.UIRapportoPrelievoCardless
import it.torralin.hb3.evmera.ui.prelievocardless.with
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import kotlinx.coroutines.launch

/**
 * The cardless withdrawal (PRELIEVOCARDLESS): the user picks an account the bank allows and an
 * amount, the bank generates the withdrawal's order; at the ATM the app reads the QR code the ATM
 * shows and binds it to the order (state DA_AUTORIZZARE); the dispositive PIN authorises it and the
 * ATM may dispense the cash (DA_EROGARE). [uiCardless] holds the withdrawal as it goes.
 */
open class PrelievoBaseViewModel(
    private val prelievoCardlessParametriProfiloUseCase: PrelievoCardlessParametriProfiloUseCase,
    private val prelievoCardlessValoriSuggeritiUseCase: PrelievoCardlessValoriSuggeritiUseCase,
    private val verificaPrelievoNewUseCase: VerificaPrelievoNewUseCase,
    private val aggiornaDispositivaUseCase: AggiornaDispositivaUseCase,
    validateQrCodeUseCase: ValidateQrCodeUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val prelievoCardlessInfoPrelievoUseCase: PrelievoCardlessInfoPrelievoUseCase,
    private val confermaGenerazioneUseCase: ConfermaGenerazioneUseCase,
    resourceProvider: ResourceProvider,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    val stringProvider: ResourceProvider = resourceProvider
    /** The check of an ATM's QR code: its [ValidateQrCodeUseCase.source] gives the bank's prefix. */
    val codeValidator = validateQrCodeUseCase

    // --- the request: account and amount -----------------------------------------------

    /** The accounts the bank allows a withdrawal from. */
    val accounts = MutableLiveData<List<RapportoPrelievoProfilo>>()
    /** The amounts offered; [importo] starts at the bank's default. */
    val importiSuggeriti = MutableLiveData<List<Double>>()
    var selectedAccount: RapportoPrelievoProfilo? = null
    var importo: Double? = null
    private var codiceContrattoSelfService: String? = null
    private var tipoScontrino: Int? = null
    /** The order is generated: the ATM's QR code is read next. */
    val generated = SingleLiveEvent<Unit>()

    /** The withdrawal as it goes (order id, account, amount, QR code, the authorisation's outcome). */
    var uiCardless = UIPrelievoCardless()

    fun loadData() {
        viewModelScope.launch {
            showLoading()
            try {
                val profilo = prelievoCardlessParametriProfiloUseCase.execute()
                val suggeriti = prelievoCardlessValoriSuggeritiUseCase.execute()
                codiceContrattoSelfService = profilo.codiceContrattoSelfService
                tipoScontrino = suggeriti.tipoScontrino
                val enabled = profilo.dordedexEstesi.orEmpty().filter { it.statoRapporto == RAPPORTO_ABILITATO }
                selectedAccount = selectedAccount ?: enabled.firstOrNull { it.accountProfileModel.predefinito == true } ?: enabled.firstOrNull()
                importo = importo ?: suggeriti.importoDefault
                accounts.value = enabled
                importiSuggeriti.value = suggeriti.importiSuggeriti.orEmpty()
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** Checks the amount against what is left of the user's limits, then has the bank generate the order. */
    fun generate() {
        val account = selectedAccount?.accountProfileModel ?: return
        val amount = importo?.takeIf { it > 0 } ?: return
        val rapporto = PrelievoDetails(account.servizio, account.filiale, account.numeroConto, account.intestazione)
        viewModelScope.launch {
            showLoading()
            try {
                val info = prelievoCardlessInfoPrelievoUseCase.execute(InfoPrelievoRequest(codiceContrattoSelfService, rapporto, amount))
                verificaPrelievoNewUseCase.execute(info, amount)?.let { limit ->
                    throw IllegalArgumentException(translate(resourceLimit(limit)).toString())
                }
                val order = confermaGenerazioneUseCase.execute(
                    PrelievoCardlessModel(codiceContrattoSelfService, account.id, rapporto, importo = amount, tipoScontrino = tipoScontrino)
                )
                uiCardless = UIPrelievoCardless(
                    order.id?.toLongOrNull(), amount, null, UIDispositiveState(), false, account.id ?: -1L, account.iban,
                    account.divisa, codiceContrattoSelfService,
                    UIRapportoPrelievoCardless(account.servizio, account.filiale, account.numeroConto, account.intestazione),
                    CDPrelievoCardless.StatoPrelievo.INSERITA.value, null, null, account.alias, tipoScontrino, null, null
                )
                scanAllowed = false
                generated.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    private fun resourceLimit(limit: String) = stringProvider.getString(
        if (limit == "giornaliero") R.string.prelievocardless_error_limitegiornaliero_label else R.string.prelievocardless_error_limitemensile_label
    )

    // --- the ATM's QR code ---------------------------------------------------------------

    /** True once a code is being handled: the camera's frames are ignored. */
    var scanAllowed = false
    var scanningPaused = false
    /** The confirmation was opened from a read code. */
    @JvmField var captured = false
    /** The error shown now and its dialog, so that the same refusal is not shown twice. */
    var currentError: Exception = Exception()
    var dialog: Dialog? = null
    val errorLiveData: LiveData<UiState> get() = uiState
    /** The bank refused (false) or bound (true) the code read. */
    val resultState = SingleLiveEvent<Boolean>()
    /** The code is bound: the confirmation. */
    val statusState = SingleLiveEvent<Unit>()
    /** The withdrawal is already authorised: its detail. */
    val permissionState = SingleLiveEvent<Unit>()

    fun reportError(e: Exception) = handleError(e)

    /** Binds the ATM's [code] to the withdrawal, moving it to [stato]. */
    fun scanCode(code: String, stato: CDPrelievoCardless.StatoPrelievo) {
        scanAllowed = true
        viewModelScope.launch {
            showLoading()
            try {
                update(stato, code)
                uiCardless = uiCardless.with(qrCode = code, status = stato.value)
                resultState.value = true
                statusState.value = Unit
            } catch (e: Exception) {
                scanAllowed = false
                resultState.value = false
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    private suspend fun update(stato: CDPrelievoCardless.StatoPrelievo, code: String? = uiCardless.qrCode) =
        aggiornaDispositivaUseCase.execute(DomainPrelievoCardless(uiCardless.id?.toString(), stato.value, uiCardless.debitAccount, code))

    /** Moves the withdrawal to [stato] at the bank (back to INSERITA when the confirmation is left, DA_EROGARE once authorised). */
    fun updateStato(stato: CDPrelievoCardless.StatoPrelievo) {
        if (uiCardless.id == null) return
        viewModelScope.launch {
            try {
                update(stato)
                uiCardless = uiCardless.with(status = stato.value)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // --- the authorisation ---------------------------------------------------------------

    val uiStateLiveData: LiveData<UiState> get() = uiState
    val onNextNav = SingleLiveEvent<Int>()
    val onErrorNav = SingleLiveEvent<Int>()
    /** The authorisation's outcome is in [uiCardless]: the result. */
    val authState = SingleLiveEvent<Unit>()
    /** The operation the PIN pad was opened for, until its outcome is handled. */
    var lastActivationResultListenerOperation: CDAutenticazioniFunctionType? = null
    private var prelievoCardless: CDPrelievoCardless? = null

    /** Asks the bank how the withdrawal is authorised; its answer opens the PIN pad. */
    fun authorize() {
        val id = uiCardless.id ?: return
        viewModelScope.launch {
            try {
                lastActivationResultListenerOperation = CDAutenticazioniFunctionType.PRELIEVO_CARDLESS
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.PRELIEVO_CARDLESS, id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun getAuthMode(authType: AuthType): AuthMode? =
        uiCardless.id?.let { AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.PRELIEVO_CARDLESS, it.toString(), authType) }

    /** The authorised withdrawal as the bank answered it. */
    fun setPrelievoCardless(result: CDPrelievoCardless) {
        prelievoCardless = result
    }

    /** The outcome of the authorisation, for the result. */
    inner class Dispositive {
        val state: UIDispositiveState get() = uiCardless.dispositiveState
    }

    val dispositive = Dispositive()

    // --- what the summary, the detail and the result show ------------------------------------

    fun payerActions(): ArrayList<DetailAction> = arrayListOf(
        DetailAction(label(R.string.prelievocardless_info_conto_label), uiCardless.description ?: uiCardless.iban.orEmpty()),
        DetailAction(label(R.string.prelievocardless_info_iban_label), uiCardless.iban.orEmpty()),
        DetailAction(label(R.string.prelievocardless_info_intestatario_label), uiCardless.relationship?.holderName.orEmpty())
    )

    fun orderDataActions(): ArrayList<DetailAction> = arrayListOf(
        DetailAction(label(R.string.prelievocardless_info_importo_label), formatCurrency(uiCardless.amount, uiCardless.currency ?: "EUR")),
        DetailAction(label(R.string.prelievocardless_info_numeroordine_label), uiCardless.id?.toString().orEmpty())
    )

    fun getPayerActions() = payerActions()

    fun getOrderDataActions() = orderDataActions()

    val ordinateActions: ArrayList<DetailAction> get() = payerActions()

    val paymentActions: ArrayList<DetailAction> get() = orderDataActions()

    private fun label(id: Int) = translate(stringProvider.getString(id))

    /** A new withdrawal from the start. */
    fun reset() {
        uiCardless = UIPrelievoCardless()
        prelievoCardless = null
        scanAllowed = false
        captured = false
    }

    private companion object {
        /** The state of an account the bank allows a withdrawal from. */
        const val RAPPORTO_ABILITATO = 1
    }
}
