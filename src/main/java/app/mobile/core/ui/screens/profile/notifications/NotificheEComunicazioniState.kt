package app.mobile.core.ui.screens.profile.notifications

import app.correspondence.dto.Correspondence
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The communications with their channels as the channels' screen holds them, and the outcome of their authorisation. */
data class NotificheEComunicazioniState(
    val correspondences: List<Correspondence>? = null,
    val dispositiveState: UIDispositiveState? = null
) {
    /** The same list, under the name the personalisation reads. */
    val corrispondenze: List<Correspondence>? get() = correspondences
}

/** Each channel: on for every communication ([email], [online], [paper]), on for some ([showEmail], ...). */
data class ChannelAvailability(
    val email: Boolean,
    val online: Boolean,
    val paper: Boolean,
    val showPaper: Boolean,
    val showEmail: Boolean,
    val showOnline: Boolean
)
