/*
 * Drives a form that creates or changes a contact and sends it for authorisation. loadContact
 * fetches the form parameters and either the stored contact or an empty draft. The field, IBAN and
 * vehicle updates replace the working copy in _contactToModify with immutable copies, and publish
 * only status LiveData, not the contact itself. save checks the working copy, maps it to a
 * ContattoReqRes2, submits it through the add or modify use case and requests authorisation; the
 * result, as a string, becomes the id that buildDispositiveAuth hands to the auth flow.
 * onDispositiveResult then publishes either the contact id or, for a new contact that already had
 * similar ones, the merge screen's arguments.
 */
package it.torralin.hb3.evmera.ui.contacts.addormodify

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.dto.contatti.ContattoMezzoReqRes2
import app.dto.contatti.ContattoReqRes2
import it.torralin.hb3.achilleapi.models.ContattoEmailReqRes
import it.torralin.hb3.achilleapi.models.ContattoIbanReqRes
import it.torralin.hb3.achilleapi.models.ContattoIndirizzoReqRes
import it.torralin.hb3.achilleapi.models.ContattoTelefonoReqRes
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.launch
import mappers.ui.contacts.toUiContact

import androidx.lifecycle.MutableLiveData

import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.contacts.UiContact
import it.torralin.hb3.evmera.ui.contacts.UiContactDataType
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.main.core.domain.usecases.contacts.AddContattoUseCase
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.main.core.domain.usecases.contacts.GetParametriContattiUseCase
import app.main.core.domain.usecases.contacts.ModificaContattoUseCase
import app.main.core.domain.usecases.vehicleplate.VehiclePlateValidationUseCase
import app.main.core.domain.usecases.piva.PivaValidationUseCase
import app.domain.usecase.language.TranslateUseCase
import app.common.domain.usecases.codicefiscale.CfValidationUseCase

