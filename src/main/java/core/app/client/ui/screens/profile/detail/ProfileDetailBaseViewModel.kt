/*
 * Keeps the personal-data form as two copies of the contact details, the original and the edited
 * one, and hasChanges says whether they differ. The domicile is typed into a separate mutable
 * holder, which handleClickSalvaIndirizzoDomicilio folds into the edited copy. loadProfileRoutine
 * fills the editable flags and the street-type and province lists from the bank's parameters.
 * Saving sends the edited copy, keeps the returned id in pendingChange for getAuthMode, and asks
 * for authorisation. Only an OK outcome, given to onDispositiveResult or confirmAuthorization,
 * makes the edited copy the new original and sets actionState to SAVED.
 */
package core.app.client.ui.screens.profile.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.usecase.language.TranslateUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import core.app.client.domain.usecases.profile.AggiornaRecapitiUseCase
import core.app.client.domain.usecases.profile.CaricaImmaginePersonaleUseCase
import core.app.client.domain.usecases.profile.GetParametriDatiPersonaliUseCase
import core.app.client.domain.usecases.user.UpdateUserInfoUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.profili.CDDatiAnagrafici
import app.profilo.model.CDProfiloAnagrafe
import app.profilo.model.RegistryAddress
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.profile.UiAddressDataType
import kotlinx.coroutines.launch

/**
 * The personal data screen: which contact details the bank lets the user change ([emailVisibility],
 * [phoneVisibility], [addressVisibility]), the alias, mobile and e-mail as edited against the
 * profile's ([hasChanges]), and their change, kept at the bank and applied once authorised with the PIN.
 */
