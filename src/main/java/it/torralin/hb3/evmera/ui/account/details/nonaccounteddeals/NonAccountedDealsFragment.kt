/*
 * Shows a contract's non-accounted deals. After the view is created, the fragment binds the
 * layout, fills the labels with translated strings and with the count from the navigation
 * arguments, then asks the view model to load the deals for the contract code. Changes to the deal
 * movements are observed through DealMovementsObserver, and onDealMovementsChanged refreshes the
 * whole list. Tapping a movement finds the matching highlight row in the loaded deal detail,
 * builds a UiMovement from it, stores it in the graph-scoped view model and navigates to the
 * detail screen.
 */
package it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.account.carddetail.deals.AccountDetailFragment
import app.account.carddetail.deals.DealMovementsObserver
import app.account.carddetail.deals.NonAccountedDealsFragmentArgs
import app.account.carddetail.deals.NonAccountedMovementsAdapter
import app.data.repositories.DateUtils
import app.ui.binding.FragmentOperazioniNonContabilizatteBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import it.torralin.hb3.evmera.views.lastmovement.DealMovement

class NonAccountedDealsFragment : AccountDetailFragment(R.layout.fragment_operazioni_non_contabilizatte), NonAccountedMovementsAdapter.Listener {
    // Shared with the other screens of the non-accounted deals navigation graph
    private val nonAccountedDealsViewModel: NonAccountedDealsViewModel by navGraphViewModels(R.id.non_accounted_deals_navigation) { defaultViewModelProviderFactory }
    /**
     * Returns the graph-scoped instance, so the selection stored in onDealMovementSelected lasts
     * as long as the navigation graph rather than this fragment.
     */
    override fun getViewModel(): NonAccountedDealsViewModel {
        return nonAccountedDealsViewModel
    }

    private val args: NonAccountedDealsFragmentArgs by navArgs()

    /**
     * Both are assigned in onViewCreated, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var movementsAdapter: NonAccountedMovementsAdapter
    private lateinit var binding: FragmentOperazioniNonContabilizatteBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOperazioniNonContabilizatteBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_nav_title)))
        movementsAdapter = NonAccountedMovementsAdapter(this, viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_footer)))
        binding.movementsRecycler.adapter = movementsAdapter

        // Errors published on uiState are handled against the host activity, which must be
        // attached when this runs.
        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.dealMovementsChanges.observe(viewLifecycleOwner, DealMovementsObserver(this))

        binding.operazioniNonContabilizzateLabel.text = viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_titolo_label))
        binding.operazioniNonContabilizzateValue.text = args.detail.nonAccountedOperations
        binding.movementsTitle.text = viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_info_titolo_elenco_operazioni_non_contabilizatte))
        binding.placeholderSubtitle.text = viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_info_placeholder_subtitle))
        binding.placeholderTitle.text = viewModel.translate(getString(R.string.dettaglio_operazioni_non_contabilizatte_placeholder_title))
        // Loading starts only after the adapter and the observers are in place, so results that
        // arrive are not missed.
        viewModel.loadNonAccountedDeals(args.detail.contractCode)
    }

    override fun onDealMovementsChanged(movement: DealMovement) {
        // The argument is ignored, and every row is rebound on each change.
        movementsAdapter.notifyDataSetChanged()
    }

    override fun onDealMovementSelected(movement: DealMovement) {
        // Movements without an id cannot be matched to a highlight row, so tapping them does
        // nothing.
        movement.id?.let {
            val myViewModel = getViewModel()
            // If no deal detail has been loaded yet, the tap is dropped without navigating.
            val myMovements = myViewModel.dealDetail?.highlightsTable ?: return
            // The match compares the string form of numero with the id, so numero 42 matches id
            // "42", and the first matching row wins.
            val evidenza = myMovements.find {
                it.numero.toString() == movement.id
            }
            val myViewModelLet = evidenza?.let{
                // A missing amount becomes 0.0; the expiry date goes where the detail shows the operation date.
                UiMovement(
                    movementId = it.numero.toString(),
                    amount = it.importo ?: 0.0,
                    releaseDate = it.dataAccensione?.let { DateUtils.formatDate(it) },
                    availableBalance = "",
                    description = it.descrizioneEvidenza,
                    operationDate = it.dataScadenza?.let { DateUtils.formatDate(it) },
                    currencyCode = myViewModel.dealDetail?.currency,
                    dealDetail = null,
                    isPending = null,
                    isVerRequired = null,
                    notAccounted = null,
                    type = it.tipo.toString(),
                    movementDetail = null,
                    dimAttr = null
                )}

            // Navigation happens only when a matching row was found, with an empty Bundle and no
            // navigation options, because the movement travels through the shared view model
            // instead.
            if(myViewModelLet != null) {
                myViewModel.selectedMovement.value = myViewModelLet
                val navigation = findNavController()
                navigation.navigate(R.id.action_navigation_non_accounted_deals_to_nonAccountedDealsDetailFragment,
                        Bundle(),
                        null)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment as a contributor to the options menu.
        setHasOptionsMenu(true)
    }
}
