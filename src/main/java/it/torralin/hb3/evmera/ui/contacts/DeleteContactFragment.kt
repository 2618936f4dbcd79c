/*
 * Shows a confirmation screen for deleting the selected contact and runs the deletion on request.
 * Every label is a string resource passed through the view model's translate, and the contact key
 * is put in place of the alias placeholder. The delete button starts DeleteContactAction in the
 * view model's scope. Results arrive through dispositiveState, which DeleteContactObserver
 * watches, and through the onResult and onError callbacks, which hand them back to the view model.
 * The ContactsViewModel is shared across the contacts navigation graph, so the contact key and
 * selection come from earlier screens.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.mobile.banking.client.databinding.FragmentContactDeleteBinding
import app.ui.fragment.util.setupToolbarBackWithAction
import app.mobile.banking.client.extensions.uiStateObserver
import app.mobile.banking.client.features.authorization.ActivationResultListener
import app.mobile.banking.client.features.contacts.BaseContactFragment
import app.mobile.banking.client.features.contacts.DeleteContactAction
import app.mobile.banking.client.features.contacts.DeleteContactObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.launch

class DeleteContactFragment : BaseContactFragment(R.layout.fragment_contact_delete), ActivationResultListener {
    /**
     * Scoped to the contacts_navigation graph, so every screen in that graph sees the same
     * instance and its contactKey.
     */
    private val viewModel: ContactsViewModel by navGraphViewModels(R.id.contacts_navigation) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentContactDeleteBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactDeleteBinding.bind(view)
        // Unlike plain back navigation, the toolbar back action clears the selection before
        // returning to the contacts list, which stays on the stack.
        setupToolbarBackWithAction(this, viewModel.translate(getString(R.string.rubrica_dettaglio_delete_titolo_nav))) {
            viewModel.clearSelection()
            findNavController().popBackStack(R.id.navigation_contacts, false)
        }
        // Both uiStateObserver callbacks leave this screen the same way, by popping back to the
        // contacts list.
        viewModel.uiState.observe(viewLifecycleOwner, uiStateObserver(requireActivity(), {
            findNavController().popBackStack(R.id.navigation_contacts, false)
        }) {
            findNavController().popBackStack(R.id.navigation_contacts, false)
        })
        viewModel.dispositiveState.observe(viewLifecycleOwner, DeleteContactObserver(this, viewModel))
        binding.removeLabel.text = viewModel.translate(getString(R.string.rubrica_dettaglio_delete_conferma_label))
        // For example, a translated label "Delete {alias}?" with contactKey "Mario" becomes
        // "Delete Mario?". A null key leaves an empty gap.
        binding.deleteInfoLabel.text = viewModel.translate(getString(R.string.rubrica_dettaglio_delete_riepilogo_label)).toString().replace(KEY_ALIAS_PLACEHOLDER, viewModel.contactKey.orEmpty())
        binding.buttonCancel.text = viewModel.translate(getString(R.string.rubrica_dettaglio_delete_annulla_btn))
        binding.buttonDelete.text = viewModel.translate(getString(R.string.rubrica_dettaglio_delete_elimina_btn))

        binding.buttonCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.buttonDelete.setOnClickListener {
            // The action runs in viewModelScope, so it keeps going if this view is destroyed.
            viewModel.viewModelScope.launch(block = DeleteContactAction(viewModel))
        }
    }

    /**
     * Errors raised by the authorization step are passed to the view model, which handles them.
     */
    override fun onError(e: Exception) {
        viewModel.handleError(e)
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onDispositiveResult(result)
    }

    companion object {
        /**
         * This token in the translated summary label is replaced by the contact key.
         */
        const val KEY_ALIAS_PLACEHOLDER = "{alias}"
    }
}
