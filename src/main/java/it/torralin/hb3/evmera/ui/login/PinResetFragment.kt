package it.torralin.hb3.evmera.ui.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.shared.ui.binding.FragmentPinChangeBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleLoginError
import app.ui.fragment.util.handleSessionError
import app.ui.fragment.util.setupToolbar
import common.support.activity.navigation.goToLogin
import it.torralin.evmera.desio.brianza.R

/**
 * This fragment is used to reset PIN code
 */
internal class PinResetFragment : BaseFragment(R.layout.fragment_pin_change) {

    // Shared with the other fragments of the login navigation graph
    val loginViewModel: LoginViewModel by navGraphViewModels(R.id.login_navigation) { defaultViewModelProviderFactory }

    /** The binding to this view */
    lateinit var binding: FragmentPinChangeBinding

    /** When the view is being created, create the binding and prepare it with all the content we need confirm the action */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before anything below reads binding, since a lateinit read before this would
        // throw.
        binding = FragmentPinChangeBinding.bind(view)

        // Setting up toolbar
        setupToolbar(this, loginViewModel.translate(getString(R.string.login_cambio_pin_nav_titolo_label)))

        // Handle session error
        loginViewModel.sessionEvents.observe(
            viewLifecycleOwner,
            handleSessionError(requireActivity(), loginViewModel::logout, {})
        )
        // Handle login errors
        loginViewModel.loginErrors().observe(
            viewLifecycleOwner,
            handleLoginError(requireActivity(), { loginViewModel.handleUiState(it) }, {}, {}, {}, {}, {})
        )

        // Returning user to the login page
        loginViewModel.returnToLogin.observe(viewLifecycleOwner) {
            // Any emission, whatever its value, sends the activity to the login page.
            requireActivity().goToLogin()
        }

        // Hide old PIN input section
        binding.oldPinLayout.visibility = View.GONE
        // Starts new PIN entry empty each time the view is created.
        binding.insertNewPinBoxes.clear()

        // New pin
        binding.insertNewPinBoxes.setListener { uid -> loginViewModel.onChangeUserNewPin(uid, 0) }

        // Repeat New pin
        binding.repeatNewPinBoxes.setListener { uid -> loginViewModel.onChangeUserRepeatNewPin(uid, 0) }

        // Mark the pin boxes according to the pin validity
        loginViewModel.pinValidity.observe(viewLifecycleOwner) { validity ->
            binding.repeatNewPinBoxes.setInputInvalid(!(validity ?: return@observe))
        }

        // Handle error if pinState is invalid
        loginViewModel.pinState.observe(viewLifecycleOwner) {
            // Every pinState emission resets both box sets to empty and valid, regardless of the
            // value.
            binding.oldPinBoxes.clear()
            binding.insertNewPinBoxes.clear()
            binding.oldPinBoxes.setInputInvalid(false)
            binding.insertNewPinBoxes.setInputInvalid(false)
        }

        // Handle new pin state and check if its valid or not
        loginViewModel.pinAction.observe(viewLifecycleOwner) { length ->
            binding.insertNewPinBoxes.setInputInvalid(length > 0)
            // Only a positive length clears the new PIN boxes; zero marks them valid and keeps
            // what was typed.
            if (length > 0) {
                binding.insertNewPinBoxes.clear()
            }
        }

        // Check if confimation pin is valid, ENABLE button
        loginViewModel.pinValidity.observe(viewLifecycleOwner) { valid ->
            binding.positiveBtn.isEnabled = (valid == true)
        }

        // On pin change success, return to login
        loginViewModel.pinResult.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                // Only an explicit true goes back to login; false or null keeps the user here to
                // try again.
                loginViewModel.returnToLogin()
            }
        }

        binding.negativeBtn.setOnClickListener() {
            findNavController().navigateUp()
        }

        binding.positiveBtn.setOnClickListener() {
            // The result of the change arrives through pinResult, observed above.
            loginViewModel.onChangeUserPinConfirm()
        }

        // Resource strings go through translate before display, as the toolbar title does.
        binding.pageTitle.text = loginViewModel.translate(getString(R.string.login_cambio_pin_titolo_label))
        binding.negativeBtn.text = loginViewModel.translate(getString(R.string.login_cambio_pin_no_btn_label))
        binding.positiveBtn.text = loginViewModel.translate(getString(R.string.login_cambio_pin_attiva_btn_label))
        // Box length depends on the PIN type: RSA uses rsaPinLength, every other type uses
        // pinLength.
        when (loginViewModel.pinType()) {
            PinType.RSA -> {
                binding.contentTextView.text = loginViewModel.translate(getString(R.string.login_cambio_pin_rsa_descrizione_label))
                // Both boxes get the same length so the repeated PIN can be entered in full to
                // match the new one.
                binding.insertNewPinBoxes.setLenght(loginViewModel.rsaPinLength)
                binding.repeatNewPinBoxes.setLenght(loginViewModel.rsaPinLength)
            }
            else -> {
                binding.contentTextView.text = loginViewModel.translate(getString(R.string.login_cambio_pin_descrizione_label))
                binding.insertNewPinBoxes.setLenght(loginViewModel.pinLength)
                binding.repeatNewPinBoxes.setLenght(loginViewModel.pinLength)
            }
        }
    } // End of onViewCreated
}
