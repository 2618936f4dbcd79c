/*
 * Shows a biometric-activation prompt inside the login flow, or skips straight to enrollment when
 * the navigation argument asks for password-based auth. On creation, that argument decides whether
 * to navigate away at once, handing over the password held in the shared login view model. Once
 * the view exists, it binds the layout and reacts to session expiry. Texts, click handlers and the
 * session, button-state and binding-error observers are only wired after the enrollment-finalized
 * LiveData emits.
 */
package it.torralin.hb3.evmera.ui.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.handleLoginError
import app.ui.fragment.util.handleSessionError
import app.ui.binding.FragmentBiometricLicenseDisabledBinding
import app.core.shared.base.ui.login.ActivateClickHandler
import app.ui.fragment.BaseFragment
import app.core.shared.base.ui.login.BindingObserver
import app.core.shared.base.ui.login.ButtonStateObserver
import app.core.shared.base.ui.login.ErrorHandler
import app.core.shared.base.ui.login.ErrorMessageProvider
import app.core.shared.base.ui.login.LoginArgs
import it.torralin.evmera.desio.brianza.R

class BiometricLicenseDisabledFragment :
    BaseFragment(R.layout.fragment_biometric_license_disabled) {

    /**
     * Only authParameterForPassword is read from these arguments here.
     */
    private val args: LoginArgs by navArgs()

    // Shared with the other screens of the login navigation graph
    val loginViewModel: LoginViewModel by navGraphViewModels(R.id.login_navigation) {
        // The default factory builds the view model, but scoping to the graph keeps one instance
        // across the login screens.
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentBiometricLicenseDisabledBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view is built, so this screen's UI is never shown in
        // this case.
        if (args.authParameterForPassword) {
            findNavController().navigate(
                R.id.action_navigate_to_enrollment,
                Bundle().apply {
                    // The enrollment destination receives the password under the key "password".
                    putString("password", loginViewModel.passwordLiveData)
                },
                null
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is lateinit, so touching it before this line throws.
        binding = FragmentBiometricLicenseDisabledBinding.bind(view)


        // Logout is the handler passed for an expired session.
        loginViewModel.sessionExpired.observe(viewLifecycleOwner,
            requireActivity().handleSessionError(loginViewModel::logout) {

            })
        // Until this emits, the buttons keep the layout's text and have no click listeners.
        loginViewModel.enrollmentBiometricFinalizedLiveData.observe(viewLifecycleOwner, Observer {
            binding.pageTitle.text =
                loginViewModel.getTranslation(getString(R.string.enrollment_biometria_altro_telefono_titolo_label))
            binding.negativeBtn.text =
                loginViewModel.getTranslation(getString(R.string.enrollment_biometria_altro_telefono_no_btn))
            binding.activateBtn.text =
                loginViewModel.getTranslation(getString(R.string.enrollment_biometria_altro_telefono_attiva_btn))
            binding.activateBtn.setOnClickListener {
                loginViewModel.activateEnrollmentBiometric()
            }
            binding.negativeBtn.setOnClickListener {
                loginViewModel.openPasswordLogin()
            }
            // The empty lambdas make password-reset and enrollment outcomes do nothing on this
            // screen.
            loginViewModel.getSessionParameters().observe(viewLifecycleOwner, requireActivity().handleLoginError(
                errorHandler = ErrorHandler(this),
                activate = ActivateClickHandler(this),
                errorMessageProvider = ErrorMessageProvider,
                passwordReset = {},
                biometricEnrollment = {},
                biometricEnrollmentUpdate = {}
            ))
            loginViewModel.buttonState.observe(viewLifecycleOwner, ButtonStateObserver(binding, this))
            loginViewModel.showBindingErrors.observe(viewLifecycleOwner, BindingObserver(binding))
        })

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
