/*
 * Login form screen, sharing the login graph's LoginViewModel. Edits to either field send both
 * values to onCredentialsChanged. buttonState and uiState decide when the login button is enabled.
 * A tap hides the keyboard and calls startLogin. The view model's outcome events lead to the home
 * screen, a password or PIN change, or enrollment. Errors are shown in a dialog.
 */
package app.core.shared.base.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import app.main.databinding.LoginFormBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.login.LoginViewModel

/**
 * The login screen (layout login_form): user code, password, the login button (enabled once both
 * are filled in) and the link for who is not a customer yet. Its labels go through the dictionary.
 * Once logged in it opens the home (MainActivity); a refused login shows the backend's message.
 */
open class LoginBaseFragment : ActivationBaseFragment(R.layout.login_form) {

    /**
     * Scoped to the login_navigation graph, so every screen in that graph gets the same
     * LoginViewModel, and its state outlives this fragment's view.
     */
    override val viewModel: LoginViewModel by navGraphViewModels(R.id.login_navigation) { defaultViewModelProviderFactory }

    lateinit var binding: LoginFormBinding

    /**
     * Looked up on each access, so it needs the fragment to be attached to a NavHostFragment.
     */
    val navController: NavController get() = NavHostFragment.findNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFormBinding.bind(view)

        binding.title.text = localizedText(R.string.login_titolo_label)
        binding.usernameLayout.hint = localizedText(R.string.login_codice_utente_hint)
        binding.passwordLayout.hint = localizedText(R.string.login_password_hint)
        binding.loginButton.text = localizedText(R.string.login_accedi_btn_label)
        binding.notClientButton.text = localizedText(R.string.login_nonseiancoracliente_label)

        // The text-change argument is ignored; both fields are read again on every edit. A field
        // with no EditText sends null.
        val fieldChanged = { _: Any? ->
            viewModel.onCredentialsChanged(
                binding.usernameLayout.editText?.text?.toString(),
                binding.passwordLayout.editText?.text?.toString()
            )
        }
        binding.usernameLayout.editText?.doAfterTextChanged(fieldChanged)
        binding.passwordLayout.editText?.doAfterTextChanged(fieldChanged)
        observeData(viewModel.buttonState) { binding.loginButton.isEnabled = it }
        binding.loginButton.setOnClickListener { performLogin() }
        // Only a true value opens the home; false leaves the form as it is.
        observeData(viewModel.sessionState) { loggedIn -> if (loggedIn) openHome() }
        observeData(viewModel.passwordChangeRequired) { navController.navigate(R.id.navigate_to_change_password) }
        observeData(viewModel.pinChangeRequired) { navController.navigate(R.id.navigate_to_change_pin) }
        observeData(viewModel.enrollmentRequired) {
            // Enrollment receives the password, read from the view model at that moment, under the
            // key "password".
            navController.navigate(R.id.action_navigate_to_enrollment, Bundle().apply { putString("password", viewModel.password) })
        }
        observeData(viewModel.uiState) { state ->
            binding.loginButton.isEnabled = state !is UiState.Loading && viewModel.buttonState.value == true
            if (state is UiState.Error) showLoginError(state)
        }
    }

    fun performLogin() {
        // The keyboard is hidden before the login starts.
        hideKeyboard()
        viewModel.startLogin()
    }

    private fun openHome() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // The login activity is finished so that Back from the home does not return to it.
        requireActivity().finish()
    }

    private fun showLoginError(state: UiState.Error) {
        AlertDialog.Builder(requireContext())
            .setTitle(state.title)
            .setMessage(state.description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
