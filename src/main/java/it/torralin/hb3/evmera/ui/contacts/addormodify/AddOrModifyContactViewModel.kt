package it.torralin.hb3.evmera.ui.contacts.addormodify

import androidx.lifecycle.LiveData

import androidx.lifecycle.MutableLiveData as e0

import app.main.core.presentation.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.contacts.UiContact
import it.torralin.hb3.evmera.ui.contacts.UiContactDataType
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

import app.main.core.domain.usecases.dispositive.ActivationUseCase
import app.main.core.domain.usecases.iban.IbanValidationUseCase
import app.main.core.domain.usecases.contacts.AddContattoUseCase
import app.main.core.domain.usecases.contacts.GetContattoByIdUseCase
import app.main.core.domain.usecases.contacts.GetParametriContattiUseCase
import app.main.core.domain.usecases.contacts.ModificaContattoUseCase
import app.main.core.domain.usecases.vehicleplate.VehiclePlateValidationUseCase
import app.main.core.domain.usecases.piva.PivaValidationUseCase
import app.main.core.domain.usecases.translate.TranslateUseCase
import app.main.core.domain.usecases.cf.CfValidationUseCase

class AddOrModifyContactViewModel(
    private val dispositivaUseCase: ActivationUseCase,
    private val getParametriContattiUseCase: GetParametriContattiUseCase,
    private val getContattoByIdUseCase: GetContattoByIdUseCase,
    private val addContattoUseCase: AddContattoUseCase,
    private val modificaContattoUseCase: ModificaContattoUseCase,
    private val cfValidationUseCase: CfValidationUseCase,
    private val ibanValidationUseCase: IbanValidationUseCase,
    private val pivaValidationUseCase: PivaValidationUseCase,
    private val vehiclePlateValidationUseCase: VehiclePlateValidationUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler
) {

    private val _contactId = e0<Long>()
    val contactId: LiveData<Long> = _contactId

    private val _subtitle = e0<String>()
    val subtitle: LiveData<String> = _subtitle

    private val _dispositiveState = e0<UIDispositiveState>()
    val dispositiveState: LiveData<UIDispositiveState> = _dispositiveState

    private val _contact = e0<UiContact>()
    val contact: LiveData<UiContact> = _contact

    private val _contactParameters = e0<UiContact.UiContactParameters>()
    val contactParameters: LiveData<UiContact.UiContactParameters> = _contactParameters

    private val _ibanStatus = e0<Pair<Long, Boolean>>()
    val ibanStatus: LiveData<Pair<Long, Boolean>> = _ibanStatus

    private val _vehicleStatus = e0<Pair<Long, Boolean>>()
    val vehicleStatus: LiveData<Pair<Long, Boolean>> = _vehicleStatus

    private val _editable = e0<Boolean>()
    val editable: LiveData<Boolean> = _editable

    private val _saveEnabled = e0<Boolean>()
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    private val _valid = e0<Boolean>()
    val valid: LiveData<Boolean> = _valid

    private val _saveReady = e0<Boolean>()
    val saveReady: LiveData<Boolean> = _saveReady

    private var ibanId: Long = 1
    private var vehicleId: Long = 1

    private var _dispositiveId: String = ""
    private var _functionType: CDAutenticazioniFunctionType? = null
    private lateinit var _contactToModify: UiContact
    private var lastContactId: Long? = null

    private val fieldValues: MutableMap<Long, String> = mutableMapOf()
    private var isPristine = true
    private var hasError = false
    private var allFieldsEmpty = false

    fun updateContactField(value: String, type: UiContactDataType) {
        // Reads the working contact, so this throws UninitializedPropertyAccessException if no
        // contact has been assigned yet. Each edit builds a new copy with one field changed and
        // leaves the other fields as they were.
        val contact = requireContactToModify().let {
            when (type) {
                UiContactDataType.CF -> it.copy(codiceFiscale = value)
                UiContactDataType.PIVA -> it.copy(piva = value)
                UiContactDataType.NAME -> it.copy(nome = value)
                UiContactDataType.SURNAME -> it.copy(cognome = value)
                UiContactDataType.RAGIONE_SOCIALE -> it.copy(ragioneSociale = value)
                UiContactDataType.ESTERO -> it.copy(estero = value)
                UiContactDataType.MOBILE_PHONE -> it.copy(cellulare = value)
                UiContactDataType.EMAIL -> it.copy(email = value)

                // If indirizzoUfficio is null, the safe call keeps it null, so street, civico,
                // comune and province edits are dropped until an address exists.
                UiContactDataType.STREET -> {
                    it.copy(indirizzoUfficio = it.indirizzoUfficio?.copy(via = value))
                }

                UiContactDataType.CIVICO -> {
                    it.copy(indirizzoUfficio = it.indirizzoUfficio?.copy(civico = value))
                }

                UiContactDataType.COMUNE -> {
                    it.copy(indirizzoUfficio = it.indirizzoUfficio?.copy(comune = value))
                }

                UiContactDataType.PROVINCE -> {
                    it.copy(indirizzoUfficio = it.indirizzoUfficio?.copy(provincia = value))
                }
            }
        }
        // Only the working copy is replaced. The contact LiveData is not posted here, so its
        // observers do not see this edit.
        _contactToModify = contact
    }

    fun updateSaveEnabled() {
        // all() is true on an empty map, so with no tracked values the flag is set. Nothing in
        // this class sets it back to false.
        if (fieldValues.values.all { it.isEmpty() }) allFieldsEmpty = true
        // Ready only after an edit, with no error, once every tracked value is empty
        _saveReady.setValue(!isPristine && !hasError && allFieldsEmpty)
    }

    /**
     * Returns null both when no function type has been set and when the type is not a contact
     * operation. In the second case the error is first passed to exception().
     */
    fun buildDispositiveAuth(authType: AuthType): AuthMode? = try {
        val functionType = _functionType ?: return null
        when (functionType) {
            CDAutenticazioniFunctionType.ADD_CONTACT,
            CDAutenticazioniFunctionType.MODIFY_CONTACT,
                -> AuthMode.DispositiveAuth(
                functionType,
                _dispositiveId,
                authType
            )

            else -> throw IllegalArgumentException("Operation not handled")
        }
    } catch (ex: Exception) {
        exception(ex)
        null
    }

    /**
     * A new draft starts with one blank IBAN row and one blank vehicle row. They take their ids
     * from the current ibanId and vehicleId counters, which both start at 1.
     */
    fun newContactDraft() =
        UiContact(
            indirizzoUfficio = UiContact.UiContactAddress(),
            iban = listOf(
                UiContact.UiContactIban(
                    id = ibanId,
                    iban = "",
                    descrizione = "",
                    staCodiceImpegnativa = true
                )
            ),
            mezziDiTrasporto = listOf(
                UiContact.UiContactMezzoTrasporto(
                    id = vehicleId,
                    targa = "",
                    flagEstero = true
                )
            ),
            dispositivoState = UIDispositiveState(),
            flagPersona = "P",
        )

    /**
     * Throws UninitializedPropertyAccessException until a contact has been assigned, so call it
     * only after loading or creating one.
     */
    fun requireContactToModify(): UiContact = _contactToModify
}
