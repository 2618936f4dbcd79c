package app.bank.mobile.core.ui.auth.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.core.ui.common.screen.auth.AuthCallbacks
import app.shared.core.presentation.screens.auth.PinPadResult
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.pin.PinPadViewModel
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogPinPadBinding
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * The PIN pad (the first commit's name for it): a dialog that takes the user's PIN, or the OTP of
 * the DP310 token, on its keypad and uses it for its [AuthMode] (fragment argument "mode"): the
 * login of an enrolled device, a password change, the authorisation or revocation of a
 * disposition, the block of the user. The screen that opened it (its parent fragment) gets the
 * outcome.
 */
open class SelezioneState : DialogFragment() {

    lateinit var binding: DialogPinPadBinding

    /** The pad's view model comes from the app's container. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    val viewModel: PinPadViewModel by viewModels { defaultViewModelProviderFactory }

    fun getVM(): PinPadViewModel = viewModel

    val mode: AuthMode get() = requireArguments().getSerializable(ARG_MODE) as AuthMode

    private val isDp310: Boolean get() = requireArguments().getBoolean(ARG_DP310) || mode.authType == AuthType.DP310

    /** How many digits the pad takes: the DP310 token's OTP has 6, a PIN (also the soft token's) 5. */
    val pinLength: Int
        get() = when {
            isDp310 -> 6
            else -> 5
        }

    /** The number of digits typed so far. */
    val pinStep: Int get() = binding.pinEditText.text?.length ?: 0

    val inputLayout: TextInputLayout? get() = if (this::binding.isInitialized) binding.inputLayout else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPinPadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mode = mode
        binding.title.text = label(if (isDp310) R.string.pinpad_dp310_titolo_label else R.string.pinpad_titolo_label)
        binding.description.text = label(
            when {
                isDp310 -> R.string.pinpad_dp310_descrizione_label
                mode is AuthMode.Login || mode is AuthMode.PasswordLogin -> R.string.pinpad_login_descrizione_label
                else -> R.string.pinpad_dispositiva_descrizione_label
            }
        )
        with(binding) {
            listOf(zero, one, two, three, four, five, six, seven, eight, nine).forEach { key ->
                key.setOnClickListener { type(key) }
            }
            delete.setOnClickListener { pinEditText.text?.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) } }
            cancelButton.setOnClickListener { dismiss() }
            pinEditText.doAfterTextChanged { text -> if (text != null && text.length == pinLength) submit(text.toString()) }
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
            binding.keypad.isEnabled = !loading
        }
        viewModel.clearPinLiveData.observe(viewLifecycleOwner) { binding.pinEditText.text?.clear() }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError<UiState>())
        viewModel.sessionRefreshed.observe(viewLifecycleOwner) { openHome() }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { deliver(it) }
        viewModel.finishLiveData.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        val login = mode as? AuthMode.Login
        if (login != null && login.isFromBiometrics) {
            viewModel.isBiometricsEnabled.observe(viewLifecycleOwner) { enabled -> if (enabled) showBiometricPrompt() }
        }
    }

    /** What the biometric prompt answers: a recognised user logs in with the PIN kept for biometrics. */
    var biometricCallback: BiometricPrompt.AuthenticationCallback? = null
        private set

    /** Asks the device's biometric sensor, when it has one, instead of the PIN (which stays on the pad). */
    private fun showBiometricPrompt() {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                viewModel.tryBiometricsLogin()
            }
        }
        biometricCallback = callback
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG
        if (BiometricManager.from(requireContext()).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) return
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(label(R.string.pinpad_biometria_titolo_label))
                .setNegativeButtonText(label(R.string.pinpad_annulla_btn_label))
                .setAllowedAuthenticators(authenticators)
                .build()
        )
    }

    private fun label(res: Int): CharSequence = viewModel.translate(getString(res))

    /** The login opened the session: the home (MainActivity) takes the place of the login. */
    private fun openHome() {
        val activity = requireActivity()
        dismissAllowingStateLoss()
        if (activity !is MainActivity) {
            startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    /** Hands the outcome to the screen that opened the pad, then closes the pad. */
    private fun deliver(result: PinPadResult) {
        val listener = parentFragment as? ActivationResultListener
        when (result) {
            is PinPadResult.DispositivaResult -> listener?.onResult(result.result)
            is PinPadResult.BiometricsAvailable -> listener?.onResult(result.result)
            is PinPadResult.AuthErrorMessage -> listener?.onError(result.exception)
            is PinPadResult.ExceptionResult -> (parentFragment as? AuthCallbacks)?.onError(result.exception)
                ?: listener?.onError(result.exception)
            PinPadResult.Success -> (parentFragment as? AuthCallbacks)?.returnToLogin()
            else -> Unit
        }
        dismissAllowingStateLoss()
    }

    private fun type(key: Button) {
        val text = binding.pinEditText.text ?: return
        if (text.length < pinLength) text.append(key.text)
    }

    /** Uses the complete PIN for the dialog's mode. */
    open fun submit(pin: String) {
        viewModel.tryUserAuth(pin[0].toString(), pin[1].toString(), pin[2].toString(), pin[3].toString(),
            pin.getOrNull(4)?.toString(), pin.getOrNull(5)?.toString())
    }

    companion object {
        const val TAG = "PinPadDialog"
        const val ARG_MODE = "mode"
        const val ARG_USER_LOGIN_CREDENTIALS = "userLoginCredentials"
        const val ARG_DP310 = "dp310"

        /** Opens the pad for [mode] in [fragmentManager]; [dp310] asks for the DP310 token's OTP. */
        @JvmStatic
        @JvmOverloads
        fun show(fragmentManager: FragmentManager, mode: AuthMode, userLoginCredentials: Boolean = true, dp310: Boolean = false) {
            SelezioneState().apply {
                arguments = bundleOf(ARG_MODE to mode, ARG_USER_LOGIN_CREDENTIALS to userLoginCredentials, ARG_DP310 to dp310)
            }.show(fragmentManager, TAG)
        }
    }
}
