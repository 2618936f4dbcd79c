/*
 * Runs the app's personalisation screen. Three radio buttons pick the theme mode, which is saved
 * through the view model and applied to the activity at once. A radio group, with one button per
 * CDLandingHomepage value, picks the landing page, which a use case saves. The view model
 * publishes the current theme, and the saved landing page is read once in a coroutine tied to the
 * view. Subclasses decide through isEnabled whether the theme buttons accept input.
 */
package app.ui.fragment.base

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentPersonalizzaAppBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage
import it.torralin.hb3.evmera.ui.personalizzaapp.PersonalizzaAppViewModel
import kotlinx.coroutines.launch

/**
 * Personalise the app: the theme (as the system, light, dark), applied at once and kept, and the
 * screen the app opens on after the login. The choices can be changed while [isEnabled].
 */
abstract class BasePersonalizzaFragment : ActivationBaseFragment(R.layout.fragment_personalizza_app) {

    override val viewModel: PersonalizzaAppViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Set only between onViewCreated and onDestroyView; themeButtons dereferences it with !!, so
     * it must not be read outside that span.
     */
    var binding: FragmentPersonalizzaAppBinding? = null

    abstract fun isEnabled(): Boolean

    /**
     * A getter, so the map is rebuilt from the current binding on each access.
     */
    private val themeButtons: Map<CDThemeMode, RadioButton>
        get() = binding!!.let { mapOf(CDThemeMode.iNHERIT to it.themeInherit, CDThemeMode.lIGHT to it.themeLight, CDThemeMode.dARK to it.themeDark) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPersonalizzaAppBinding.bind(view).also { this.binding = it }
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.personalizza_app_title)))
        binding.themeTitle.text = viewModel.translate(getString(R.string.personalizza_app_tema_label))
        binding.themeInherit.text = viewModel.translate(getString(R.string.personalizza_app_tema_sistema))
        binding.themeLight.text = viewModel.translate(getString(R.string.personalizza_app_tema_chiaro))
        binding.themeDark.text = viewModel.translate(getString(R.string.personalizza_app_tema_scuro))
        binding.landingHomepageTitle.text = viewModel.translate(getString(R.string.personalizza_app_homepage_label))
        CDLandingHomepage.values().forEach { landing ->
            binding.landingHomepageGroup.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // The enum value is stored as the tag, which both finds the button for the saved
                // choice and reads the choice back when a button is checked.
                tag = landing
                text = viewModel.translate(getString(R.string.personalizza_app_homepage_account))
            })
        }
        // isEnabled applies only to the theme buttons, not to the landing page group.
        themeButtons.values.forEach { it.isEnabled = isEnabled() }

        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.themeMode.observe(viewLifecycleOwner) { mode -> themeButtons[mode]?.isChecked = true }
        // Requested after the observer is attached, so the refreshed mode reaches the buttons.
        viewModel.refreshThemeMode()
        // Launched on the view's lifecycle, so it is cancelled if the view is destroyed before the
        // use case returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val current = viewModel.getLandingHomepageUseCase.execute()
            binding.landingHomepageGroup.findViewWithTag<RadioButton>(current)?.isChecked = true
        }

        themeButtons.forEach { (mode, button) ->
            button.setOnClickListener {
                viewModel.setThemeMode(mode)
                // The mode is applied to the running activity right away, as well as being saved.
                AppUiHelpers.updateAppTheme(requireActivity() as AppCompatActivity, nightModeOf(mode))
            }
        }
        binding.landingHomepageGroup.setOnCheckedChangeListener { group, checkedId ->
            val landing = group.findViewById<RadioButton>(checkedId)?.tag as? CDLandingHomepage ?: return@setOnCheckedChangeListener
            viewLifecycleOwner.lifecycleScope.launch { viewModel.setLandingHomepageUseCase.execute(landing) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Maps each theme mode to an AppCompat night mode: for example, dARK gives MODE_NIGHT_YES and
     * iNHERIT follows the system.
     */
    private fun nightModeOf(mode: CDThemeMode) = when (mode) {
        CDThemeMode.lIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        CDThemeMode.dARK -> AppCompatDelegate.MODE_NIGHT_YES
        CDThemeMode.iNHERIT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
