/*
 * Backs the notifications screen. The communications come from the messages use case and are
 * published twice: as the raw list and as display items that carry the unread count. Opening a
 * pending item marks it read and reloads the list. Other calls read the web collaboration flag,
 * open the document signing session, and decide from the user's schema whether authorisation
 * notifications are on. Failures in the loads go through handleError, and errorLiveData exposes
 * the resulting UI state.
 */
package it.torralin.hb3.evmera.ui.listanotifiche

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mobile.banking.domain.models.PendingOperation
import app.bank.mobile.domain.model.banner.BannerData
import app.bank.mobile.domain.model.notifiche.NotificationItem
import app.credit.model.PdfResponse
import app.bank.mobile.domain.usecase.auth.DesktopPendingOperationUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.bank.mobile.domain.usecase.banner.AllegatoBannerUseCase
import app.bank.mobile.domain.usecase.banner.BannersFunzioneUseCase
import app.bank.mobile.domain.usecase.documenti.GestioneDocumentaleUseCase
import app.bank.core.domain.usecase.firma.FirmaDocumentiUseCase
import app.bank.mobile.domain.usecase.firma.ParametriWebCollaborationUseCase
import app.bank.mobile.domain.usecase.messaggi.MessaggiUseCase
import app.core.lib.domain.usecases.profiles.ProfiliParametriUseCase
import app.bank.mobile.domain.usecase.push.IsRsaPushNotificationEnabledUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import app.ui.list.DialogAction
import androidx.lifecycle.viewModelScope
import it.torralin.hb3.achilleapi.models.MessaggioBody
import kotlinx.coroutines.launch

class ListaNotificheViewModel(
    private val profiliParametriUseCase: ProfiliParametriUseCase,
    private val getDesktopPendingOperation: DesktopPendingOperationUseCase,
    private val firmaDocumentiUseCase: FirmaDocumentiUseCase,
    private val getParametriWebCollaborationUseCase: ParametriWebCollaborationUseCase,
    private val messaggiUseCase: MessaggiUseCase,
    private val gestioneDocumentaleUseCase: GestioneDocumentaleUseCase,
    private val getBannersFunzioneUseCase: BannersFunzioneUseCase,
    private val getAllegatoBannerUseCase: AllegatoBannerUseCase,
    private val isRsaPushNotificationEnabledUseCase: IsRsaPushNotificationEnabledUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    private val _stateLiveData = MutableLiveData<PendingOperation>()
    val stateLiveData: LiveData<PendingOperation>
        get() = _stateLiveData

    private val _pendingCountLiveData = MutableLiveData<Int?>()
    val pendingCountLiveData: LiveData<Int?>
        get() = _pendingCountLiveData

    private val _unreadCountLiveData = MutableLiveData<Int>()
    val unreadCountLiveData: LiveData<Int>
        get() = _unreadCountLiveData

    private val _alertCountLiveData = MutableLiveData<Int>()
    val alertCountLiveData: LiveData<Int>
        get() = _alertCountLiveData

    private val _bannerDataLiveData = MutableLiveData<BannerData?>()
    val bannerDataLiveData: LiveData<BannerData?>
        get() = _bannerDataLiveData

    private val _badgeCountLiveData = MutableLiveData<Int>()
    val badgeCountLiveData: LiveData<Int>
        get() = _badgeCountLiveData

    private val _enabledFlagLiveData = MutableLiveData<Boolean>()
    val enabledFlagLiveData: LiveData<Boolean>
        get() = _enabledFlagLiveData

    private val _itemsListLiveData = MutableLiveData<List<NotificationItem>?>()
    val itemsListLiveData: LiveData<List<NotificationItem>?>
        get() = _itemsListLiveData

    private val _operationStateLiveData = SingleLiveEvent<PdfResponse?>()
    val operationStateLiveData: LiveData<PdfResponse?>
        get() = _operationStateLiveData

    private val _authFlagLiveData = SingleLiveEvent<Boolean>()
    val authFlagLiveData: LiveData<Boolean>
        get() = _authFlagLiveData

    /** The errors of the screen's loads. */
    val errorLiveData: LiveData<UiState> get() = uiState

    /** The user's communications from the bank, newest first. */
    private val _notificationsLiveData = MutableLiveData<List<MessaggioBody>>()
    val notificationsLiveData: LiveData<List<MessaggioBody>>
        get() = _notificationsLiveData

    /** The documents-to-sign service's session, once opened (docDaFirmare). */
    var docDaFirmareToken: String? = null
        private set

    /** The communications: the carousel's items (unread ones counted) and the communications' row. */
    fun loadNotifiche() {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val messages = messaggiUseCase.getMessaggi()
                // Counts every message whose letto is not exactly true; for letto values true,
                // false and null the result is 2, and that one total is given to every item.
                val unread = messages.count { it.letto != true }
                // The raw list is set before the mapped list, so observers of the raw list get the
                // new data first.
                _notificationsLiveData.value = messages
                _itemsListLiveData.value = messages.map {
                    // With a title the text becomes bold title, HTML line break, then body, an
                    // empty string standing in for a missing body (title "A" and no body give
                    // "<b>A</b><br>"). With no title the body alone is used and may be null. The
                    // attachment name prefers nomeAllegato and falls back to the attachment's own
                    // name.
                    NotificationItem(
                        it.idMessaggio, it.titolo?.let { titolo -> "<b>$titolo</b><br>${it.body.orEmpty()}" } ?: it.body,
                        it.letto != true, unread, it.nomeAllegato ?: it.allegato?.name, it.urlLink, it.immagine?.data
                    )
                }
            } catch (e: Exception) {
                // If mapping fails after the raw list was set, the item list keeps its old value
                // while the raw list is already new.
                handleError(e)
            }
        }
    }

    /** The suggested action's section: web collaboration, when the bank offers it to the user. */
    fun fetchSuggerimentoDiAzioneButton() {
        viewModelScope.launch {
            try {
                // On failure the flag keeps its previous value and the error goes to the UI state.
                _enabledFlagLiveData.value = getParametriWebCollaborationUseCase.isEnabled()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The documents-to-sign service is opened for the user (its session). */
    suspend fun loadDocDaFirmare() {
        try {
            // Suspends instead of launching, so the caller's scope decides when the session is
            // opened and when this call is cancelled.
            docDaFirmareToken = firmaDocumentiUseCase()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** A notification's dialog was closed or acted on: the notification is read, at the bank too. */
    fun onNotificationItemClick(action: DialogAction, item: NotificationItem) {
        // Items without an id are ignored.
        val id = item.id ?: return
        // Only items whose isPending is exactly true reach the bank; already read items and items
        // with a null flag are skipped.
        if (item.isPending != true) return
        viewModelScope.launch {
            try {
                messaggiUseCase.segnaComeLetto(id)
                // The reload starts only after the mark succeeded, and it runs in its own
                // coroutine, so this coroutine does not wait for the refreshed list.
                loadNotifiche()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Nothing is caught here: an exception from the schema or the push check reaches the caller.
     * "S44" depends on the push setting, "S55" always gives true, and any other schema or null
     * gives false.
     */
    suspend fun isAuthNotificationsEnabled(): Boolean {
        val schema = getUserSchemaUseCase.execute()
        return when (schema) {
            "S44" -> isRsaPushNotificationEnabledUseCase.repository.isPushEnabled()
            "S55" -> true
            else -> false
        }
    }
}