abstract class ProfileDetailBaseViewModel(
    private val aggiornaRecapitiUseCase: AggiornaRecapitiUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val getParametriDatiPersonaliUseCase: GetParametriDatiPersonaliUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val caricaImmaginePersonaleUseCase: CaricaImmaginePersonaleUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    /**
     * Only confirmAuthorization sets SAVED, and loadProfile puts it back to IDLE.
     */
    enum class ActionState { IDLE, SAVED }

    /**
     * All three flags start false, so every contact field reads as not editable until
     * loadProfileRoutine has set them.
     */
    private val email = MutableLiveData(false)
    private val phone = MutableLiveData(false)
    private val address = MutableLiveData(false)
    val emailVisibility: LiveData<Boolean> = email
    val phoneVisibility: LiveData<Boolean> = phone
    val addressVisibility: LiveData<Boolean> = address

    /**
     * Only updateAlias sets it; setOriginal leaves it as it was.
     */
    private val alias = MutableLiveData<String?>()
    /** The alias typed, null until the user types one. */
    val aliasState: LiveData<String?> = alias
    /**
     * Recomputed on each contact edit, and cleared by setOriginal and by an OK outcome.
     */
    private val changes = MutableLiveData(false)
    val hasChanges: LiveData<Boolean> = changes
    private val action = MutableLiveData(ActionState.IDLE)
    val actionState: LiveData<ActionState> = action

    /** The disposition kept at the bank and waiting for its authorisation. */
    var pendingChange: String? = null

    /**
     * Each update replaces edited with a copy, so right after setOriginal both names can point to
     * the same instance.
     */
    private var original = CDDatiAnagrafici()
    private var edited = CDDatiAnagrafici()

    fun applyTextStyle(text: String): CharSequence = translate(text)

    /** The profile's contact details, as the form starts from. */
    fun setOriginal(codiceAlias: String?, cellulare: String?, email: String?) {
        // Nulls become empty strings, so clearing a field matches a missing value. With cellulare
        // null, updatePhone("123") turns hasChanges true, and updatePhone("") turns it back to
        // false.
        original = CDDatiAnagrafici(codiceAlias = codiceAlias.orEmpty(), cellulare = cellulare.orEmpty(), email = email.orEmpty())
        edited = original
        changes.value = false
    }

    /**
     * The alias is also published through aliasState; phone and e-mail edits show only through
     * hasChanges.
     */
    fun updateAlias(value: String) { alias.value = value; edit(edited.copy(codiceAlias = value)) }
    fun updatePhone(value: String) = edit(edited.copy(cellulare = value))
    fun updateEmail(value: String) = edit(edited.copy(email = value))

    private fun edit(data: CDDatiAnagrafici) {
        edited = data
        // Compares the two copies by value, since copy makes CDDatiAnagrafici a data class.
        changes.value = edited != original
    }

    /**
     * It loads nothing; the parameters come from loadProfileRoutine.
     */
    fun loadProfile() {
        action.value = ActionState.IDLE
    }

    /** Reads which contact details the bank lets the user change. */
    suspend fun loadProfileRoutine(viewModel: ProfileDetailBaseViewModel) = with(viewModel) {
        // Inside with(viewModel), the fields, the use case and handleError belong to the instance
        // passed in, which need not be this one.
        try {
            // A null result leaves the flags and lists unchanged. An exception from the call or
            // from the mapping goes to handleError.
            getParametriDatiPersonaliUseCase()?.let {
                email.value = it.isEmailEditEnabled
                phone.value = it.isCellulareEditEnabled
                address.value = it.isDomicileEditEnabled
                // Street types without a code are dropped, while provinces are mapped as they
                // come.
                tipoVie.value = it.personalDataAddressTypes.orEmpty().mapNotNull { type -> type.codice }
                province.value = it.personalDataProvinces.orEmpty().map { p -> p.code }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** Keeps the change at the bank; its authorisation is asked through [uiState]. */
    fun save() = viewModelScope.launch {
        try {
            // Sends the whole edited copy, including any domicile set by
            // handleClickSalvaIndirizzoDomicilio; the returned id names the disposition to
            // authorise.
            val id = aggiornaRecapitiUseCase(edited)
            // Stored before the request so that getAuthMode can build its DispositiveAuth. If the
            // send throws, pendingChange keeps its previous value.
            pendingChange = id
            dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.DATI_PERSONALI, id)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun submitError(e: Exception) = handleError(e)

    /** The domicile as typed on its screen (DATIPERSONALI, with the contact details). */
    class DomicileAddress(
        var tipoVia: String? = null, var address: String = "", var civico: String = "", var city: String = "",
        var province: String? = null, var cap: String = "", var locality: String = ""
    )

    /**
     * updateAddressField changes it in place and setOriginalDomicile replaces it. hasChanges never
     * reflects it, because handleClickSalvaIndirizzoDomicilio sets edited directly rather than
     * through edit.
     */
    var domicileAddress = DomicileAddress()
    private val tipoVie = MutableLiveData<List<String>>()
    private val province = MutableLiveData<List<String>>()
    /** The street types and provinces the bank takes. */
    val tipoViaList: LiveData<List<String>> = tipoVie
    val provinceList: LiveData<List<String>> = province
    private val dispositive = MutableLiveData<UIDispositiveState?>()
    /** The outcome of the domicile's authorisation. */
    val dispositiveState: LiveData<UIDispositiveState?> = dispositive

    /** The profile's domicile, as its screen starts from. */
    fun setOriginalDomicile(anagrafe: CDProfiloAnagrafe?) {
        // Locality keeps its empty default, and a null cap becomes "". A null profile gives blank
        // fields with a null street type and province.
        domicileAddress = DomicileAddress(anagrafe?.tipoVia, anagrafe?.nomeVia.orEmpty(), anagrafe?.numeroVia.orEmpty(),
            anagrafe?.comune.orEmpty(), anagrafe?.provincia, anagrafe?.cap?.toString().orEmpty())
    }

    /**
     * Overwrites one field of the current holder and publishes nothing; the values are read only
     * when saving.
     */
    fun updateAddressField(value: String, type: UiAddressDataType) = with(domicileAddress) {
        when (type) {
            UiAddressDataType.TIPO_VIA -> tipoVia = value
            UiAddressDataType.ADDRESS_NAME -> address = value
            UiAddressDataType.ADDRESS_NUMBER -> civico = value
            UiAddressDataType.CITY -> city = value
            UiAddressDataType.PROVINCE -> province = value
            UiAddressDataType.CAP -> cap = value
            UiAddressDataType.LOCALITY -> locality = value
        }
    }

    /** Keeps the typed domicile at the bank with the contact details; its authorisation is asked through [uiState]. */
    fun handleClickSalvaIndirizzoDomicilio() = with(domicileAddress) {
        // A blank locality is sent as null, while the other fields go as typed, even when empty.
        edited = edited.copy(indirizzoDomicilio = RegistryAddress(tipoVia, address, civico, locality.ifBlank { null }, cap, city, province,
            null, null, null, null, null, null, null, null))
        // From here the domicile follows the same send-and-authorise path as the contact details.
        save()
    }

    /**
     * Null while no change is pending, that is before save stores an id or after an OK outcome
     * clears it.
     */
    fun getAuthMode(authType: AuthType): AuthMode? =
        pendingChange?.let { AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.DATI_PERSONALI, it, authType) }

    fun onDispositiveError(e: Exception) = handleError(e)

    fun onDispositiveResult(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Runs before publishing, so observers of dispositiveState already see the updated
        // original, hasChanges and actionState.
        confirmAuthorization(esito)
        // Published for every outcome; a null outcome gives a state with null status and error
        // code.
        dispositive.value = UIDispositiveState(esito?.stato, esito?.codiceErrore)
    }

    fun confirmAuthorization(status: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null outcome or any status other than oK leaves the pending change and the edits
        // untouched.
        if (status?.stato != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) return
        pendingChange = null
        // Later edits are then compared with what was just saved.
        original = edited
        changes.value = false
        action.value = ActionState.SAVED
    }
}