/**
 * The use cases are kept for loading, checking and sending; the translate, loading and error
 * handlers only go to BaseViewModel, whose handleError and handleException this class calls.
 */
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

    /**
     * Set only in onDispositiveResult: the loaded id for a change, else the dispositive id read as
     * a Long, which is null when that string is not a number.
     */
    private val _contactId = MutableLiveData<Long>()
    val contactId: LiveData<Long> = _contactId

    private val _similarContacts = MutableLiveData<Pair<UiContact, List<ContattoReqRes2>>>()
    /** A new contact, once added, with the contacts the bank finds similar (same tax code, VAT number or IBAN): the merge screen's arguments. */
    val similarContacts: LiveData<Pair<UiContact, List<ContattoReqRes2>>> = _similarContacts

    /** The contacts similar to the new one before it was added, and the contact as sent. */
    private var similarBefore: List<Long> = emptyList()
    private var sentContact: ContattoReqRes2? = null

    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = _subtitle

    /**
     * Set for every authorisation result, not only a successful one; a null result gives a state
     * with null status and error code.
     */
    private val _dispositiveState = MutableLiveData<UIDispositiveState>()
    val dispositiveState: LiveData<UIDispositiveState> = _dispositiveState

    private val _contact = MutableLiveData<UiContact>()
    val contact: LiveData<UiContact> = _contact

    private val _contactParameters = MutableLiveData<UiContact.UiContactParameters>()
    val contactParameters: LiveData<UiContact.UiContactParameters> = _contactParameters

    /**
     * The IBAN row's id paired with whether its value passes the check; a blank value counts as
     * valid, so clearing a row posts true.
     */
    private val _ibanStatus = MutableLiveData<Pair<Long, Boolean>>()
    val ibanStatus: LiveData<Pair<Long, Boolean>> = _ibanStatus

    /**
     * Same pairing as ibanStatus, for a vehicle row's plate, posted only by updateVehiclePlate.
     */
    private val _vehicleStatus = MutableLiveData<Pair<Long, Boolean>>()
    val vehicleStatus: LiveData<Pair<Long, Boolean>> = _vehicleStatus

    private val _editable = MutableLiveData<Boolean>()
    val editable: LiveData<Boolean> = _editable

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    private val _valid = MutableLiveData<Boolean>()
    val valid: LiveData<Boolean> = _valid

    private val _saveReady = MutableLiveData<Boolean>()
    val saveReady: LiveData<Boolean> = _saveReady

    /**
     * Id of the draft's first IBAN row and the fallback for a row without an id; addIban on a
     * fresh draft, whose only row has id 1, gives the new row id 2.
     */
    private var ibanId: Long = 1
    @JvmField var vehicleId: Long = 1

    /**
     * Empty until the add or modify call in save returns; buildDispositiveAuth passes it on as it
     * stands.
     */
    private var _dispositiveId: String = ""
    /**
     * Null until save starts sending, so buildDispositiveAuth returns null before then.
     */
    private var _functionType: CDAutenticazioniFunctionType? = null
    /**
     * Uninitialised until loadContact succeeds; every update method and save read it through
     * requireContactToModify, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _contactToModify: UiContact
    /**
     * Null for a new contact; it picks add or modify, the function type, and the id sent in
     * toContatto.
     */
    private var lastContactId: Long? = null

    /**
     * Keyed by the UiContactDataType ordinal, so retyping a field overwrites its entry; only
     * updateContactField writes here, so IBAN, plate and birth date edits do not count towards
     * saveReady.
     */
    private val fieldValues: MutableMap<Long, String> = mutableMapOf()
    private var isPristine = true
    private var hasError = false
    private var allFieldsEmpty = false

    /**
     * When the contact has no office address, the four address cases keep it null and the typed
     * value is lost; the draft always has one.
     */
    fun updateContactField(value: String, type: UiContactDataType) {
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
                UiContactDataType.GENDER -> it.copy(sesso = value)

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
        // The working copy is replaced and the value tracked. The contact LiveData is not posted
        // here, so its observers do not see this edit.
        _contactToModify = contact
        fieldValues[type.ordinal.toLong()] = value
        isPristine = false
    }

    /**
     * hasError changes only in save, so before the first save an error cannot block readiness.
     * Example: one edit of "abc" gives not pristine, no error, not all empty, so true; clearing it
     * back to "" makes all values empty and gives false.
     */
    fun updateSaveEnabled() {
        // all() is true on an empty map, so with no tracked values the flag is set. It is
        // recomputed on each call.
        allFieldsEmpty = fieldValues.values.all { it.isEmpty() }
        // Ready only after an edit, with no error, once some tracked value is filled
        _saveReady.setValue(!isPristine && !hasError && !allFieldsEmpty)
    }

    /**
     * Returns null before save has set a function type; any other type throws, and that exception,
     * like any other here, goes to handleException and yields null.
     */
    fun buildDispositiveAuth(authType: AuthType): AuthMode? = try {
        val functionType = _functionType ?: return null
        when (functionType) {
            CDAutenticazioniFunctionType.ANAGRAFICHE,
            CDAutenticazioniFunctionType.ANAGRAFICHE_MODIFICA,
                -> AuthMode.DispositiveAuth(
                functionType,
                _dispositiveId,
                authType
            )

            else -> throw IllegalArgumentException("Operation not handled")
        }
    } catch (ex: Exception) {
        handleException(ex)
        null
    }

    /**
     * The IBAN and vehicle rows start blank, and toContatto drops blank rows, so an untouched
     * draft sends neither.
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
            dispositiveState = UIDispositiveState(),
            flagPersona = "P",
        )

    /**
     * Throws while _contactToModify is uninitialised, that is before loadContact has succeeded.
     */
    fun requireContactToModify(): UiContact = _contactToModify

    /** Whether the tax code and the VAT number typed were right at the last save. */
    var cfValid = true
    /**
     * Both start true, so read before any save they report valid.
     */
    var pivaValid = true

    /** The contact to change ([id]) as the bank keeps it, or a new one, with the form's provinces. */
    fun loadContact(id: Long?) {
        // The parameters are fetched first, so if they fail nothing else is set. For id null the
        // draft is used and lastContactId and loaded stay null; for an id, loaded keeps the
        // fetched contact for the alias rule. The working copy is set before _editable and
        // _contact are posted, so observers reacting to them can read it. Any failure goes to
        // handleError and leaves the previous state.
        viewModelScope.launch {
            try {
                _contactParameters.value = getParametriContattiUseCase()
                val contact = id?.let { getContattoByIdUseCase.execute(it).toUiContact() } ?: newContactDraft()
                lastContactId = id
                loaded = id?.let { contact }
                _contactToModify = contact
                _editable.value = true
                _contact.value = contact
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The first IBAN as typed, checked (mod 97) once complete. */
    fun updateIban(value: String) {
        // With no IBAN rows a new one with id ibanId is made. Only the first row is replaced and
        // the rest kept via drop(1); the value is checked as typed, spaces included, while
        // toContatto strips spaces before sending.
        val contact = requireContactToModify()
        val first = contact.iban?.firstOrNull() ?: UiContact.UiContactIban(id = ibanId)
        _contactToModify = contact.copy(iban = listOf(first.copy(iban = value)) + contact.iban.orEmpty().drop(1))
        _ibanStatus.value = (first.id ?: ibanId) to (value.isBlank() || ibanValidationUseCase(value))
    }

    /** The birth date picked (the form's fiscal data). */
    var birthDate: java.time.OffsetDateTime? = null
        private set

    /**
     * A Date is an instant, so the same instant is kept and expressed at offset zero; toContatto
     * sends it as it stands.
     */
    fun updateBirthDate(date: java.util.Date) {
        birthDate = java.time.OffsetDateTime.ofInstant(date.toInstant(), java.time.ZoneOffset.UTC)
    }

    /** The IBANs after the first (the form's IBAN list): a new empty one, one changed (checked once typed), one taken off. */
    fun addIban(): List<UiContact.UiContactIban> {
        val contact = requireContactToModify()
        // The new id is one more than the highest existing id, a missing id counting as 0: ids 1
        // and 3 give 4, and an empty list gives ibanId + 1, which is 2. The whole list is
        // returned, the first row included.
        val id = (contact.iban.orEmpty().maxOfOrNull { it.id ?: 0L } ?: ibanId) + 1
        _contactToModify = contact.copy(iban = contact.iban.orEmpty() + UiContact.UiContactIban(id = id, iban = "", descrizione = "", staCodiceImpegnativa = true))
        return requireContactToModify().iban.orEmpty()
    }

    fun updateIbanById(id: Long, value: String) {
        val contact = requireContactToModify()
        // A null list stays null and an unknown id changes nothing, but a status is still posted
        // for that id.
        _contactToModify = contact.copy(iban = contact.iban?.map { if (it.id == id) it.copy(iban = value) else it })
        _ibanStatus.value = id to (value.isBlank() || ibanValidationUseCase(value))
    }

    fun deleteIban(id: Long): List<UiContact.UiContactIban> {
        val contact = requireContactToModify()
        // Removing the first row makes the next one the row that updateIban edits.
        _contactToModify = contact.copy(iban = contact.iban?.filter { it.id != id })
        return requireContactToModify().iban.orEmpty()
    }

    /** The contact as loaded (a change), whose alias stays unless it was its names. */
    private var loaded: UiContact? = null

    /** The name a contact is listed by when it has no alias of its own: name and surname, else the company. */
    private fun UiContact.listedName() = listOfNotNull(nome?.ifBlank { null }, cognome?.ifBlank { null }).joinToString(" ").ifBlank { ragioneSociale }

    /** The form as the bank reads it. */
    private fun UiContact.toContatto() = ContattoReqRes2(
        lastContactId, nome?.ifBlank { null }, cognome?.ifBlank { null },
        loaded?.let { it.name.takeIf { name -> name != it.listedName() } } ?: listedName(), ragioneSociale?.ifBlank { null },
        codiceFiscale?.ifBlank { null }?.uppercase(), piva?.ifBlank { null },
        indirizzoUfficio?.takeIf { !it.via.isNullOrBlank() || !it.comune.isNullOrBlank() }
            ?.let { ContattoIndirizzoReqRes(it.via, it.comune, it.cap, it.provincia, "IT") },
        birthDate, null, null, sesso,
        iban?.filter { !it.iban.isNullOrBlank() }?.mapIndexed { i, it -> ContattoIbanReqRes(seq = i + 1L, iban = it.iban!!.replace(" ", "").uppercase(), ibanAlias = it.descrizione) },
        email?.takeIf { it.isNotBlank() }?.let { listOf(ContattoEmailReqRes(seq = 1L, indirizzo = it, isDefault = true)) },
        cellulare?.takeIf { it.isNotBlank() }?.let { listOf(ContattoTelefonoReqRes(seq = 1L, numero = it, isDefault = true)) },
        mezziDiTrasporto?.filter { !it.targa.isNullOrBlank() }?.mapIndexed { i, it -> ContattoMezzoReqRes2(i + 1L, it.targa!!.replace(" ", "").uppercase(), null, null, null, null, null) },
        if (ragioneSociale.isNullOrBlank()) "PF" else "PG", null
    )

    /** A vehicle's plate as typed, checked once typed. */
    fun updateVehiclePlate(id: Long, plate: String) {
        val contact = requireContactToModify()
        _contactToModify = contact.copy(mezziDiTrasporto = contact.mezziDiTrasporto?.map { if (it.id == id) it.copy(targa = plate) else it })
        // A blank plate counts as valid; vehicle rows come only from the draft or the loaded
        // contact, as this class adds none.
        _vehicleStatus.value = id to (plate.isBlank() || vehiclePlateValidationUseCase(plate))
    }

    /** The vehicle's row taken off the form. */
    fun deleteVehicle(id: Long) {
        // No status is posted here, so a removed row's last vehicleStatus is left as it was.
        val contact = requireContactToModify()
        _contactToModify = contact.copy(mezziDiTrasporto = contact.mezziDiTrasporto?.filter { it.id != id })
    }

    /**
     * Checks the tax code, VAT number and IBANs, sends the contact (new or changed) and asks how the
     * disposition is authorised: the PIN pad through [uiState].
     */
    fun save() {
        // Blank values count as valid in every check. hasError is kept for updateSaveEnabled, and
        // cfValid and pivaValid for the form, before anything is sent.
        val contact = requireContactToModify()
        val ibansOk = contact.iban.orEmpty().all { it.iban.isNullOrBlank() || ibanValidationUseCase(it.iban) }
        val cfOk = contact.codiceFiscale.isNullOrBlank() || cfValidationUseCase(contact.codiceFiscale)
        val pivaOk = contact.piva.isNullOrBlank() || pivaValidationUseCase(contact.piva)
        val platesOk = contact.mezziDiTrasporto.orEmpty().all { it.targa.isNullOrBlank() || vehiclePlateValidationUseCase(it.targa) }
        hasError = !(ibansOk && cfOk && pivaOk && platesOk)
        cfValid = cfOk
        pivaValid = pivaOk
        // Each row's status is set in turn, so an observer sees one value per row; plates get no
        // status here.
        contact.iban?.forEach { _ibanStatus.value = (it.id ?: ibanId) to (it.iban.isNullOrBlank() || ibanValidationUseCase(it.iban)) }
        _valid.value = !hasError
        // When any check fails nothing is sent and only valid reports it.
        if (hasError) return
        viewModelScope.launch {
            try {
                val contatto = contact.toContatto()
                _functionType = if (lastContactId == null) CDAutenticazioniFunctionType.ANAGRAFICHE else CDAutenticazioniFunctionType.ANAGRAFICHE_MODIFICA
                if (lastContactId == null) {
                    // Only for a new contact: the similar ids found before adding, so
                    // onDispositiveResult can tell the new contact by difference.
                    similarBefore = addContattoUseCase.duplicates(contatto)
                    sentContact = contatto
                }
                // The use case's result, turned to a string, is both what authorisation uses and,
                // for a new contact, the fallback contact id.
                _dispositiveId = (if (lastContactId == null) addContattoUseCase(contatto) else modificaContattoUseCase(contatto)).toString()
                dispositivaUseCase.requestAuthorization(_functionType!!, _dispositiveId)
            } catch (e: Exception) {
                // A failure in any step goes to handleError; by then the function type, and for a
                // new contact the similar ids, may already be set.
                handleError(e)
            }
        }
    }

    /** The authorisation's outcome: once OK the contact is the bank's ([contactId]). */
    fun onDispositiveResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        _dispositiveState.value = UIDispositiveState(result?.stato, result?.codiceErrore)
        // Only an OK result goes on; other outcomes are left to dispositiveState.
        if (result?.stato != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) return
        val sent = sentContact
        // A change, or a new contact that had no similar ones beforehand, ends here. Example: a
        // new contact with no earlier matches and dispositive id "42" posts 42.
        if (lastContactId != null || sent == null || similarBefore.isEmpty()) {
            _contactId.value = lastContactId ?: _dispositiveId.toLongOrNull()
            return
        }
        // The new contact is the one the check finds now and did not find before it was added.
        viewModelScope.launch {
            try {
                // Example: similar ids 5 and 8 before, and 5, 8 and 12 now, give 12. With no new
                // id, first() throws and the catch falls back to the dispositive id. The pair
                // holds the new contact for the form and the earlier similar contacts fetched one
                // by one.
                val added = (addContattoUseCase.duplicates(sent) - similarBefore.toSet()).first()
                _similarContacts.value = getContattoByIdUseCase.execute(added).toUiContact() to similarBefore.map { getContattoByIdUseCase.execute(it) }
            } catch (e: Exception) {
                _contactId.value = _dispositiveId.toLongOrNull()
            }
        }
    }

    /**
     * Lets the screen send its own exceptions through the same handleError as this class's
     * failures.
     */
    fun onError(e: Exception) = handleError(e)
}
