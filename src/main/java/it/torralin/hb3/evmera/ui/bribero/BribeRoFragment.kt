/*
 * Builds the payment-type picker from the view model: one radio button per entry of paymentTypes,
 * tagged with its index, plus a draft list fed by bozzeList. Choosing a type stores its index in
 * the view model and enables "Nuovo". It also loads the payments parameters once, then selects the
 * first report's account. "Nuovo" maps the stored index to a navigation graph. Tapping a draft
 * hands its operation to the view model's launcher; deleting one calls the use case first, and
 * only then removes the draft from the adapter.
 */
package it.torralin.hb3.evmera.ui.bribero

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.features.azionirapide.bozze.adapter.BozzeAdapter
import app.core.main.ui.features.azionirapide.bozze.adapter.OnBozzaItemListener
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import kotlinx.coroutines.launch

/**
 * The payment-type picker (menu: BRIBERO): the user picks one of [BribeRoViewModel.paymentTypes] for the first
 * account of the payments' parameters; the bank's drafts of that type are listed ([BribeRoViewModel.bozzeList]) and
 * one opens in its form filled in (the quick actions' launchers), or "Nuovo" opens the type's form empty.
 */
class BribeRoFragment : BaseFragment(R.layout.fragment_bribero), OnBozzaItemListener {

    override val viewModel: BribeRoViewModel by navGraphViewModels(R.id.bribero) { defaultViewModelProviderFactory }

    /**
     * Created with the fragment, so it outlives a recreated view; each bozzeList emission replaces
     * its items.
     */
    private val adapter = BozzeAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(localizedText(R.string.bribero_nav_title))
        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        val types = view.findViewById<RadioGroup>(R.id.bribero_payment_types)!!
        // Each button keeps its index in the tag, and the checked-change listener reads it back as
        // an Int, so the tag must stay an Int.
        viewModel.paymentTypes.forEach { (index, label) ->
            types.addView(RadioButton(requireContext()).apply { id = View.generateViewId(); tag = index; text = label })
        }
        val list = view.findViewById<RecyclerView>(R.id.bribero_bozze_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val placeholder = view.findViewById<TextView>(R.id.bribero_placeholder)!!
        val newButton = view.findViewById<Button>(R.id.bribero_new_button)!!
        viewModel.bozzeList.observe(viewLifecycleOwner) {
            adapter.items = it
            // The placeholder is visible only while the draft list is empty.
            placeholder.isVisible = it.isEmpty()
        }
        types.setOnCheckedChangeListener { group, checkedId ->
            viewModel.selectedPaymentIndex = group.findViewById<View>(checkedId)!!.tag as Int
            newButton.isEnabled = true
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // The parameters are fetched only when the view model has none yet, then kept
                    // there, so later type changes reuse them. A failure goes to handleException
                    // and no account is selected.
                    val parameters = viewModel.paymentsParameters ?: viewModel.paymentParametersUseCase()
                    viewModel.paymentsParameters = parameters
                    // Only the first report's account is selected. A missing report, profile or id
                    // leaves the selection as it was.
                    parameters.reports.firstOrNull()?.accountProfile?.id?.let(viewModel::onDealSelected)
                } catch (e: Exception) {
                    viewModel.handleException(e)
                }
            }
        }
        newButton.setOnClickListener { openNew(viewModel.selectedPaymentIndex) }
    }

    /** The empty form of the type at [index] (the view model's index of [BribeRoViewModel.paymentTypes]). */
    private fun openNew(index: Int) {
        // Indexes 3 and 4 open the same bollettino graph and are told apart only by the tipologia
        // argument, bIANCO or pREMARCATO. Any index outside 0 to 6 returns without navigating.
        val (graph, args) = when (index) {
            0 -> R.id.f24_navigation to null
            1 -> R.id.bonificoagfiscale to null
            2 -> R.id.talbelor to null
            3 -> R.id.bollettino to bundleOf("tipologia" to CDTipologia.bIANCO)
            4 -> R.id.bollettino to bundleOf("tipologia" to CDTipologia.pREMARCATO)
            5 -> R.id.bollettino_freccia to null
            6 -> R.id.cytenix to null
            else -> return
        }
        findNavController().navigate(graph, args)
    }

    override fun onBozzaItemClick(item: BozzaAzioniRapide, _position: Int) {
        try {
            // A draft without an operation does nothing. A launch failure is passed to the view
            // model's error handling.
            item.operation?.let(viewModel.contextActions::launchOperation)
        } catch (e: Exception) {
            viewModel.handleException(e)
        }
    }

    override fun onBozzaItemDelete(item: BozzaAzioniRapide, position: Int) {
        // Runs in the view's lifecycle scope, so leaving the screen cancels a deletion still in
        // progress.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.deleteBozzaUseCase(item)
                // The item leaves the adapter only after the use case returns, so a failed
                // deletion leaves the list unchanged; the position is not used.
                adapter.items = adapter.items - item
            } catch (e: Exception) {
                viewModel.handleException(e)
            }
        }
    }
}
