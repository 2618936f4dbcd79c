/*
 * Shows a list of cost detail rows built from order data held in a view model shared across the
 * trading navigation graph. In onViewCreated it binds the views by hand, sets the toolbar and
 * titles, pairs each cost table item with the code at the same position, and hides the component
 * when there are no pairs. Only after all that does it call loadData.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.fragment.BaseFragment
import app.ui.binding.SingleDetailActionsBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import androidx.navigation.NavBackStackEntry
import androidx.fragment.app.createViewModelLazy
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

class CompravenditaTitoliDettaglioCostiMIFID :
    BaseFragment(R.layout.fragment_compravendita_titoli_dettaglio_costi_mifid) {

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SingleDetailActionsBinding

    /**
     * Lazy, so the nav controller is looked up only on first use, after the fragment is attached;
     * getBackStackEntry throws if that graph is not on the back stack.
     */
    private val backStackEntry: NavBackStackEntry by lazy {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).getBackStackEntry(R.id.navigation_compravendita_titoli)
    }

    // View model scoped to the trading navigation graph's back stack entry
    val viewModel: CompravenditaTitoliViewModel by createViewModelLazy(CompravenditaTitoliViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with the resource name if the layout lacks this view.
        val costDetails = view.findViewById<CDSMultipleDetailActions>(R.id.cost_details)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cost_details)
            )
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = SingleDetailActionsBinding(
            view as ConstraintLayout,
            costDetails
        )

        setupToolbar(this, viewModel.toTitle(getString(R.string.tol_dettaglio_costi_mifid_titolo_nav)))

        viewModel.uiState().observe(
            viewLifecycleOwner, handleError(requireActivity())
        )

        binding.actions.setTitle(viewModel.toTitle(getString(R.string.tol_dettaglio_costi_mifid_dettaglio_costi)))
        binding.actions.setExpandeTitle(viewModel.toTitle(getString(R.string.tol_dettaglio_costi_mifid_mostra_piu)))
        binding.actions.setCompressTitle(viewModel.toTitle(getString(R.string.tol_dettaglio_costi_mifid_mostra_meno)))


        // The order data is read once, here; if it is null, actions is null and the component is
        // hidden.
        val actions = viewModel.orderData.value?.let {
            val list = mutableListOf<CDSMultipleDetailActions.DetailAction>()

            it.raccomandazione?.costTable?.items?.forEachIndexed { index, value ->
                if (index < (it.raccomandazione?.costDetailTable?.codes?.size ?: 0)) {
                    list.add(
                        CDSMultipleDetailActions.DetailAction(
                            viewModel.toTitle(viewModel.resourceProvider.getStringRes(
                                R.string.trading_mifid_prefix
                            ) + value), it.raccomandazione?.costDetailTable?.codes?.get(index).toString()
                        )
                    )
                }
            }
            list
        }
        // Covers both null order data and an empty list of pairs.
        if(actions.isNullOrEmpty()) {
            binding.actions.visibility = View.GONE
        } else {
            binding.actions.setActions(actions)
        }

        viewModel.loadData()
    }
}
