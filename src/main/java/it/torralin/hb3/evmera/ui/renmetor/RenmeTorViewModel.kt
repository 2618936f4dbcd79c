package it.torralin.hb3.evmera.ui.renmetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.models.bancomatpay.SliderValues
import app.domain.models.jiffy.ModificaIbanRequest
import app.domain.models.jiffy.ModificaImpostazioniRequest
import app.domain.models.jiffy.ServizioOperativo
import app.domain.models.jiffy.Soglia
import app.domain.repositories.JiffyRepository
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale
import app.profilo.model.CDProfiloDatiPersonali
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment.RangeType
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import kotlinx.coroutines.launch

/**
 * The mobile payments service (JIFFYACCOUNT): the user's state in it and personal data, the accounts it may
 * be linked to, the linked one and its limits (daily G, monthly M, single payment SP). Enrolment, a change
 * of the limits or of the linked account and the deactivation are dispositions the bank checks ([pending])
 * and the dispositive PIN authorises on the summary; the result follows.
 */
class RenmeTorViewModel(
    private val jiffyRepository: JiffyRepository,
    private val profileUseCase: ProfileUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var isDarkTheme = false
    /** The session the service's operations go under (the bank's answer to the user's state). */
    private var session: String? = null
    private var service: ServizioOperativo? = null

    /** The user's personal data. */
    val personalData = MutableLiveData<CDProfiloDatiPersonali?>()
    /** True when the user is enrolled. */
    val active = MutableLiveData<Boolean>()
    /** The accounts: all of them to choose from, or the linked one. */
    var cards: List<SelectCardItem> = emptyList()
        private set
    val cardsState = MutableLiveData<List<SelectCardItem>>()
    /** The limits' sliders. */
    val limits = MutableLiveData<Map<RangeType, SliderValues>>()
    @JvmField var currentLimits: Map<RangeType, SliderValues> = emptyMap()
    private var newLimits: Map<RangeType, Double> = emptyMap()
    val editing = MutableLiveData(false)

    fun languageCode(): String = currentLanguage()

    fun setEditing(value: Boolean) = editing.setValue(value)

    fun isEditing(): Boolean = editing.value == true

    fun resetLimits(values: Map<RangeType, SliderValues>) = limits.setValue(values)

    fun loadSettings() {
        viewModelScope.launch {
            showLoading()
            try {
                personalData.value = profileUseCase.loadProfile().datiUtente?.datiPersonali
                val status = jiffyRepository.verificaStatoUtente()
                session = status?.callerSessionId
                val accounts = jiffyRepository.getParametriJiffy()?.dordedex.orEmpty()
                service = session?.let { jiffyRepository.listaServiziOperativi(it) }?.serviziOperativi?.firstOrNull()
                val linked = service
                cards = if (linked == null) accounts.map { SelectCardItem(it.id.toString(), it.alias, it.iban, null, it.predefinito == true, null, it.predefinito == true) }
                else accounts.filter { it.iban == linked.iban }.map { SelectCardItem(it.id.toString(), it.alias, it.iban, null, true, null, true) }
                if (linked != null) {
                    val account = cards.firstOrNull()?.cardId.orEmpty()
                    val settings = jiffyRepository.recuperaImpostazioni(linked.serviceId.orEmpty(), linked.instrumentId.orEmpty(), account, session.orEmpty())
                    currentLimits = settings?.rangeSoglie.orEmpty().mapNotNull { s ->
                        RangeType.entries.firstOrNull { it.value == s.tipoSoglia }?.let { it to SliderValues(s.sogliaMinima, s.sogliaMassima, s.sogliaImpostata) }
                    }.toMap()
                    limits.value = currentLimits
                }
                cardsState.value = cards
                active.value = linked != null
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun selectCard(card: SelectCardItem) {
        cards.forEach { it.selected = it === card; it.predefined = it === card }
    }

    // --- the dispositions ----------------------------------------------------------------

    /** What the summary confirms. */
    var action: RenmeTorSummaryFragment.Actions? = null
        private set
    /** The disposition the bank keeps for the authorisation. */
    private var pending: CDDisposizioneVirtuale? = null
    private val pendingState = MutableLiveData<CDDisposizioneVirtuale?>()

    private fun check(action: RenmeTorSummaryFragment.Actions, request: suspend () -> CDDisposizioneVirtuale?) {
        this.action = action
        pending = null
        pendingState.value = null
        viewModelScope.launch {
            showLoading()
            try {
                pending = request()
                pendingState.value = pending
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** Enrolment with the account chosen. */
    fun activate() = check(RenmeTorSummaryFragment.Actions.ACTIVATE) {
        val account = cards.firstOrNull { it.selected }?.cardId?.toLong() ?: throw IllegalStateException("Nessun conto scelto")
        jiffyRepository.controlloEnrollmentJiffy(account, session.orEmpty())
    }

    /** New limits ([values]: the sliders' values). */
    fun saveMaximum(values: Map<RangeType, Double>) = check(RenmeTorSummaryFragment.Actions.SAVE_MAXIMUM) {
        newLimits = values
        val linked = service ?: throw IllegalStateException("Servizio non attivo")
        jiffyRepository.modificaImpostazioni(ModificaImpostazioniRequest(cards.firstOrNull()?.cardId, linked.instrumentId, linked.serviceId,
            session, values.map { (type, value) -> Soglia(type.value, value) }))
    }

    /** The service ended. */
    fun deactivate() = check(RenmeTorSummaryFragment.Actions.DEACTIVATE) { jiffyRepository.disattivaUtente(session.orEmpty()) }

    /** The summary's rows: what is confirmed. */
    val totals: LiveData<ArrayList<DetailAction>> = androidx.lifecycle.MediatorLiveData<ArrayList<DetailAction>>().apply {
        addSource(pendingState) { pending ->
            val data = personalData.value
            value = arrayListOf(
                DetailAction(translate("renmetor.info.intestatario"), data?.descrizione ?: "-"),
                DetailAction(translate("renmetor.info.numerocellulare"), data?.cellulare ?: "-"),
                DetailAction(translate("renmetor.info.conto"), cards.firstOrNull { it.selected }?.cardNumber ?: "-"),
                DetailAction(translate("renmetor.info.stato"), pending?.statoDisposizione?.name ?: "-")
            )
        }
    }

    /** The new limits, on the summary. */
    val limitsDetail: LiveData<ArrayList<DetailAction>> = androidx.lifecycle.MediatorLiveData<ArrayList<DetailAction>>().apply {
        addSource(pendingState) {
            value = ArrayList(newLimits.map { (type, value) -> DetailAction(type.name, formatCurrency(value)) })
        }
    }

    /** What the summary does next: the PIN pad (an [AuthMode]) or the result (its outcome). */
    val summaryEvents = SingleLiveEvent<Any>()

    /** The summary's confirmation: the bank says how the disposition is authorised; its answer opens the PIN pad. */
    fun confirm() {
        val id = pending?.id?.codiceDisposizione ?: return
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.JIFFY_ACCOUNT, id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun buildAuthMode(authType: AuthType): AuthMode? =
        pending?.id?.codiceDisposizione?.let { AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.JIFFY_ACCOUNT, it, authType) }

    fun authModeFor(authType: AuthType): AuthMode? = buildAuthMode(authType)

    /** The bank asks for the credential: the summary opens the PIN pad. */
    fun unauthorized(authType: AuthType) {
        buildAuthMode(authType)?.let { summaryEvents.value = it }
    }

    fun retry(e: Exception) = confirm()

    // --- the outcome -----------------------------------------------------------------------

    private val result = MutableLiveData<UiState>()
    var success = false
        private set

    fun getResult(): LiveData<UiState> = result

    fun handleResult(outcome: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        success = outcome?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        if (success) pending = null
        summaryEvents.value = success
    }

    fun onResult(outcome: CDEsitoAutorizzazioneDisposizioneTipizzata?) = handleResult(outcome)

    /** The result's actions: what the user may do after [action]. */
    fun resultActions(): Array<RenmeTorEsitoFragment.Actions> = when (action) {
        RenmeTorSummaryFragment.Actions.ACTIVATE -> arrayOf(RenmeTorEsitoFragment.Actions.CONFIGURE)
        RenmeTorSummaryFragment.Actions.DEACTIVATE -> arrayOf(RenmeTorEsitoFragment.Actions.ACTIVATE)
        else -> arrayOf(RenmeTorEsitoFragment.Actions.EDIT_MAXIMUM)
    }

}
