/*
 * Holds the state of the contact list and contact detail screens. It loads contacts through the
 * use cases and turns them into sectioned list items with group positions. It also runs the
 * authorised operations on the selected contact: the favourite mark, its removal and deletion.
 * toggleFavorite and deleteContact set functionType and store the request in dispositiveData
 * before asking activationUseCase for authorisation. authModeFor reads functionType to build the
 * auth mode, and onDispositiveResult clears it and publishes the outcome through dispositiveState.
 * The selected contact lives in currentContact: loadSelectedContact and onDispositiveResult set
 * it, and clearSelection resets it.
 */
package it.torralin.hb3.evmera.ui.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dto.contatti.ContattoReqRes2
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.banking.core.domain.usecases.contacts.GetContactUseCase
import app.domain.usecase.language.TranslateUseCase
import app.banking.core.domain.usecases.validation.ContainsOnlyLettersUseCase
import app.ui.BaseViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.banking.core.ui.list.items.ContactItem
import app.banking.core.ui.list.items.ContactListItem
import app.banking.core.ui.list.items.SectionHeaderItem
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import it.torralin.hb3.achilleapi.models.DispensaAnnulloRequestAutenticata
import it.torralin.hb3.achilleapi.models.DispensaRequestAutenticata
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.EliminaRequestAutenticata
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import kotlinx.coroutines.launch
import mappers.ui.contacts.toUiContact
import shared.events.util.Event

