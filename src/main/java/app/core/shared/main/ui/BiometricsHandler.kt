package app.core.shared.main.ui

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The device's biometric prompt over [fragment], with its [title] and [cancel] button; [callback] gets its answer. */
class BiometricsHandler(
    private val fragment: Fragment,
    private val title: CharSequence,
    private val cancel: CharSequence,
    val callback: BiometricPrompt.AuthenticationCallback
) {
    fun authenticate() {
        BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(cancel)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }
}

/** Whether the device has a strong-class biometric sensor with a user enrolled (the login asks for that class). */
fun Fragment.canAuthenticateWithBiometrics(): Boolean =
    BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
