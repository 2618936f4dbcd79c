/*
 * Shows the IBANs held in the shared NLP result as a selectable list, with a title, a section info
 * text and a button for searching a new IBAN. The view model is scoped to the nlp_navigation
 * graph, so this screen reads the same nlpResult as the other destinations of that graph. Row taps
 * go to an IbanSelectionListener and button taps go to a SearchIbanClickListener, both built with
 * this fragment.
 */
package it.torralin.hb3.evmera.ui.nlp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.nlp.ui.IbanSelectionListener
import app.nlp.ui.SearchIbanClickListener
import app.nlp.ui.adapter.SelectableAdapter
import app.ui.binding.FragmentNlpScegliIbanBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class NlpScegliIban : Fragment(R.layout.fragment_nlp_scegli_iban) {

    val viewModel: NlpViewModel by navGraphViewModels(R.id.nlp_navigation) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentNlpScegliIbanBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        binding = FragmentNlpScegliIbanBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.resolveText(getString(R.string.nlp_scegli_iban_titolo_nav)))

        viewModel.getUiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        binding.topTitle.text = viewModel.primaryText

        binding.topSubtitle.text = viewModel.resolveText(getString(R.string.nlp_info_scegliiban_sectioninfo))

        // apply returns the button itself, so the click listener is set on the same view that just
        // got its resolved label.
        binding.searchIbanCta.apply {
            text = viewModel.resolveText(getString(R.string.nlp_info_aggiunginuovoiban_btn))
        }.setOnClickListener(SearchIbanClickListener(this))

        val adapter = SelectableAdapter(IbanSelectionListener(this))

        binding.ibanRecycler.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }

        // nlpResult is read once when the view is created and is not observed, so later changes to
        // it do not refresh this list.
        adapter.submitList(viewModel.nlpResult.value?.details?.ibans)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
