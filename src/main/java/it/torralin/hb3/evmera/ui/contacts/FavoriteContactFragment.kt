/*
 * Shows a screen for adding the selected contact to favourites and starts the authorization when
 * the user confirms. Labels are translated through the shared ContactsViewModel, and the contact
 * key is put into the info title in place of a placeholder. The authorize button launches
 * FavoriteContactAction in the view model's scope. The outcome comes back through
 * dispositiveState, which FavoriteContactObserver watches, and through the onResult and onError
 * callbacks, which forward to the view model.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navGraphViewModels
import app.mobile.banking.client.databinding.FragmentContactFavoriteBinding
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.mobile.banking.client.extensions.uiStateObserver
import app.mobile.banking.client.features.authorization.ActivationResultListener
import app.mobile.banking.client.features.contacts.BaseFavoriteFragment
import app.mobile.banking.client.features.contacts.FavoriteContactAction
import app.mobile.banking.client.features.contacts.FavoriteContactObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.launch

class FavoriteContactFragment : BaseFavoriteFragment(R.layout.fragment_contact_favorite), ActivationResultListener {
    /**
     * Shares the view model instance with the other screens of the contacts_navigation graph,
     * which is where contactKey comes from.
     */
    private val viewModel: ContactsViewModel by navGraphViewModels(R.id.contacts_navigation) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentContactFavoriteBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactFavoriteBinding.bind(view)
        // Back uses the default action, so the selection is not cleared here, unlike on the delete
        // screen.
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.rubrica_nav_aggiungereaipreferiti)))
        binding.favoriteLabel.text = viewModel.translate(getString(R.string.rubrica_info_aggiungereaipreferiti_label))
        // This title uses the "{nome_contatto}" placeholder rather than "{alias}". A null
        // contactKey puts an empty string in its place.
        binding.favoriteInfoTitle.text = viewModel.translate(getString(R.string.rubrica_info_aggiungipreferiti_title)).toString().replace(KEY_ALIAS_PLACEHOLDER, viewModel.contactKey.orEmpty())
        binding.favoriteInfoSubtitle.text = viewModel.translate(getString(R.string.rubrica_info_aggiungipreferiti_subtitle))
        binding.buttonCancel.text = viewModel.translate(getString(R.string.rubrica_info_annulla_btn))
        binding.buttonAuthorize.text = viewModel.translate(getString(R.string.rubrica_info_autorizza_btn))

        binding.buttonCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.buttonAuthorize.setOnClickListener {
            // Launched in viewModelScope, so the authorization request outlives this fragment's
            // view.
            viewModel.viewModelScope.launch(block = FavoriteContactAction(viewModel))
        }

        // On either uiStateObserver outcome, the user returns to the contacts list, which is kept
        // on the back stack.
        viewModel.uiState.observe(viewLifecycleOwner, uiStateObserver(requireActivity(), {
            findNavController().popBackStack(R.id.navigation_contacts, false)
        }) {
            findNavController().popBackStack(R.id.navigation_contacts, false)
        })
        // Unlike the delete observer, this observer receives only the fragment.
        viewModel.dispositiveState.observe(viewLifecycleOwner, FavoriteContactObserver(this))
    }


    override fun onError(e: Exception) {
        viewModel.handleError(e)
    }

    /**
     * Passes the authorization outcome, which may be null, to the view model to process.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onDispositiveResult(result)
    }

    companion object {
        /**
         * The placeholder the translated info title is expected to contain.
         */
        const val KEY_ALIAS_PLACEHOLDER = "{nome_contatto}"
    }
}
