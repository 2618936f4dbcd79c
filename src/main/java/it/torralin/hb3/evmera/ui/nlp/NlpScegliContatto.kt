/*
 * Shows the contacts held in the shared NLP result as a selectable list, with a toolbar title and
 * explanatory texts resolved through the view model. The view model is scoped to the
 * nlp_navigation graph, so the destinations of that graph share one instance and its nlpResult.
 * Taps on rows go to a ContactSelectionListener built with this fragment.
 */
package it.torralin.hb3.evmera.ui.nlp

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.nlp.ui.ContactSelectionListener
import app.nlp.ui.BaseNlpScegliContattoFragment
import app.nlp.ui.adapter.SelectableAdapter
import app.ui.binding.FragmentNlpScegliContattoBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class NlpScegliContatto: BaseNlpScegliContattoFragment(R.layout.fragment_nlp_scegli_contatto){

    val viewModel: NlpViewModel by navGraphViewModels(R.id.nlp_navigation) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentNlpScegliContattoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        binding = FragmentNlpScegliContattoBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.resolveText(getString(R.string.nlp_scegli_contatto_titolo_nav)))

        // Tied to viewLifecycleOwner, so the error observer is removed when the view is destroyed,
        // even if the fragment itself stays alive.
        viewModel.getUiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        // Builds the value for the $1 placeholder from the feature prefix string followed by
        // opCodeText, resolved and turned into a plain String; the placeholder patterns below
        // escape $ because, unescaped, it is an end anchor in a regex.
        val feature = viewModel.resolveText("".plus(getString(R.string.nlp_prefisso_feature_cercata)).plus(viewModel.opCodeText)).toString()

        // Fills the $0 and $1 placeholders of the section info
        binding.bottomTitle.text = viewModel.resolveText(getString(R.string.nlp_info_sceglicontatto_sectioninfo)).replace("\\\$0".toRegex(), viewModel.longestText).replace("\\\$1".toRegex(), feature)
        binding.bottomSubtitle.text = viewModel.resolveText(getString(R.string.nlp_info_selezionailcontatto_label))

        val adapter = SelectableAdapter(ContactSelectionListener(this))

        binding.contactsRecycler.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }

        // nlpResult is read once here, not observed, so the list shows the contacts present when
        // the view is created.
        adapter.submitList(viewModel.nlpResult.value?.details?.contacts)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
