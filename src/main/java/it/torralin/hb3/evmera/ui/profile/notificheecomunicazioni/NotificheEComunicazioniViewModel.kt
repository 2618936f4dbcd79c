/*
 * Loads the bank's correspondence parameters and the communications of an extraction type, and
 * derives from their paper, email and online channels which ModalitaComunicazioni the screen
 * shows. It then tracks the user's edits against what was loaded. Three states work together:
 * corrispondenzaState holds the last loaded or authorised list, originalState is the baseline, and
 * currentState is the edited copy; checkModified compares the last two. Saving caches a
 * COMUNICAZIONICANALE disposition and calls activation, which may ask for credentials. The outcome
 * then goes through handleAuthResult and becomes the new baseline. The lower sections expose the
 * same data under the names the two fragments read.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.mobile.core.data.model.archive.ComunicazioneItem
import app.correspondence.dto.Correspondence
import app.correspondence.dto.CorrespondenceList
import app.correspondence.dto.CorrespondenceParameters
import app.mobile.core.domain.usecases.correspondence.GetCondizioniEconomicheUseCase
import app.mobile.core.domain.usecases.correspondence.GetCorrispondenzaUseCase
import app.mobile.core.domain.usecases.correspondence.GetParametriCorrispondenzaDordedexUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import app.mobile.core.ui.screens.profile.notifications.ChannelAvailability
import app.mobile.core.ui.screens.profile.notifications.NotificheEComunicazioniState
import app.main.core.ui.features.profile.notifiche.NotificheFlags
import androidx.lifecycle.MutableLiveData
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.dordedex.ComunicazioneType
import kotlinx.coroutines.launch
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.UiState
import it.torralin.hb3.achilleapi.models.Corrispondenza
import it.torralin.hb3.achilleapi.models.CorrispondenzaRequestAutenticata
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import shared.ui.errors.showError

class NotificheEComunicazioniViewModel(
    translateUseCase: TranslateUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val dispositivaDataCacheSetDataUseCase: DispositivaDataCacheSetDataUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val getCorrispondenzaUseCase: GetCorrispondenzaUseCase,
    private val getParametriCorrispondenzaDordedexUseCase: GetParametriCorrispondenzaDordedexUseCase,
    private val getCondizioniEconomicheUseCase: GetCondizioniEconomicheUseCase,
    private val uiLoadingHandler: UiLoadingHandler,
    private val cardColorHandler: CardColorHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler
) {
    /**
     * onModalitaChanged and pendingState decode a mode from substrings of its name (EMAIL, ONLINE,
     * CARTACEA, a PERSONALIZZATA prefix), so renaming a constant changes their results.
     */
    enum class ModalitaComunicazioni(private val value: Int) {
        ONLINE(0),
        CARTACEA(1),
        EMAIL(2),
        EMAIL_ONLINE(3),
        CARTACEA_EMAIL(4),
        CARTACEA_ONLINE(5),
        CARTACEA_EMAIL_ONLINE(6),
        PERSONALIZZATA(7),
        PERSONALIZZATA_ONLINE(8),
        NESSUNA(9)
    }

    var isLoading: Boolean = false

    val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    val modalitaData = MutableLiveData<ModalitaComunicazioni>()
    @JvmField val modalita: LiveData<ModalitaComunicazioni> = modalitaData

    val canaliData = MutableLiveData<ChannelAvailability>()
    val canali: LiveData<ChannelAvailability> = canaliData

    /**
     * Posted by handleAuthResult with the stato and codiceErrore of the authorisation.
     */
    val dispositiveStateData = UiLiveData<UIDispositiveState>()
    val dispositiveState: LiveData<UIDispositiveState> = dispositiveStateData

    val correspondenzeData = MutableLiveData<List<Correspondence>>()
    val correspondenze: LiveData<List<Correspondence>> = correspondenzeData

    val notificheEnabledData = MutableLiveData<Boolean>()
    val notificheEnabled: LiveData<Boolean> = notificheEnabledData

    val modifiedData = MutableLiveData<Boolean>()
    val modified: LiveData<Boolean> = modifiedData

    /**
     * Filled by loadCondizioni.
     */
    private val comunicazioneItemData = UiLiveData<ComunicazioneItem>()
    val comunicazioneItem: LiveData<ComunicazioneItem> = comunicazioneItemData

    private val parametriData = MutableLiveData<CorrespondenceParameters>()
    val parametri: LiveData<CorrespondenceParameters> = parametriData
    /**
     * Set by save and cleared by handleAuthResult after success. While it is null,
     * handleAuthResult ignores results and buildDispositiveRevokeAuth returns null.
     */
    var pendingFunctionType: CDAutenticazioniFunctionType? = null

    /**
     * The extraction type last passed to loadNotifiche; while it is empty, loadNotifiche defaults
     * to NDG.
     */
    var codiceTipo = ""

    /**
     * getCorrispondenza fetches again only while this list is null or empty, and loadNotifiche
     * resets it when the extraction type changes.
     */
    private var corrispondenzaState: NotificheEComunicazioniState = NotificheEComunicazioniState()
    /**
     * Baseline for checkModified; getCorrispondenza and onActivationResult replace it.
     */
    var originalState: NotificheEComunicazioniState = NotificheEComunicazioniState()
    var currentState: NotificheEComunicazioniState = NotificheEComunicazioniState()

    /**
     * onModalitaChanged rebuilds it whole; onPersonalizzataChecked changes single fields.
     */
    @JvmField var flags: NotificheFlags = NotificheFlags()

    /**
     * Posted by refresh so the rows are drawn again.
     */
    private val refreshData = UiLiveData<Unit>()
    val refresh: UiLiveData<Unit> = refreshData

    /**
     * Posted by postResult only when the authorisation stato is oK.
     */
    private val closeData = UiLiveData<Unit>()

    /**
     * Checks run in sequence, and each later match overwrites modalitaData, so the last true test
     * wins. Example: every item has paper and online and none has email. ONLINE and CARTACEA fail
     * because the other channel is present, and CARTACEA_ONLINE matches and stands. An empty list
     * makes every all() true with no first items, so it ends at CARTACEA_EMAIL_ONLINE. A null
     * list, or items with no channel at all, match nothing and keep the previous mode.
     */
    private fun updateModalitaFromState(uiCorrispondenza: NotificheEComunicazioniState) {
        // Per ogni canale: attivo su tutte le comunicazioni e prima comunicazione con il canale attivo
        val cartacea =
            uiCorrispondenza.correspondences?.all { it.paper == true } ?: false
        // The first matching item is used only as a test that at least one item has the channel.
        val cartaceaItem =
            uiCorrispondenza.correspondences?.firstOrNull { it.paper == true }

        val email =
            uiCorrispondenza.correspondences?.all { it.email == true } ?: false
        val emailItem =
            uiCorrispondenza.correspondences?.firstOrNull { it.email == true }

        val online =
            uiCorrispondenza.correspondences?.all { it.online == true } ?: false
        val onlineItem =
            uiCorrispondenza.correspondences?.firstOrNull { it.online == true }

        // Single-channel modes need the other channels absent from every item; the combined modes
        // below can override them.
        if (online && emailItem == null && cartaceaItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.ONLINE)
        }
        if (email && cartaceaItem == null && onlineItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.EMAIL)
        }
        if (cartacea && emailItem == null && onlineItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.CARTACEA)
        }
        if (cartacea && online && emailItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.CARTACEA_ONLINE)
        }
        if (cartacea && email && onlineItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.CARTACEA_EMAIL)
        }
        if (online && email && cartaceaItem == null) {
            modalitaData.setValue(ModalitaComunicazioni.EMAIL_ONLINE)
        }
        if (online && email && cartacea) {
            modalitaData.setValue(ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE)
        }
        // && binds tighter than ||: a channel present on some items but not on all of them means a
        // mix, and PERSONALIZZATA overrides every earlier match.
        if (onlineItem != null && !online || cartaceaItem != null && !cartacea || emailItem != null && !email) {
            modalitaData.setValue(ModalitaComunicazioni.PERSONALIZZATA)
        }

        // With fixedWeb, a mix in paper or email becomes PERSONALIZZATA_ONLINE; a mix in online
        // alone stays PERSONALIZZATA.
        if (parametriData.getValue()?.fixedWeb == true && (cartaceaItem != null && !cartacea || emailItem != null && !email)) {
            modalitaData.setValue(ModalitaComunicazioni.PERSONALIZZATA_ONLINE)
        }

        // The show flags say at least one item has the channel; email, online and paper say all of
        // them do.
        canaliData.setValue(
            ChannelAvailability(
                email = email,
                online = online,
                paper = cartacea,
                showPaper = cartaceaItem != null,
                showEmail = emailItem != null,
                showOnline = onlineItem != null
            )
        )
    }

    /**
     * Only COMUNICAZIONICANALE is handled. A null auth, or a disposition that is not a
     * CorrespondenceList, throws IllegalStateException; other pending types throw
     * IllegalArgumentException. In both cases pendingFunctionType stays set. auth!! cannot fail
     * once the cast has succeeded.
     */
    fun handleAuthResult(auth: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        pendingFunctionType?.let { functionType ->
            corrispondenzaState = when (functionType) {
                CDAutenticazioniFunctionType.COMUNICAZIONICANALE -> {
                    NotificheEComunicazioniState(
                        correspondences = (auth?.disposizione as? CorrespondenceList
                            ?: throw IllegalStateException()).correspondences
                    ).copy(
                        dispositiveState = UIDispositiveState(
                            auth!!.stato,
                            auth.codiceErrore
                        )
                    )
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Publishes the stato and error code of the new state to the screen.
            dispositiveStateData.setValue(corrispondenzaState.dispositiveState)
            // Reached only after success, so after a failure a later result is still taken for the
            // same type.
            pendingFunctionType = null
        }
    }

    /**
     * Groups the argument under one header per distinct service, in first-seen order, with
     * categories taken from currentState, not from the argument. Example: currentState services
     * [3,1,3] and an argument with services 1, 3 and 5 give header 3, items of 3, header 1, items
     * of 1; items of 5 are dropped. A null argument publishes nothing and leaves currentState as
     * it was.
     */
    fun buildListItems(corrispondenzaList: List<Correspondence>?) {
        val categories = mutableListOf<Int>()
        currentState.correspondences?.forEach { correspondence ->
            correspondence.service?.let { categories.add(it) }
        }
        val correspondenceList = mutableListOf<Correspondence>()
        categories.distinct().forEach { category ->
            correspondenceList.add((Correspondence(
                category, null, null,
                translate("documenti.form.categoria.values.$category").toString(),
                null, null, null, ComunicazioneType.HEADER, ""
            )))
            corrispondenzaList?.filter { it.service == category }?.let { lista ->
                correspondenceList.addAll(lista)
            }
        }
        if (corrispondenzaList != null) {
            correspondenzeData.setValue(correspondenceList)
            // currentState keeps only ITEM rows, so headers never reach checkModified or save;
            // items of services missing from currentState drop out of it.
            currentState = currentState.copy(correspondences = correspondenceList.filter { item -> item.viewType == ComunicazioneType.ITEM })
        }
    }

    /**
     * Checking always switches to a personalised mode with the channel flags reset, keeping only
     * online when fixedWeb. Unchecking returns early for any concrete mode or
     * PERSONALIZZATA_ONLINE, after flags.personalizzata has already been updated. Only
     * PERSONALIZZATA, NESSUNA or no value fall to NESSUNA.
     */
    fun onPersonalizzataChecked(personalizzataChecked: Boolean) {
        flags = flags.copy(personalizzata = personalizzataChecked) // Sempre tracciato il checked del Personalizza.
        val modalitaComunicazioni = if (personalizzataChecked) {
            if (parametriData.getValue()?.fixedWeb == true) {
                flags = flags.copy(email = false, online = true, cartacea = false) // Soltanto l'online è `true`.
                ModalitaComunicazioni.PERSONALIZZATA_ONLINE
            } else {
                flags = flags.copy(email = false, online = false, cartacea = false) // Tutti `false`.
                ModalitaComunicazioni.PERSONALIZZATA
            }
        } else {
            // Reads the mode shown before this change.
            when (modalita.getValue()) {
                ModalitaComunicazioni.CARTACEA_EMAIL,
                ModalitaComunicazioni.CARTACEA_ONLINE,
                ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE,
                ModalitaComunicazioni.CARTACEA,
                ModalitaComunicazioni.EMAIL,
                ModalitaComunicazioni.ONLINE,
                ModalitaComunicazioni.PERSONALIZZATA_ONLINE -> return
                else -> ModalitaComunicazioni.NESSUNA
            }
        }
        modalitaData.setValue(modalitaComunicazioni)
    }

    fun checkModified() {
        // List inequality compares elements with their equals; two null lists count as unmodified.
        modifiedData.setValue(originalState.correspondences != currentState.correspondences)
    }

    /**
     * Returns null when nothing is pending. An unhandled type is caught here, reported through
     * handleError, and also gives null.
     */
    fun buildDispositiveRevokeAuth(authType: AuthType): AuthMode? {
        return try {
            pendingFunctionType?.let { functionType ->
                val nextAuth = when (functionType) {
                    CDAutenticazioniFunctionType.COMUNICAZIONICANALE -> AuthMode.DispositiveRevokeAuth(
                        functionType, null, authType = authType
                    )
                    else -> throw IllegalArgumentException("Operation not handled")
                }
                nextAuth
            }
        } catch (e: Exception) {
            handleError(e)
            null
        }
    }

    /**
     * Fetches from the use case's repository only while corrispondenzaState has no items. It then
     * points all three states at the result and derives the mode; otherwise it only recomputes
     * modified. It launches its own coroutine, so the caller's try block does not see its
     * failures; these go to handleError and showError.
     */
    fun getCorrispondenza(codiceTipo: String) {
        viewModelScope.launch {
            try {
                val existingItems = corrispondenzaState.correspondences
                if (existingItems.isNullOrEmpty()) {
                    corrispondenzaState = NotificheEComunicazioniState(
                        correspondences = getCorrispondenzaUseCase.repository.getCorrispondenza(codiceTipo)
                    )
                    // All three share one instance; edits replace currentState with copies, so the
                    // baseline is not altered.
                    originalState = corrispondenzaState
                    currentState = originalState
                    updateModalitaFromState(originalState)
                }
                checkModified()
            } catch (e: Exception) {
                handleError(e)
                showError(this@NotificheEComunicazioniViewModel)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the cached COMUNICAZIONICANALE repository data when the ViewModel is cleared.
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.COMUNICAZIONICANALE)
    }

    // ---- What the screen (NotificheEComunicazioniFragment) and its listeners read, under their names ----

    /** The mode the screen shows checked: the bank's, then the user's choice. */
    val selectionState: LiveData<ModalitaComunicazioni> get() = modalita
    /**
     * Exposes the writable mode holder, so callers can set the mode directly.
     */
    @JvmField val mutableModalita = modalitaData

    /** The NDG / internet banking switch, shown once the bank's parameters are in. */
    val primarySwitchState: LiveData<Boolean> get() = notificheEnabled

    /** The channels of the communications as loaded (the loader gives way to them). */
    val notificheState: LiveData<ChannelAvailability> get() = canali

    /** Salva is enabled while the choice differs from what the bank keeps. */
    val secondarySwitchState: LiveData<Boolean> get() = modified

    /** The transparency conditions, once loaded (the conditions' link). */
    val notificheEvent: LiveData<ComunicazioneItem> get() = comunicazioneItem

    @JvmField val correspondenceParameters: LiveData<CorrespondenceParameters> = parametriData

    private val saveResultData = UiLiveData<AuthType>()

    /** The change kept for its authorisation: the credential it asks (the PIN pad opens). */
    val saveResult: LiveData<AuthType> get() = saveResultData

    /** The screen leaves as it opens when set (nothing sets it while the screen is open). */
    var shouldExit = false

    /**
     * Java callers see this as uiStateLiveData; Kotlin callers keep getUiState.
     */
    @JvmName("uiStateLiveData")
    fun getUiState(): LiveData<UiState> = uiState

    fun onError(e: Exception) = handleError(e)

    /** The communications of an extraction type (NDG: the customer's accounts, HB: the internet banking's) and the bank's parameters. */
    fun loadNotifiche(tipoEstrazione: String = codiceTipo.ifEmpty { "NDG" }) {
        if (tipoEstrazione != codiceTipo) corrispondenzaState = NotificheEComunicazioniState()
        codiceTipo = tipoEstrazione
        showLoading()
        viewModelScope.launch {
            try {
                // Parameters are fetched once per ViewModel. If this call throws, the switch and
                // the communications are not loaded.
                if (parametriData.value == null) parametriData.value = getParametriCorrispondenzaDordedexUseCase()
                if (notificheEnabled.value != true) notificheEnabledData.value = true
                getCorrispondenza(tipoEstrazione)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The transparency conditions (the conditions' link). */
    suspend fun loadCondizioni() {
        try {
            getCondizioniEconomicheUseCase()?.let { comunicazioneItemData.value = it }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** A mode checked (or loaded): the switches' flags follow it, and the communications take its channels. */
    fun onModalitaChanged(modalita: ModalitaComunicazioni?) {
        val name = modalita?.name.orEmpty()
        flags = NotificheFlags("EMAIL" in name, "ONLINE" in name, "CARTACEA" in name, name.startsWith("PERSONALIZZATA"))
        currentState = pendingState
        checkModified()
    }

    /** The communications with the channels of the mode checked; personalised (or no channel), as they are. */
    val pendingState: NotificheEComunicazioniState
        get() {
            // A null mode keeps the edited list.
            val name = modalita.value?.name ?: return currentState
            // NESSUNA and the personalised modes keep the user's per-item edits.
            if (modalita.value == ModalitaComunicazioni.NESSUNA || name.startsWith("PERSONALIZZATA")) return currentState
            val fixedWeb = parametriData.value?.fixedWeb == true
            // Rebuilt from originalState, so per-item edits are discarded when a concrete mode is
            // chosen. The three channel booleans follow the mode name, and fixedWeb forces the
            // online one true. Example: CARTACEA_ONLINE gives every item paper and online without
            // email.
            return currentState.copy(correspondences = originalState.correspondences?.map {
                Correspondence(it.service, it.branch, it.account, it.holder, "CARTACEA" in name, "ONLINE" in name || fixedWeb,
                    "EMAIL" in name, it.viewType, it.formattedAccountCode)
            })
        }

    /** The mode of [state] shown again (Annulla: what the bank keeps). */
    fun updateState(state: NotificheEComunicazioniState) {
        // Shows the mode of the given state without changing currentState, then recomputes
        // modified against it.
        updateModalitaFromState(state)
        checkModified()
    }

    fun setPersonalizzata(checked: Boolean) = onPersonalizzataChecked(checked)

    /** Keeps the channels chosen for their authorisation (COMUNICAZIONICANALE) and asks how it is authorised. */
    suspend fun save() {
        // Set before the call so the later authorisation result is processed.
        val functionType = CDAutenticazioniFunctionType.COMUNICAZIONICANALE
        pendingFunctionType = functionType
        // Header rows are excluded from the request.
        val items = currentState.correspondences.orEmpty().filter { it.viewType == ComunicazioneType.ITEM }
        // setData runs outside the try, so a failure here reaches the caller rather than
        // handleError.
        dispositivaDataCacheSetDataUseCase.setData(functionType, DisposizioneAutenticata(
            corrispondenza = CorrispondenzaRequestAutenticata(functionType.value, null, items.map {
                Corrispondenza(it.service, it.branch, it.account, it.holder, it.formattedAccountCode, it.paper, it.online, it.email)
            })
        ))
        try {
            dispositivaUseCase.activate(functionType, null)
        } catch (e: AuthorizationRequiredException) {
            // The screen opens the credential prompt for this auth type; the outcome arrives
            // through postResult or onActivationResult.
            saveResultData.value = e.authType
        } catch (e: Exception) {
            handleError(e)
        }
    }

    // ---- What the personalisation (PersonalizzaNotificheEComunicazioniFragment) reads, under its names ----

    /** The communications as the screen holds them. */
    val state: NotificheEComunicazioniState get() = currentState

    /** The communications by service (a header per service), their channels one by one. */
    val statusEvent: LiveData<List<Correspondence>> get() = correspondenze

    /** Salva is enabled while the channels differ from what the bank keeps. */
    val saveEvent: LiveData<Boolean> get() = modified

    /** The rows drawn again. */
    val navigationEvent: LiveData<Unit> get() = refresh

    /** Back to the channels once the bank applied the change. */
    val closeEvent: LiveData<Unit> get() = closeData

    /** The change kept for its authorisation: the PIN pad (on the personalisation). */
    val resultEvent: LiveData<AuthType> get() = saveResult

    /**
     * Distinct from the private corrispondenzaState var despite the similar name; refresh posts
     * currentState snapshots to it.
     */
    private val correspondenzaStateData = MutableLiveData<NotificheEComunicazioniState>()
    val correspondenzaState: LiveData<NotificheEComunicazioniState> = correspondenzaStateData

    private val alertData = UiLiveData<Pair<CharSequence, CharSequence>>()

    /** The confirmation asked before the change is authorised (its title and text). */
    val alertEvent: LiveData<Pair<CharSequence, CharSequence>> get() = alertData

    fun setCorrispondenze(corrispondenze: List<Correspondence>?) = buildListItems(corrispondenze)

    fun applyState(state: NotificheEComunicazioniState) = updateState(state)

    fun refresh() {
        // Snapshot first, then the refresh signal, so listeners of the signal find the new state.
        correspondenzaStateData.value = currentState
        refreshData.value = Unit
    }

    /** Asks to confirm the change ([title], [content]); confirmed, it goes to its authorisation, whose outcome [listener] takes. */
    @Suppress("UNUSED_PARAMETER")
    fun postAlertReauth(activity: android.app.Activity, title: CharSequence, content: CharSequence,
                        listener: it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener) {
        // Publishes only the title and text; confirmation proceeds through confirmSave.
        alertData.value = title to content
    }

    /** The change confirmed: kept for its authorisation. */
    fun confirmSave() {
        // save suspends, so it runs in viewModelScope and is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch { save() }
    }

    fun postError(e: Exception) = handleError(e)

    fun postResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // closeData is posted on an oK stato even when handleAuthResult failed inside
        // onActivationResult.
        onActivationResult(result)
        if (result?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) closeData.value = Unit
    }

    /** The PIN pad's outcome: the channels the bank now keeps are the screen's. */
    fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A failure returns before the baseline changes.
        try {
            handleAuthResult(result)
        } catch (e: Exception) {
            handleError(e)
            return
        }
        // On success the authorised list becomes both baseline and current state, and updateState
        // recomputes the mode with modified false. With nothing pending, the previous
        // corrispondenzaState becomes the baseline.
        originalState = corrispondenzaState
        currentState = originalState
        updateState(originalState)
    }
}
