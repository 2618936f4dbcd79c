package unnamed

import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment

/** The communications' channels screen's error callbacks: 0 an error (the loading ends), 1 retry (the channels again). */
class ErrorCallback(private val id: Int, private val fragment: NotificheEComunicazioniFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        when (id) {
            0 -> fragment.viewModel.hideLoading()
            1 -> fragment.viewModel.loadNotifiche()
            else -> throw IllegalArgumentException("ErrorCallback $id")
        }
    }
}
