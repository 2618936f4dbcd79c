package app.banking.mobile.core.ui.profile.notifications

import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine of the conditions' link: the bank's transparency conditions. */
@Suppress("UNUSED_PARAMETER")
class NotificheEComunicazioniLoadCoroutine(
    private val viewModel: NotificheEComunicazioniViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadCondizioni()
}

/** The coroutine of Salva: the channels chosen, kept to be authorised. */
@Suppress("UNUSED_PARAMETER")
class NotificheEComunicazioniSaveCoroutine(
    private val viewModel: NotificheEComunicazioniViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.save()
}
