package app.core.ui.common.screens.profile.notifiche

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.core.ui.common.databinding.FragmentNotificheEComunicazioniBinding
import app.mobile.core.data.model.archive.ComunicazioneItem
import app.mobile.core.ui.screens.profile.notifications.ChannelAvailability
import app.ui.fragment.util.UiState
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniViewModel.ModalitaComunicazioni
import unnamed.NotificheCheckedListener

/* The observers of the communications' channels screen (NotificheEComunicazioniFragment). */

/** The mode checked: the paper, e-mail and personalised items follow it (their listeners not told again), online shows on. */
class NotificheBindingObserver(
    private val fragment: NotificheEComunicazioniFragment,
    private val binding: FragmentNotificheEComunicazioniBinding
) : Observer<ModalitaComunicazioni> {
    override fun onChanged(value: ModalitaComunicazioni) {
        val name = value.name
        // Indexes as the screen gives them to NotificheCheckedListener: 0 paper, 1 e-mail, 2 personalised.
        val items = listOf(binding.notificheCartacea to "CARTACEA", binding.notificheEmailSelector to "EMAIL",
            binding.notifichePersonalizzata to "PERSONALIZZATA")
        items.forEach { (item, _) -> item.setOnCheckedChangeListener(null) }
        items.forEach { (item, channel) -> item.checked = channel in name }
        binding.notificheOnline.checked = "ONLINE" in name || fragment.viewModel.correspondenceParameters.value?.fixedWeb == true
        items.forEachIndexed { index, (item, _) -> item.setOnCheckedChangeListener(NotificheCheckedListener(index, fragment)) }
        fragment.viewModel.onModalitaChanged(value)
    }
}

/** The channels of the communications are in: the loading ends. */
class NotificheStateObserver(private val fragment: NotificheEComunicazioniFragment) : Observer<ChannelAvailability> {
    override fun onChanged(value: ChannelAvailability) {
        fragment.viewModel.hideLoading()
    }
}

/** The loader while the screen loads, else the channels. */
class NotificheLoadingObserver(
    private val fragment: NotificheEComunicazioniFragment,
    @Suppress("unused") private val binding: FragmentNotificheEComunicazioniBinding
) : Observer<UiState> {
    override fun onChanged(value: UiState) = fragment.setLoadingVisible(value == UiState.Loading)
}

/** The transparency conditions (the conditions' link), in a dialog. */
class NotificheEventObserver(private val fragment: NotificheEComunicazioniFragment) : Observer<ComunicazioneItem> {
    override fun onChanged(value: ComunicazioneItem) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(value.title)
            .setMessage(fragment.viewModel.correspondenceParameters.value?.transparencyConditions ?: value.url)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/** The change is kept: the PIN pad (or the DP310 token's dialog) authorises it. */
class NotificheResultObserver(private val fragment: NotificheEComunicazioniFragment) : Observer<AuthType> {
    override fun onChanged(value: AuthType) {
        val mode = fragment.viewModel.buildDispositiveRevokeAuth(value) ?: return
        if (value == AuthType.DP310) fragment.openDP310DispositiveAuthDialogFragment(mode, fragment.viewModel::onError)
        else fragment.openAuthDialogFragment(mode, fragment.viewModel::onError)
    }
}
