/*
 * Shows one archived communication on screen, with its toolbar title and button labels run through
 * the view model's localize call. It reports the view model's errors through the activity's error
 * handler. Each event from the detail call chain lowers the notification badge held by the
 * activity-wide view model. Observers are tied to the view lifecycle, so they detach when the view
 * is destroyed.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import app.mobile.banking.core.databinding.FragmentArchivioComunicazioniDetailBinding
import app.ui.fragment.BaseFragment
import app.mobile.banking.core.ui.common.base.DetailObserver
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel

class ArchivioComunicazioniDetailFragment :
    BaseFragment(R.layout.fragment_archivio_comunicazioni_detail) {
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentArchivioComunicazioniDetailBinding

    /**
     * CLASS PROPERTIES BY DELEGATION
     * */

    // Scoped to the communications navigation graph, so it is shared with the list screen
    override val viewModel: ArchivioComunicazioniViewModel by navGraphViewModels(R.id.navigation_archivio_comunicazioni) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to the activity, so the badge counter it holds outlives this screen.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the button labels are set below, since those writes go through this
        // binding.
        binding = FragmentArchivioComunicazioniDetailBinding.bind(view)

        // region SETUP TOOLBAR
        setupToolbar(
            viewModel.localize(getString(R.string.documenti_archiviocomunicazioni_nav_dettagliocomunicazione))
        )
        // endregion

        // region HANDLE ERRORS
        viewModel.uiError.observe(
            viewLifecycleOwner,
            requireActivity().handleError()
        )
        // endregion

        // region ADJUST NOTIFICATION BADGES
        viewModel.detailGetCallChain.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                // postValue hands the value to the main thread, so the event may reach badge
                // observers after this callback returns.
                mainViewModel
                    .notificationsBadgeHandler
                    .notificationsDecrement
                    .postValue(Unit)
            }
        )
        // endregion

        // region BUTTON LABELS
        binding.textViewDownload.text =
            viewModel.localize(getString(R.string.documenti_archiviocomunicazioni_info_downloadallegato_btn))
        binding.buttonMore.text =
            viewModel.localize(getString(R.string.documenti_archiviocomunicazioni_info_scopri_di_piu_btn))
        //endregion

        // region OBSERVE COMMUNICATION DETAIL CONTENT
        viewModel.contentLiveData.observe(
            viewLifecycleOwner,
            DetailObserver(this)
        )
        //endregion
    }

    companion object {
        /**
         * A compile-time constant, reachable through the class name without an instance.
         */
        const val DEFAULT_ZERO = 0
    }
}
