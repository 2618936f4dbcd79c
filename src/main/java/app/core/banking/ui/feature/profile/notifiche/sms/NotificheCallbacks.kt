package app.core.banking.ui.feature.profile.notifiche.sms

import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailViewModel

/** The SMS alerts' DP310 dialog could not open: the error goes to the screen. */
class NotificheCallbackOne(private val viewModel: NotificheSmsEmailViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onError(e)
}

/** The SMS alerts' PIN pad could not open: the error goes to the screen. */
class NotificheCallbackTwo(private val viewModel: NotificheSmsEmailViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onError(e)
}
