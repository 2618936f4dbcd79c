/*
 * Shows the detail screen for one non-accounted deal on top of a view model shared across its
 * navigation graph. When the view is created, it binds the layout, sets the toolbar title and back
 * handling, then asks the view model to load a movement built from the currently selected one. It
 * then observes errors, state and events, with the observers handling the results.
 */
package it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.account.carddetail.deals.BaseNonAccountedDealsDetailFragment
import app.account.carddetail.deals.EventObserver
import app.account.carddetail.deals.StateObserver
import app.ui.binding.FragmentOperazioniNonContabilizatteDetailBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.widgets.CDMovimento

class NonAccountedDealsDetailFragment
    : BaseNonAccountedDealsDetailFragment<NonAccountedDealsViewModel>(
    R.layout.fragment_operazioni_non_contabilizatte_detail
) {

    // Shared by the screens of the non-accounted deals navigation graph
    override val viewModel: NonAccountedDealsViewModel by navGraphViewModels(R.id.non_accounted_deals_navigation) {
        defaultViewModelProviderFactory
    }

    // Only assigned in onViewCreated, so reading it earlier throws.
    lateinit var binding: FragmentOperazioniNonContabilizatteDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOperazioniNonContabilizatteDetailBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(
            this,
            viewModel.toolbarWithTitle(
                getString(R.string.dettaglio_operazioni_non_contabilizatte_detail_nav_title)
            )
        )

        // Copies only sign, PFM category id and causale from the selected movement; with no
        // selection, all three are null.
        viewModel.loadMovement(
            CDMovimento(
                segno = viewModel.selectedMovement.value?.segno,
                idCategoriaPfm = viewModel.selectedMovement.value?.idCategoriaPfm,
                causale = viewModel.selectedMovement.value?.causale
            )
        )

        // Tied to viewLifecycleOwner, so these observers are dropped when the view is destroyed,
        // not the fragment.
        viewModel.errors().observe(
            viewLifecycleOwner,
            handleError(requireActivity())
        )
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, EventObserver(this))
    }
}
