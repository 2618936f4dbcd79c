/*
 * Builds the language list as radio buttons from the view model's languagesLive. Each emission
 * replaces all of the buttons. A tap records the choice in the view model, and Salva confirms it
 * and returns to the previous screen. The load is started last, after every observer is
 * registered.
 */
package app.mobile.core.ui.screens.profile.language

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.languagechange.LanguageChangeViewModel

/**
 * The app's language (profile menu: profilo.lingua): the bank's languages, the current one checked;
 * Salva makes the chosen one the app's, and the bank's labels follow.
 */
open class ProfileBaseFragment : BaseFragment(R.layout.fragment_language_change) {

    override val viewModel: LanguageChangeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's back action goes up in the navigation stack, the same way a completed save
        // does.
        setupToolbarBackWithAction(this, viewModel.translate(getString(R.string.profilo_lingua_title))) { findNavController().navigateUp() }
        // findViewById gives null for an id not in this layout; the !! turns that into an
        // immediate NullPointerException.
        val group = view.findViewById<RadioGroup>(R.id.language_group)!!
        val save = view.findViewById<Button>(R.id.language_save_button)!!
        save.text = viewModel.translate(getString(R.string.profilo_lingua_save_button))
        viewModel.languagesLive.observe(viewLifecycleOwner) { languages ->
            group.removeAllViews()
            // Each element is destructured into the language and whether it is the current one.
            languages.forEach { (item, checked) ->
                group.addView(RadioButton(requireContext()).apply {
                    // RadioGroup tells its children apart by id, so each created button gets a
                    // unique one.
                    id = View.generateViewId()
                    text = item.name
                    isChecked = checked
                    // The tap only tells the view model; the checked flags of the next emission
                    // decide which button shows as checked.
                    setOnClickListener { viewModel.selectLanguage(item) }
                })
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        // Navigation runs only if confirmLanguage calls the given callback.
        save.setOnClickListener { viewModel.confirmLanguage { findNavController().navigateUp() } }
        // Called after the observers, so its results and errors reach them.
        viewModel.loadLanguages()
    }
}