class ContactsViewModel(
    val checkIfContainsOnlyLettersUseCase: ContainsOnlyLettersUseCase,
    val dispositivaUseCase: DispositivaAutorizzaUseCase,
    val getContattoUseCase: GetContactUseCase,
    val getContattoByIdUseCase: GetContactByIdUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val contextActionProvider: ContextActionProvider,
    private val activationUseCase: app.mobile.banking.domain.usecases.dispositive.ActivationUseCase,
    private val dispositiveData: app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler
) {

    /**
     * Public and mutable, so screens can write it too; null means there is no operation outcome to
     * show, as clearSelection sets.
     */
    val mutableDispositiveState = MutableLiveData<UIDispositiveState?>()
    val dispositiveState: LiveData<UIDispositiveState?> = mutableDispositiveState

    private val mutableContactItems = MutableLiveData<List<ContactListItem>>()
    var contactItems: LiveData<List<ContactListItem>> = mutableContactItems
    var isLoadingContacts: Boolean = false
    var isFilterActive: Boolean = false
    var hasNameFilter: Boolean = false

    var isEditMode: Boolean = false
    /**
     * The id loadSelectedContact fetches; createAuthMode also passes it as the operation id for
     * the revoke types.
     */
    @JvmField var dispositiveId: Long? = null
    var contactKey: String? = null
    var currentContact: UiContact? = null
    val mutableContact = MutableLiveData<UiContact?>()
    @JvmField var contactId: Long? = null
    val contact: LiveData<UiContact?> = mutableContact
    /**
     * Assigned only by the unfiltered branch of loadContacts; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactList: List<ContattoReqRes2>
    /**
     * The operation awaiting authorisation: toggleFavorite and deleteContact set it,
     * onDispositiveResult clears it, and null makes createAuthMode return null without an error.
     */
    var functionType: CDAutenticazioniFunctionType? = null
    var pendingAction: ContactActions? = null

    /**
     * Set from outside before sections are built; while empty, the favourites and other-contacts
     * headers carry empty text.
     */
    var favoritesTitle: CharSequence = ""
    var otherContactsTitle: CharSequence = ""

    fun onDispositiveResult(resp: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A contact in the response replaces the shown one, so its new favourite state appears;
        // any other disposition, or a null response, keeps currentContact.
        val contactItem = when (resp?.disposizione) {
            is ContattoReqRes2 -> (resp.disposizione as ContattoReqRes2).toUiContact()
            else -> currentContact
        }
        // copy keeps the other fields; the flag is false here, while deleteContact publishes true
        // when authorisation is still required.
        val updatedContact = contactItem?.copy(
            dispositiveState = UIDispositiveState(resp?.stato, resp?.codiceErrore, false)
        )
        currentContact = updatedContact
        functionType = null
        // postValue lets this run off the main thread; observers receive the value on a later
        // main-thread pass.
        mutableDispositiveState.postValue(updatedContact?.dispositiveState)
    }


    /** Where the contact screens go next: a new transfer to one of the contact's IBANs. */
    val navigationEvents = MutableLiveData<Event<Any>>()

    /** Loading and errors of the contact screens, for their error handling. */
    val resultState: LiveData<UiState> get() = uiState

    /** The favourite mark is changed with the PIN, as the other authenticated operations kept in [dispositiveData]. */
    fun authModeFor(authType: AuthType): AuthMode? = when (functionType) {
        // The three contact operations use the current contact's id as operation id; any other
        // type goes to createAuthMode, which builds modes only for the revoke types.
        CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA, CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA_ANNULLO,
        CDAutenticazioniFunctionType.ANAGRAFICHE_ELIMINA ->
            AuthMode.DispositiveRevokeAuth(functionType!!, currentContact?.id?.toString(), authType = authType)
        else -> createAuthMode(authType)
    }

    fun onError(e: Exception) = handleError(e)

    /** Loads the contact the list selected ([dispositiveId]) for the detail. */
    fun loadSelectedContact() {
        // With no selected id nothing is loaded and the previous contact stays published.
        val id = dispositiveId ?: return
        viewModelScope.launch {
            try {
                val contact = getContattoByIdUseCase(id).toUiContact()
                currentContact = contact
                contactKey = contact.name
                mutableContact.postValue(contact)
            } catch (e: Exception) {
                // On failure currentContact and the LiveData keep their earlier values.
                handleError(e)
            }
        }
    }

    /** The shown contact becomes a favourite (exempt from strong authentication), or stops being one: asks how to authorise it. */
    fun toggleFavorite() {
        // Without a shown contact there is nothing to authorise.
        val contact = currentContact ?: return
        // Example: favorite true gives ANAGRAFICHE_DISPENSA_ANNULLO with annulloDispensaContatto;
        // favorite false gives ANAGRAFICHE_DISPENSA with dispensaContatto, both for contact.id.
        val type = if (contact.favorite) CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA_ANNULLO else CDAutenticazioniFunctionType.ANAGRAFICHE_DISPENSA
        functionType = type
        // The request is stored under its type first, so it is in place when requestAuthorization
        // runs.
        dispositiveData.setData(
            type,
            if (contact.favorite) DisposizioneAutenticata(annulloDispensaContatto = DispensaAnnulloRequestAutenticata(idContatto = contact.id))
            else DisposizioneAutenticata(dispensaContatto = DispensaRequestAutenticata(idContatto = contact.id))
        )
        // Every exception here, AuthorizationRequiredException included, goes to handleError,
        // unlike deleteContact.
        viewModelScope.launch {
            try {
                activationUseCase.requestAuthorization(type, contact.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The credential the deletion waits for, until the delete screen opens its PIN pad. */
    var pendingAuthType: AuthType? = null

    /** The shown contact is deleted: the bank's kept operation, then its authorisation (the delete screen opens the PIN pad). */
    suspend fun deleteContact() {
        // A suspend function, so it runs in the caller's scope; functionType stays set afterwards
        // for authModeFor.
        val contact = currentContact ?: return
        functionType = CDAutenticazioniFunctionType.ANAGRAFICHE_ELIMINA
        dispositiveData.setData(functionType!!, DisposizioneAutenticata(eliminaContatto = EliminaRequestAutenticata(idContatto = contact.id)))
        try {
            activationUseCase.requestAuthorization(functionType!!, contact.id.toString())
        } catch (e: AuthorizationRequiredException) {
            // The credential the exception asks for is kept, and the state with the flag true
            // tells the screen to collect it; setting value requires the main thread.
            pendingAuthType = e.authType
            mutableDispositiveState.value = UIDispositiveState(null, null, true)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    //region Helpers
    class ContactNameComparator<T> :
        Comparator<T> {
        /**
         * The cast is unchecked: only ContactItem elements work, others throw ClassCastException.
         * Names are compared uppercased with String.compareTo, e.g. "anna" and "Bruno" become
         * "ANNA" < "BRUNO".
         */
        @Suppress("UNCHECKED_CAST")
        override fun compare(o1: T, o2: T): Int {
            val item1 = o1 as ContactItem
            val s1 = item1.name.uppercase()
            val item2 = o2 as ContactItem
            val s2 = item2.name.uppercase()
            return s1.compareTo(s2)
        }
    }

    enum class ContactActions {
        DETAIL, ADD, EDIT
    }

    internal fun createAuthMode(authType: AuthType): AuthMode? {
        // An unlisted type throws IllegalArgumentException, which is caught here, reported through
        // handleError and turned into null.
        return try {
            when (functionType) {
                null -> null

                CDAutenticazioniFunctionType.ON_REVOKE_ALL_REQUESTS_AUTHORIZATION ->
                    AuthMode.DispositiveRevokeAuth(
                        functionType!!,
                        dispositiveId?.toString(),
                        authType = authType
                    )

                CDAutenticazioniFunctionType.ON_REVOKE_REQUEST_AUTHORIZATION ->
                    AuthMode.DispositiveRevokeAuth(
                        functionType!!,
                        dispositiveId?.toString(),
                        authType = authType
                    )

                CDAutenticazioniFunctionType.ON_REVOKE_ALL_PENDING_AUTORIZATIONS ->
                    AuthMode.DispositiveRevokeAuth(
                        functionType!!,
                        dispositiveId?.toString(),
                        authType = authType
                    )

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (ex: Exception) {
            handleError(ex)
            null
        }
    }

    /**
     * A null alias becomes an empty name; the id is passed as a string and favourite comes from
     * dispensaCredenziale.
     */
    internal fun toContactItems(contattoReqRes: List<ContattoReqRes2>) =
        contattoReqRes.map {
            ContactItem(
                name = it.alias ?: "",
                contactId = it.id.toString(),
                favorite = it.dispensaCredenziale
            )
        }

    internal fun loadContacts(
        nome: String?,
        cognome: String?,
        azienda: String?,
        cf: String?,
        piva: String?
    ) {
        viewModelScope.launch {
            // A failed load is reported and replaced by an empty list, so an empty section list is
            // published rather than the old one.
            var contacts = try {
                getContattoUseCase.invoke(nome, cognome, azienda, cf, piva)
            } catch (ex: Exception) {
                handleError(ex)
                emptyList()
            }
            // With a name filter, contacts with a blank cf are dropped, and contactList is left as
            // it was.
            if (hasNameFilter) {
                contacts = contacts.filterNot { it.cf.isNullOrBlank() }
                val filteredItems = toContactItems(contacts)
                mutableContactItems.postValue(buildSections(filteredItems))
                val piviContacts = contacts.filter { !it.cf.isNullOrBlank() }
            } else {
                val items = toContactItems(contacts)
                mutableContactItems.postValue(buildSections(items))
                // contactList keeps the raw unfiltered result, set after the items are posted.
                contactList = contacts
            }
        }
    }

    fun publishContacts(contacts: List<ContactItem>) {
        // Uses value, so it must be called on the main thread.
        mutableContactItems.value = buildSections(contacts)
    }

    /**
     * dispositiveId and functionType are not reset here.
     */
    fun clearSelection() {
        contactKey = null
        currentContact = null
        contactId = null
        mutableContact.value = null
        mutableDispositiveState.value = null
    }

    /**
     * Favourites come first, sorted; then non-favourites whose first character the use case
     * accepts as a letter, sorted, with one header per uppercased initial; then the rest, in input
     * order, under otherContactsTitle. The group positions are written into the passed-in items,
     * so items reused in a later build start from their earlier values.
     */
    private fun buildSections(contacts: List<ContactItem>): List<ContactListItem> {
        val output = mutableListOf<ContactListItem>()

        val other = contacts.filter { !checkIfContainsOnlyLettersUseCase.invoke(it.name.take(1)) && it.favorite != true }
        val favorites = contacts.filter { it.favorite == true }
            .sortedWith(ContactNameComparator())
        val alphabetic =
            contacts.filter { checkIfContainsOnlyLettersUseCase.invoke(it.name.take(1)) && it.favorite != true }
                .sortedWith(ContactNameOrderComparator())
        // Sorting by uppercased name puts equal initials next to each other, so comparing with the
        // last header gives one header per letter. Example: "anna", "Alberto", "bruno" sort to
        // ALBERTO, ANNA, BRUNO under headers A and B.
        var lastHeader = ""
        if (favorites.isNotEmpty()) {
            output.add(SectionHeaderItem(this.favoritesTitle))
            output.addAll(favorites)
        }
        alphabetic.forEach { currentItem ->
            val sectionHeader = currentItem.name.take(1).uppercase()
            if (lastHeader != sectionHeader) {
                output.add(SectionHeaderItem(sectionHeader))
                lastHeader = sectionHeader
            }
            output.add(currentItem)
        }

        if (other.isNotEmpty()) {
            output.add(SectionHeaderItem(this.otherContactsTitle))
            output.addAll(other)
        }

        // dopo aver composto la lista si assegnano le posizioni alle celle
        // (posizione nel gruppo: 0 sola, 1 prima, 2 ultima, 3 intermedia)
        for ((index, element) in output.withIndex()) {
            when (element) {
                is SectionHeaderItem -> {
                    // devo cambiare la posizione della precedente
                    // se c'è ed ha delle celle
                    (output.getOrNull(index - 1) as? ContactItem)?.let { previousContactItem ->
                        when (previousContactItem.groupPosition) {
                            0 -> previousContactItem.groupPosition = 2

                            1 -> previousContactItem.groupPosition = 3
                        }
                    }
                    // la successiva diventa la prima del gruppo
                    (output.getOrNull(index + 1) as? ContactItem)?.let { nextContactItem ->
                        when (nextContactItem.groupPosition) {
                            0 -> nextContactItem.groupPosition = 1

                            2 -> nextContactItem.groupPosition = 3
                        }
                    }
                }
            }
        }

        // setto la posizione dell'ultima
        output.lastOrNull()?.let { lastContactItem ->
            when (lastContactItem.groupPosition) {
                0 -> lastContactItem.groupPosition = 2

                1 -> lastContactItem.groupPosition = 3
            }
        }

        // toList returns a new read-only list instead of the builder.
        return output.toList()
    }

    /**
     * Orders like ContactNameComparator, by uppercased name; it is used for the alphabetic
     * section.
     */
    class ContactNameOrderComparator<T> :
        Comparator<T> {
        @Suppress("UNCHECKED_CAST")
        override fun compare(o1: T, o2: T): Int {
            val item1 = o1 as ContactItem
            val s1 = item1.name.uppercase()

            val item2 = o2 as ContactItem
            val s2 = item2.name.uppercase()
            return s1.compareTo(s2)
        }
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        // Drops the ANAGRAFICHE repository cache when the ViewModel is destroyed.
        clearRepositoryCacheUseCase(CDRepoFunctionType.ANAGRAFICHE)
    }
}
