package it.torralin.hb3.evmera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.domain.usecase.language.TranslateUseCase
import app.evmera.api.MessageService
import app.evmera.api.ProfileApi
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.achilleapi.models.MessaggioBody
import it.torralin.hb3.achilleapi.models.ProfiloMenu
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import it.torralin.hb3.evmera.utils.PaymentsIconPerTipo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The view model of [MainActivity], shared by its screens (activityViewModels): the account chosen
 * in each carousel, kept while the user moves between screens; the snackbar messages the activity
 * shows; the acceptance messages of a function, read from the backend when a screen opens; the
 * requests that the activity carries out (back, fingerprint).
 */
class MainViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val messageService: MessageService,
    private val profileApi: ProfileApi,
    private val cacheDataSource: CacheDataSource
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    // --- The account chosen in each carousel (its dealId) -----------------------------------------

    var lastOffersTime: Long? = null

    val notificationsBadgeHandler = NotificationsBadgeHandler()
    var lastRefreshTime: Long? = null
    var lastBonificoSoftTime: Long? = null
    var lastOffers: Long? = null
    var selectedDealId: Long? = null

    // --- Snackbar -----------------------------------------------------------------------------------

    private val snackbarData = SingleLiveEvent<SnackbarMessage?>()

    /** The message to show; null hides the one shown. */
    val snackbar: LiveData<SnackbarMessage?> get() = snackbarData

    fun showMessage(message: SnackbarMessage) {
        snackbarData.postValue(message)
    }

    fun showSnackbar(message: SnackbarMessage) = showMessage(message)

    /** Hides the message shown (when the screen that showed it changes or goes). */
    inner class SnackbarHandler {
        fun dismiss() = snackbarData.postValue(null)
        fun reset() = dismiss()
        fun onUiReset() = dismiss()
        fun hide() = dismiss()
    }

    val snackbarHandler = SnackbarHandler()

    val snackbarManager get() = snackbarHandler

    // --- Acceptance messages of a function --------------------------------------------------------

    private val acceptanceMessagesData = SingleLiveEvent<List<MessaggioBody>>()

    /** The acceptance messages of the function a screen opened, for the activity to show. */
    val acceptanceMessages: LiveData<List<MessaggioBody>> get() = acceptanceMessagesData

    /**
     * Reads the acceptance messages of [messageCode] and publishes those there are. A failure is
     * shown as an error when [isShowError].
     */
    fun loadAcceptanceMessage(isShowError: Boolean, messageCode: CDMessaggiFunctionType?) {
        val function = messageCode ?: return
        viewModelScope.launch {
            try {
                val messages = listAcceptances(function.value)
                if (messages.isNotEmpty()) acceptanceMessagesData.postValue(messages)
            } catch (e: Exception) {
                if (isShowError) handleError(e)
            }
        }
    }

    fun loadMessages(isShowError: Boolean, messageCode: CDMessaggiFunctionType?) = loadAcceptanceMessage(isShowError, messageCode)

    fun loadMessaggi(isShowError: Boolean, messageCode: CDMessaggiFunctionType?) = loadAcceptanceMessage(isShowError, messageCode)

    fun checkMessages(isShowError: Boolean, messageCode: CDMessaggiFunctionType?) = loadAcceptanceMessage(isShowError, messageCode)

    fun updateUserInfoUseCase(isShowError: Boolean, messageCode: CDMessaggiFunctionType?) = loadAcceptanceMessage(isShowError, messageCode)

    private suspend fun listAcceptances(function: String): List<MessaggioBody> {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return messageService.listAcceptances(
            abi, user, function, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
        ).unwrap().orEmpty()
    }

    // --- Functions the user may use ----------------------------------------------------------------

    /** The codes of the functions enabled for the user, published by [loadAllowedFunctions]. */
    val allowedFunctions = MutableLiveData<List<String>>()

    val oneClickEnabledLive = MutableLiveData<Boolean>()

    val ssoEnabledLive = MutableLiveData<Boolean>()

    /** The further actions the result screens offer. */
    val actions = MutableLiveData<List<Any>>()

    /** Publishes the functions of the user's menu items that the bank enables for the user. */
    fun loadAllowedFunctions() {
        viewModelScope.launch {
            try {
                val enabled = enabledFunctions(menu()).distinct()
                allowedFunctions.postValue(enabled)
                oneClickEnabledLive.postValue("ONECLICK" in enabled)
                ssoEnabledLive.postValue(enabled.any { it.startsWith("SSO") })
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun enabledFunctions(items: List<ProfiloMenu>?): List<String> =
        items.orEmpty().filter { it.abilitato == true }.flatMap { it.funzioni.orEmpty() + enabledFunctions(it.submenu) }

    private suspend fun menu(): List<ProfiloMenu> {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return profileApi.getMenu(
            abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
        ).unwrap().orEmpty()
    }

    // --- Requests to the activity ------------------------------------------------------------------

    private val backData = SingleLiveEvent<Unit>()

    /** Asks the activity to go back one screen. */
    val back: LiveData<Unit> get() = backData

    fun popBackStack() = backData.postValue(Unit)

    /** Asks the screen showing to load its data again. */
    @JvmField
    val reloadEvent = SingleLiveEvent<Unit>()

    private val fingerprintData = SingleLiveEvent<Unit>()

    /** Asks the activity for the user's fingerprint. */
    val fingerprintRequest: LiveData<Unit> get() = fingerprintData

    fun requestFingerprintAuthentication(scope: CoroutineScope) {
        scope.launch { fingerprintData.postValue(Unit) }
    }

    companion object {
        /** The menu label of a function's code ("menu.cytenix" for "cytenix"), null for an unknown one. */
        @JvmStatic
        fun getMenuLabelKey(function: String?): String? = PaymentsIconPerTipo.getResourceByCode(function)
    }
}
