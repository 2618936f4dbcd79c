/*
 * Lists BIC search results under a labelled header and passes a tapped result to the shared view
 * model. The no-results message is shown or hidden from the view model's sottoconti. A navigate
 * event opens the transfer detail screen. The view model is scoped to the talbelor graph, so it is
 * the same instance the other screens of this flow use.
 */
package it.torralin.hb3.evmera.ui.talbelor

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.bank.transfer.params.BicSearchResult
import app.talbelor.ui.BaseTalbeLorBicFragment
import app.talbelor.ui.bic.BicListAdapter
import app.talbelor.ui.bic.BicListHeader
import app.ui.binding.FragmentTalbelorBicRicercaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

internal class TalbeLorCercaBicFragment : BaseTalbeLorBicFragment(R.layout.fragment_talbelor_bic_ricerca), BicListAdapter.Listener {

    private lateinit var binding: FragmentTalbelorBicRicercaBinding

    val viewModel by navGraphViewModels<TalbeLorViewModel>(R.id.talbelor) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTalbelorBicRicercaBinding.bind(view)

        setupToolbar(title = viewModel.getLabel("talbelor.nav.calcolabic"))

        viewModel.getErrorState().observe(viewLifecycleOwner, handleError(requireActivity()))

        binding.talbelorRicercaLabel.text = viewModel.getLabel("talbelor.info.risultatiricerca.label")

        binding.talbelorNoRisultati.text = viewModel.getLabel("talbelor.form.laricercanonhaprodottorisultati.label")

        binding.talbelorBicList.adapter = BicListAdapter(BicListHeader(viewModel.getLabel("talbelor.info.bic.label")), this)

        viewModel.navigate.observe(viewLifecycleOwner) {
            findNavController().navigate(TalbeLorCercaBicDirections.actionTalbeLorCercaBicToDettaglioBonificoessto())
        }
        // A null or empty list shows the no-results label; a list with at least one item hides it.
        viewModel.sottoconti.observe(viewLifecycleOwner) {
            binding.talbelorNoRisultati.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The adapter calls this when a row is tapped; the whole BicSearchResult is passed on, whereas
     * the calculation screen passes only a BIC string.
     */
    override fun onBicSelected(item: BicSearchResult) {
        viewModel.run {
            bicSelected(item)
        }
    }
}
