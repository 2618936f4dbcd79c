package app.core.shared.base.ui.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentBiometricLoginBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.login.LoginViewModel
import androidx.navigation.navGraphViewModels

/**
 * The login of a device enrolled for its user (the splash opens it when a credential is saved): the
 * PIN pad, which asks the biometric sensor first when the user enabled biometrics, opens the home
 * once the session is open. The user can also log in with user code and password.
 */
open class BiometricLoginBase : ActivationBaseFragment(R.layout.fragment_biometric_login) {

    override val viewModel: LoginViewModel by navGraphViewModels(R.id.login_navigation) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentBiometricLoginBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBiometricLoginBinding.bind(view)
        binding.title.text = localizedText(R.string.login_biometrico_titolo_label)
        binding.description.text = localizedText(R.string.login_biometrico_descrizione_label)
        binding.loginButton.text = localizedText(R.string.login_biometrico_accedi_btn_label)
        binding.passwordLoginButton.text = localizedText(R.string.login_biometrico_password_btn_label)
        binding.loginButton.setOnClickListener { openPinPad() }
        binding.passwordLoginButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_navigate_to_password_login)
        }
    }

    /** The PIN pad for the login, with the biometric prompt when biometrics are on. */
    fun openPinPad() {
        openAuthDialogFragment(AuthMode.Login(isFromBiometrics = true), { e -> requireActivity().handleError<Exception>().onChanged(e) })
    }
}
