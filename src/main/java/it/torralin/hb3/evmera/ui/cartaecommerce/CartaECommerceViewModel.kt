/*
 * Holds the state of the card e-commerce flow, from the list of cards to the outcome of the
 * authorised request. loadCards fills cards and accounts. selectCard then fixes the operation in
 * functionType, resets formData with the card's contacts and publishes the state type.
 * setSecureCode triggers the isSuccess check, send caches the request and starts its activation,
 * and onAuthResult stores the outcome that the result screen reads. send and createAuthMode do
 * nothing until a card has been selected, and clearing the view model also clears the cached card
 * e-commerce repository data.
 */
package it.torralin.hb3.evmera.ui.cartaecommerce

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.core.mobile.domain.model.dispositive.DispositiveData
import app.core.mobile.domain.usecase.cartaecommerce.ReportParametersUseCase
import app.core.mobile.domain.usecase.cartaecommerce.VerificaStatoUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.core.mobile.ui.features.cartaecommerce.model.CartaECommerceFormData
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import androidx.lifecycle.viewModelScope
import it.torralin.hb3.achilleapi.models.CarteEcommerce
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.EnrollmentRequestAutenticata
import it.torralin.hb3.achilleapi.models.SbloccoRequestAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.ui.fragment.util.UiState

class CartaECommerceViewModel(
    val cardColorHandler: CardColorHandler,
    private val cartaECommerceReportParametersUseCase: ReportParametersUseCase,
    private val verificaStatoUseCase: VerificaStatoUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val dispositivaDataCacheSetDataUseCase: DispositivaDataCacheSetDataUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    /**
     * Set only by selectCard; while it is null, send returns at once and createAuthMode gives
     * null.
     */
    var functionType: CDAutenticazioniFunctionType? = null
    val mutableDispositiveData = MutableLiveData<DispositiveData>()
    val dispositiveData: LiveData<DispositiveData> = mutableDispositiveData

    val mutableUiState = SingleLiveEvent<UIDispositiveState>()
    val uiDispositiveState: LiveData<UIDispositiveState> = mutableUiState

    var dispositiveData2: DispositiveData? = null

    private val submitTrigger = MutableLiveData<Unit>()
    /**
     * Each new value of submitTrigger starts a fresh block that reads formData as it is at that
     * moment. switchMap then follows the new run. Nothing runs while isSuccess has no active
     * observer.
     */
    val isSuccess: LiveData<Boolean> = submitTrigger.switchMap {
        liveData {
            try {
                emit(verificaStatoUseCase(formData))
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of the block, when it stops, is not reported as an
                // error.
                throw e
            } catch (e: Exception) {
                // A failed call is an error, not the bank's refusal.
                handleException(e)
            }
        }
    }
    var isSubmitted: Boolean = false

    var formData =  CartaECommerceFormData()

    fun createAuthMode(authType: AuthType): AuthMode? {
        return try {
            // With no function type the method returns null without reporting anything.
            val type = functionType ?: return null
            // Only two function types are supported, both revoking the disposition
            when (type.ordinal) {
                36 -> AuthMode.DispositiveRevokeAuth(type, null, authType = authType)
                37 -> AuthMode.DispositiveRevokeAuth(type, null, authType = authType)
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        catch(ex: Exception) {
            // Errors, including the unhandled operation, are reported through the base handler,
            // and the caller gets null.
            handleException(ex)
            null
        }
    }

    fun isValidShortCode(value: String?): Boolean {
        // Whitespace is removed first, so "123 456" becomes "123456", six characters and valid.
        // Null, blank, or anything over nine characters after removal, such as "1234567890", is
        // invalid.
        val trimmedCode = value?.replace("\\s".toRegex(), "")
        return !(trimmedCode.isNullOrBlank() || (trimmedCode.length > 9))
    }

    // False when the address is blank, has no '@' or ends with it
    fun isValidEmail(value: String?): Boolean {

        // For example, "abc" and "a@" give false, while "a@b" gives true.
        return !(value.isNullOrBlank() || !value.contains("@") || value.indexOf("@") == value.length - 1)
    }

    fun setSecureCode(secureCode: String?) {
        // Only the secure code changes; the selected card, its contacts and the outcome state stay
        // as they were.
        formData = formData.copy(
            secureCode = secureCode,
        )
        // Setting the trigger reruns the isSuccess check with the updated form; as setValue, it
        // must be called on the main thread.
        submitTrigger.value = Unit
    }

    val mutableAccounts = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = mutableAccounts

    /** The screen's loading and error states (the base's uiState). */
    fun uiStateLiveData(): LiveData<UiState> = uiState()

    /** The e-commerce state of each card, by its code, as the bank gave it. */
    var cards: Map<Long, CarteEcommerce> = emptyMap()

    /** The user's cards and their e-commerce state (ReportParametersUseCase). */
    fun loadCards() {
        viewModelScope.launch {
            try {
                val report = cartaECommerceReportParametersUseCase()
                // Cards without a code are left out of the map but still appear in the accounts
                // list with a null id; for duplicate codes the last pair wins.
                cards = report.mapNotNull { (card, state) -> card.codiceRapporto?.let { it to state } }.toMap()
                // Accounts keep the report's order and use the masked PAN as name, or an empty
                // name when it is missing.
                mutableAccounts.postValue(report.map { (card, _) ->
                    Account(id = card.codiceRapporto, type = CardType.CARD, name = card.panMascherato.orEmpty(), number = card.panMascherato)
                })
            } catch (e: Exception) {
                // A failed report goes to the base handler and leaves cards and accounts as they
                // were.
                handleException(e)
            }
        }
    }

    /** The card chosen: its operation by its state (activation, change, unblock) and the contacts the bank has. */
    fun selectCard(codiceRapporto: Long) {
        // A code not in cards gives null here, so the card gets the ACTIVE state, enrollment and
        // no contacts.
        val card = cards[codiceRapporto]
        val stateType = when (card?.stato) {
            STATO_BLOCCATA -> CartaECommerceFragment.StateType.BLOCKED
            STATO_ATTIVA -> CartaECommerceFragment.StateType.MODIFY
            else -> CartaECommerceFragment.StateType.ACTIVE
        }
        // For example, stato "ATTIVA" gives MODIFY and enrollment, while "BLOCCATA" gives BLOCKED
        // and CARTEECOMMERCE_SBLOCCO, the only case that uses it.
        functionType = if (stateType == CartaECommerceFragment.StateType.BLOCKED) CDAutenticazioniFunctionType.CARTEECOMMERCE_SBLOCCO
            else CDAutenticazioniFunctionType.CARTEECOMMERCE_ENROLLMENT
        // A new form replaces the old one, so a secure code or outcome left from a previous card
        // is dropped.
        formData = CartaECommerceFormData(codiceRapporto = codiceRapporto, email = card?.email, cellulare = card?.cellulare)
        // The result screen reads this value to choose its texts.
        mutableDispositiveData.value = DispositiveData(stateType.value)
    }

    /** Keeps the checked request for its authorisation and asks how it is authorised (the PIN pad follows). */
    fun send() {
        val type = functionType ?: return
        // The card's current stato is taken from cards, not from the form.
        val carta = CarteEcommerce(formData.cellulare, formData.email, formData.codiceRapporto, cards[formData.codiceRapporto]?.stato)
        // The request is cached before activation starts. The unblock request carries no secure
        // code, while the enrollment one carries formData.secureCode.
        dispositivaDataCacheSetDataUseCase.setData(type, if (type == CDAutenticazioniFunctionType.CARTEECOMMERCE_SBLOCCO)
            DisposizioneAutenticata(sbloccoEcommerce = SbloccoRequestAutenticata(type.value, carte = carta))
            else DisposizioneAutenticata(enrollmentEcommerce = EnrollmentRequestAutenticata(type.value, carte = carta, secureCode = formData.secureCode)))
        viewModelScope.launch {
            try {
                dispositivaUseCase.activate(type, null)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /** The outcome of the authorisation, for the result screen. */
    fun onAuthResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Stores stato and codiceErrore as the form's dispositiveState, which the result screen
        // reads; a null result stores a state whose fields are null.
        formData = formData.copy(dispositiveState = UIDispositiveState(result?.stato, result?.codiceErrore))
    }

    override fun onCleared() {
        super.onCleared()

        // Runs when the view model is cleared, which for the navigation-graph scope used by the
        // result screen is when that graph is popped.
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.CARD_ECOMMERCE)
    }

    private companion object {
        /**
         * Values of CarteEcommerce.stato matched in selectCard; any other value, or null, selects
         * ACTIVE.
         */
        const val STATO_ATTIVA = "ATTIVA"
        const val STATO_BLOCCATA = "BLOCCATA"
    }
}
