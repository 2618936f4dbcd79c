package app.mobile.banking.client.features.contacts

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel

/**
 * Follows the deletion on the delete screen: a deletion waiting for the credential opens the PIN pad
 * over [fragment] (which gets its outcome); once the bank has deleted the contact, the list again.
 */
class DeleteContactObserver(private val fragment: Fragment, private val viewModel: ContactsViewModel) : Observer<UIDispositiveState?> {
    override fun onChanged(value: UIDispositiveState?) {
        if (value == null) return
        val authType = viewModel.pendingAuthType
        if (value.authState == null && authType != null) {
            viewModel.pendingAuthType = null
            viewModel.authModeFor(authType)?.let { fragment.openAuthDialogFragment(it, viewModel::onError) }
        } else if (value.authState == CDStato.oK) {
            viewModel.clearSelection()
            fragment.findNavController().popBackStack(R.id.navigation_contacts, false)
        }
    }
}
