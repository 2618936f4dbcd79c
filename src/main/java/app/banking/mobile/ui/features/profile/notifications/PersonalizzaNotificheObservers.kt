package app.banking.mobile.ui.features.profile.notifications

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.correspondence.dto.Correspondence
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.PersonalizzaNotificheEComunicazioniFragment

/* The observers of the communications' personalisation (PersonalizzaNotificheEComunicazioniFragment). */

/** The communications with their channels: the list's rows. */
class StatusObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<List<Correspondence>> {
    override fun onChanged(value: List<Correspondence>) {
        val adapter = fragment.adapter ?: PersonalizzaComunicazioniAdapter(fragment).also {
            fragment.adapter = it
            fragment.binding.comunicazioniList.adapter = it
        }
        adapter.parameters = fragment.viewModel.correspondenceParameters.value
        adapter.items = value
    }
}

/** The rows drawn again. */
class NavigationObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.adapter?.notifyDataSetChanged()
    }
}

/** Salva is enabled while the channels differ from the bank's. */
class SaveObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.rightButton.isEnabled = value
    }
}

/** The change to confirm: confirmed, it goes to its authorisation. */
class AlertObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<Pair<CharSequence, CharSequence>> {
    override fun onChanged(value: Pair<CharSequence, CharSequence>) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(value.first)
            .setMessage(value.second)
            .setPositiveButton(android.R.string.ok) { _, _ -> fragment.viewModel.confirmSave() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** The change is kept: the PIN pad (or the DP310 token's dialog) authorises it here. */
class ResultObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<AuthType> {
    override fun onChanged(value: AuthType) {
        val mode = fragment.viewModel.buildDispositiveRevokeAuth(value) ?: return
        if (value == AuthType.DP310) fragment.openDP310DispositiveAuthDialogFragment(mode, fragment.viewModel::postError)
        else fragment.openAuthDialogFragment(mode, fragment.viewModel::postError)
    }
}

/** The bank applied the change: back to the channels. */
class CloseObserver(private val fragment: PersonalizzaNotificheEComunicazioniFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}

/** The states of the personalisation go to [update]; an error shows in the error dialog, whose button hands it to [errorButton2Action]. */
fun <T> FragmentActivity.handleError(update: (T) -> Unit, errorButton2Action: (Exception) -> Unit): Observer<T> {
    val errors = handleError<T>(onFailure = { e, _ -> errorButton2Action(e) })
    return Observer { value -> if (value is UiState.Error || value is Exception) errors.onChanged(value) else update(value) }
}
