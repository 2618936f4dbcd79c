/*
 * Shows three radio buttons for the theme and keeps them in step with the view model's themeMode.
 * Each button's click listener receives the button's index in choices, so the order inherit,
 * light, dark is what maps a tap to a mode.
 */
package app.banking.client.ui.screens.theme

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragmentVM
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.evmera.ui.personalizzaapp.PersonalizzaAppViewModel
import unnamed.ThemeModeClickListener

/** The app's look: as the system, light or dark; the choice is applied at once and saved. */
class ThemeSettingsFragment : BaseFragmentVM<PersonalizzaAppViewModel>(R.layout.fragment_theme_settings) {

    override val viewModel: PersonalizzaAppViewModel by viewModels()

    companion object {
        const val defaultCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.profilo_tema_titolo_nav)))
        val choices = listOf(R.id.theme_inherit to CDThemeMode.iNHERIT, R.id.theme_light to CDThemeMode.lIGHT, R.id.theme_dark to CDThemeMode.dARK)
        // The !! fails at once if the layout lacks any of the three ids.
        choices.forEachIndexed { index, (id, _) -> view.findViewById<RadioButton>(id)!!.setOnClickListener(ThemeModeClickListener(index, this)) }
        // Checks only the button whose mode equals the current value and unchecks the others; for
        // example, a dark value leaves theme_dark alone checked.
        viewModel.themeMode.observe(viewLifecycleOwner) { mode ->
            choices.forEach { (id, choice) -> view.findViewById<RadioButton>(id)!!.isChecked = choice == mode }
        }
        viewModel.refreshThemeMode()
    }
}
