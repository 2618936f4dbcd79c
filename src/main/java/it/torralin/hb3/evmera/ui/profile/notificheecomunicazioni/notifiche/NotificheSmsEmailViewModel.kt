/*
 * Loads a user's SMS and email alert settings and turns them into two pages of rows: operations
 * grouped by area, and accounts grouped by service category. It then sends the edited settings for
 * authorisation. loadData fetches the alert and the categories and fills the LiveData the screen
 * observes, then calls refreshDordedex, which needs both values set. Row toggles change the row
 * objects in place, and editedAlert later reads those rows back out of the page lists and merges
 * them into the loaded alert. send caches the merged alert under SMSACQUISTO and then starts
 * activation, so loadData must have fetched the alert first.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.notifications.preferences.ChannelSettings
import app.ui.fragment.util.UiState
import app.ui.profile.notifiche.operazioni.NotificheOperazioniHolder
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.NotificheRequestAutenticata
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData

import common.ui.mapping.extensions.toAccounts
import common.ui.mapping.extensions.toIconName

import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import app.notifications.preferences.ServiceSettings
import app.correspondence.dto.ServiceAccountList
import app.domain.resources.ResourceProvider
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import app.modules.core.domain.usecases.notifiche.NotificheSmsAlertUseCase
import app.domain.usecase.language.TranslateUseCase

import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni.UiOperazioneNotifiche
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni.UiSubOperazioniNotifiche
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex.UiDordedexNotifiche
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex.UiSubDordedexNotifiche
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.gestionenotifiche.CDSmsAlert

/**
 * Also receives the toggles from NotificheOperazioniHolder, and applies them to the rows that
 * holder shows.
 */
class NotificheSmsEmailViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val resourceProvider: ResourceProvider,
    private val notificheSmsAlertUseCase: NotificheSmsAlertUseCase,
    private val getDordedexPerServizioUseCase: RapportiProfiloUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val dispositivaDataCacheSetDataUseCase: DispositivaDataCacheSetDataUseCase,
    private val cardColorHandler: CardColorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler), NotificheOperazioniHolder.Listener {

    /**
     * Assigned only in loadData, once the alert is fetched; editedAlert, and therefore send, throw
     * UninitializedPropertyAccessException if they read it before that.
     */
    private lateinit var smsAlert: CDSmsAlert

    var state = NotificheSmsEmailState.OPERAZIONI
    private val mutableLoading = UiLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>
    private val mutableSmsEnabled = UiLiveData<Boolean>()
    val smsEnabled = mutableSmsEnabled as LiveData<Boolean>

    private val alertData = MutableLiveData<CDSmsAlert>()
    private val categoriesData = MutableLiveData<List<ServiceAccountList>>()
    val alert = alertData as LiveData<CDSmsAlert>
    val categories = categoriesData as LiveData<List<ServiceAccountList>>

    private val operazioniData = MutableLiveData<List<UiOperazioneNotifiche>>()
    private val dordedexData = MutableLiveData<List<UiDordedexNotifiche>>()
    private val accountsData = MutableLiveData<List<Account>>()
    val operazioni = operazioniData as LiveData<List<UiOperazioneNotifiche>>
    val dordedex = dordedexData as LiveData<List<UiDordedexNotifiche>>
    val accounts = accountsData as LiveData<List<Account>>

    /**
     * Emitted at the end of each successful load, after every other LiveData has its new value.
     */
    val mutableEvent = UiLiveData<Unit>()

    private val mutableEmailEnabled = UiLiveData<Boolean>()
    val emailEnabled = mutableEmailEnabled as LiveData<Boolean>

    var sectionsLoaded = false

    var initialized = false

    fun refreshDordedex() {
        // If the alert, its dordedex map, its dordedexValrenex list or the categories are missing,
        // the method returns without touching either page, so the earlier contents stay shown.
        val dordedex = alertData.getValue()?.dordedex?.entries ?: return
        val dordedexSenzaMessaggio = alertData.getValue()?.dordedexValrenex ?: return
        val list = categoriesData.getValue()?.map {
            // Each category keeps only the accounts that have an entry in the alert's dordedex
            // map, keyed by the id as a string. A category left with no such accounts is dropped.
            // In the number shown when there is no IBAN, an id string "123456789010001234" loses
            // its first 11 characters and becomes "000-1234".
            UiDordedexNotifiche(
                translate("documenti.form.categoria.values.${it.codiceServizio}").toString(),
                it.dordedex
                    .map { r ->
                        Pair(r, dordedex.firstOrNull { r.id.toString() == it.key })
                    }.filter { r ->
                        r.second != null
                    }.map { r ->
                        UiSubDordedexNotifiche(
                            r.first.id,
                            r.first.intestazione,
                            // Without an IBAN the account number is shown as "XXX-YYYY"
                            if (r.first.servizio == 1) r.first.iban else r.first.id
                                ?.toString()
                                ?.drop(11)
                                ?.let {
                                    "${it.substring(0, 3)}-${it.substring(3)}"
                                },
                            it.codiceServizio ?: 0,
                            r.second!!.value
                        )
                    }
            )
        }?.filter { !it.subDordedexNotifiche.isNullOrEmpty() } ?: return

        // The account cards come from every category, not only from those kept above: an account
        // appears when its id is in dordedexValrenex, whether or not it has a dordedex entry.
        val allDordedex = categoriesData.getValue()?.flatMap { it.dordedex } ?: return
        val accounts = allDordedex.filter { dordedexSenzaMessaggio.any { r -> r == it.id } }

        // isDarkTheme is read here, so it must be set before the load to colour the cards;
        // changing it later has no effect until this method runs again.
        val accountList = accounts.toAccounts(
            isDarkTheme,
            translate("card_conto.title.disponibilita"),
            cardColorHandler,
            null,
            ""
        )
        dordedexData.setValue(list)
        accountsData.setValue(accountList)
    }

    /**
     * Positions 0 and 1 map to the first two pages, and any other position is used as an index
     * into the enum's declaration order, so position 2 gives the third declared value.
     */
    fun updateState(position: Int): NotificheSmsEmailState {
        state = when (position) {
            0 -> NotificheSmsEmailState.OPERAZIONI
            1 -> NotificheSmsEmailState.DORDEDEX
            else -> NotificheSmsEmailState.values()[position]
        }
        return state
    }

    /**
     * Errors while building the mode go to handleError, and the caller gets null.
     */
    fun buildSmsAuth(authType: AuthType): AuthMode? {
        return try {
            AuthMode.DispositiveRevokeAuth(
                CDAutenticazioniFunctionType.SMSACQUISTO,
                null,
                authType = authType
            )
        } catch (e: Exception) {
            handleError(e)
            null
        }
    }

    /**
     * A null list gives null. A row's label uses its smsAlertFunction and falls back to
     * ihbFunction. Its icon is looked up only when MainViewModel has a menu label key for
     * ihbFunction, otherwise it is null. A missing channel counts as not selected, and its enabled
     * flag stays null.
     */
    private fun mapOperazioni(list: List<ServiceSettings>?): List<UiSubOperazioniNotifiche>? {
        return list?.map {
            UiSubOperazioniNotifiche(
                translate("profilo.notifiche.accordion.label.${it.smsAlertFunction ?: it.ihbFunction}").toString(),
                MainViewModel.getMenuLabelKey(it.ihbFunction)?.let {
                    resourceProvider.getResourceId(it.toIconName(), "drawable")
                },
                it.smsAlertFunction,
                translate("profilonotifiche.sms.label").toString(),
                translate("profilonotifiche.email.label").toString(),
                it.sms?.selected == true,
                it.email?.selected == true,
                it.sms?.enabled,
                it.email?.enabled
            )
        }?.sortedWith(
            compareBy {
                // Rows with at least one enabled channel go first, and the sort is stable, so each
                // group keeps its order: [A with nothing enabled, B with SMS enabled] becomes [B,
                // A].
                if (it.smsIsEnabled == true || it.mailIsEnabled == true) 0 else 1
            }
        )
    }

    /** The screen's theme (the accounts' colours). */
    var isDarkTheme = false

    /** Whether the user has accounts whose alerts can be chosen (the second page). */
    private val hasDordedexData = MutableLiveData<Boolean>()
    /**
     * Exposed as a plain field to Java callers; true only when the loaded alert has a non-empty
     * dordedex map.
     */
    @JvmField
    val hasDordedex = hasDordedexData as LiveData<Boolean>
    /**
     * The same LiveData as smsEnabled under another name.
     */
    val smsEnabledObserverTarget: LiveData<Boolean> get() = smsEnabled

    /** The errors of the load and of the save, an authorisation to ask among them. */
    val data: LiveData<UiState> get() = uiState

    /** The alerts as the bank keeps them: the operations by area, the accounts by service. */
    fun loadData() {
        viewModelScope.launch {
            try {
                val alert = notificheSmsAlertUseCase.getSmsAlert()
                smsAlert = alert
                // categoriesData and alertData must both be set before refreshDordedex runs,
                // because it reads their current values.
                categoriesData.value = getDordedexPerServizioUseCase()
                mutableSmsEnabled.value = alert.mostraCellulare == true
                mutableEmailEnabled.value = alert.mostraEmail == true
                hasDordedexData.value = !alert.dordedex.isNullOrEmpty()
                // Areas keep the order in which they first appear in notifiche: areas [X, Y, X]
                // give two groups, and X holds the first and third settings.
                operazioniData.value = alert.notifiche.orEmpty().groupBy { it.areaCode }.map { (area, list) ->
                    UiOperazioneNotifiche(translate("profilo.notifiche.area.$area").toString(), mapOperazioni(list))
                }
                alertData.value = alert
                refreshDordedex()
                sectionsLoaded = false
                mutableEvent.value = Unit
            } catch (e: Exception) {
                // Any failure ends the load here. Values set before the failure stay set, and
                // mutableEvent is not emitted.
                handleError(e)
            }
        }
    }

    override fun onPrimaryToggled(item: UiSubOperazioniNotifiche) {
        // Only the row object changes and no LiveData is emitted; editedAlert picks up the change
        // when this item is one of the rows held in operazioniData.
        item.smsIsSelected = !item.smsIsSelected
    }

    override fun onSecondaryToggled(item: UiSubOperazioniNotifiche) {
        item.mailIsSelected = !item.mailIsSelected
    }

    /** The alert with the channels and the accounts chosen on the pages. */
    private fun editedAlert(): CDSmsAlert {
        // associateBy keeps the last row for a repeated funzioneSmsAlert, and a setting whose
        // function has no row is kept unchanged.
        val rows = operazioniData.value.orEmpty().flatMap { it.subOperazioniNotifiche }.associateBy { it.funzioneSmsAlert }
        // Keys are the account ids as strings, matching the alert's dordedex map. An alert holding
        // {"42": false} with row 42 now selected gives {"42": true}, and ids not on the page keep
        // their loaded value.
        val accounts = dordedexData.value.orEmpty().flatMap { it.subDordedexNotifiche }.associate { it.id.toString() to it.isSelected }
        // Each rebuilt channel keeps its enabled flag from the loaded setting and takes its
        // selection from the row; a channel the loaded setting lacks stays absent even if the row
        // marks it selected.
        return smsAlert.copy(
            notifiche = smsAlert.notifiche?.map { s ->
                rows[s.smsAlertFunction]?.let { r ->
                    ServiceSettings(s.areaCode, s.smsAlertFunction, s.ihbFunction, s.sms?.let { ChannelSettings(it.enabled, r.smsIsSelected) },
                        s.email?.let { ChannelSettings(it.enabled, r.mailIsSelected) })
                } ?: s
            },
            dordedex = smsAlert.dordedex?.mapValues { (id, on) -> accounts[id] ?: on }
        )
    }

    /** Keeps the changed alert for its authorisation (SMSACQUISTO) and asks how it is authorised. */
    suspend fun send() {
        val functionType = CDAutenticazioniFunctionType.SMSACQUISTO
        // The alert is converted by notificheSmsAlertUseCase and cached before activation starts.
        // This call and editedAlert sit outside the try, so their exceptions reach the caller of
        // send instead of handleError.
        dispositivaDataCacheSetDataUseCase.setData(functionType, DisposizioneAutenticata(
            notifica = NotificheRequestAutenticata(funzione = functionType.value, smsAlert = notificheSmsAlertUseCase.toSmsAlert(editedAlert()))
        ))
        try {
            dispositivaUseCase.activate(functionType, null)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Lets the view send its own exceptions through the same handleError used by the load and the
     * save.
     */
    fun onError(e: Exception) = handleError(e)
}
