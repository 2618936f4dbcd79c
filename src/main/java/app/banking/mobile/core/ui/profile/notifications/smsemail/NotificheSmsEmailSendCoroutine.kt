package app.banking.mobile.core.ui.profile.notifications.smsemail

import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine the SMS alerts' confirm button launches: the changed alerts sent to authorise. */
@Suppress("UNUSED_PARAMETER")
class NotificheSmsEmailSendCoroutine(
    private val viewModel: NotificheSmsEmailViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.send()
}
