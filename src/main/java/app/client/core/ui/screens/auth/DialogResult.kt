package app.client.core.ui.screens.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The outcome of the secure call's dialog, for the screen that opened it. */
sealed class DialogResult {

    /** The bank's outcome of a disposition's authorisation or revocation. */
    class Tipizzata(val value: CDEsitoAutorizzazioneDisposizioneTipizzata?) : DialogResult()

    /** The password was changed: the login again. */
    object Cleared : DialogResult()

    class Failure(val exception: Exception) : DialogResult()

    /** The outcome of the block of the user: [confirmed] when blocked. */
    class Confirmation(val confirmed: Boolean) : DialogResult()
}
