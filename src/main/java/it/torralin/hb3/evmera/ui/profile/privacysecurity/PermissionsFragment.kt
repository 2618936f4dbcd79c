/*
 * Shows a permissions screen with a biometric-login switch and a notifications switch, whose texts
 * all pass through the view model's translate. The biometric row is shown only when the device can
 * authenticate with biometrics, and the notifications row only when hasSchemaNotifications is
 * true. Turning a switch on starts enabling: a biometric prompt, or navigation to the
 * enable-notifications screen. Turning one off is undone at once and a popup message with a
 * BiometricsPopupAction is shown instead. Switch states come from view-model LiveData and are
 * written through setters that raise switchUpdateInProgress, so the change listeners skip updates
 * made from code.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import app.core.shared.main.base.screens.components.BiometricsPopupAction
import app.core.shared.main.databinding.FragmentPermissionsBinding
import app.core.shared.main.ui.BiometricsHandler
import app.ui.fragment.util.SnackbarMessage
import app.core.shared.main.ui.canAuthenticateWithBiometrics
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import it.torralin.hb3.domain.usecases.auth.GetRSANotificationsStateUseCase.RSANotificationsState

class PermissionsFragment : BaseFragment(R.layout.fragment_permissions) {
    private val privacySecurityViewModel by viewModels<PrivacySecurityViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Lazy, so getString and translate run only on the first authenticate call, after the view
     * exists. It also reads biometricsResultListener, which is declared below; an eager
     * initializer would run before that property is set and would get null.
     */
    private val biometricsHandler by lazy {
        BiometricsHandler(
            this,
            privacySecurityViewModel.translate(getString(R.string.enrollment_autenticazione_biometrica_titolo_label)),
            privacySecurityViewModel.translate(getString(R.string.enrollment_autenticazione_biometrica_cancel_btn)),
            biometricsResultListener
        )
    }

    private val biometricsResultListener = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Only a result of type biometric stores the setting and shows the activation message.
            when (result.authenticationType) {
                BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC -> {
                    privacySecurityViewModel.updateBiometricsEnabled(true)
                    val text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_info_riconoscimentobiometricoattivato_popupnotification_text))
                    showPopupMessage(text.toString())
                }
            }
        }

        override fun onAuthenticationFailed() {
            // The user turned the switch on to start the prompt, so any failed attempt puts it
            // back to off.
            setBiometricsChecked(false)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Cancelling or dismissing the prompt also puts the switch back to off.
            setBiometricsChecked(false)
        }
    }

    private lateinit var binding: FragmentPermissionsBinding

    var dialog: AlertDialog? = null

    // Set while a switch is changed from code, so that its listener ignores the change
    var switchUpdateInProgress: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, not again each time the view is recreated, on the
        // activity-scoped view model.
        mainViewModel.loadAcceptanceMessage(
            isFromMenu,
            CDMessaggiFunctionType.PROFILOCREDENZIALI
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPermissionsBinding.bind(view)
        setupToolbar(this, privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_nav_permessi)))

        binding.pageTitle.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_info_permessi_testoinalto_title))
        binding.biometricsTitleTextView.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_form_attivariconoscimentobiometrico_tip))
        binding.biometricsSwitch.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_form_attivariconoscimentobiometrico_label))
        binding.notificationsTitleTextView.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_form_notifiche_tip))
        binding.notificationsSwitch.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_form_notifiche_label))
        binding.noPermissionsTitleTextView.text = privacySecurityViewModel.translate(getString(R.string.permessi_nessun_permesso_da_visualizzare_label))

        binding.biometricsTitleTextView.isVisible = canAuthenticateWithBiometrics()
        binding.biometricsSwitch.isVisible = canAuthenticateWithBiometrics()
        binding.notificationsTitleTextView.isVisible = privacySecurityViewModel.hasSchemaNotifications
        binding.notificationsSwitch.isVisible = privacySecurityViewModel.hasSchemaNotifications
        // Must come after the four visibility lines above, because it reads them.
        updateNoPermissionsVisibility()

        binding.notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (switchUpdateInProgress) return@setOnCheckedChangeListener

            if (isChecked) {
                // The switch is left on here; nothing on this screen turns it back off.
                go(PermissionsFragmentDirections.toEnableNotificationsFragment())
            } else {
                // Turning notifications off is refused: the switch goes back on and a message is
                // shown. For example, a tap fires this listener with false,
                // setNotificationsChecked(true) fires it again with the guard raised so it returns
                // at once, and the switch ends up on.
                setNotificationsChecked(true)
                val text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_info_disattivarenotifiche_popupconferma_text))
                showPopupMessage(text.toString())
            }
        }
        binding.biometricsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (switchUpdateInProgress) return@setOnCheckedChangeListener

            if (isChecked) {
                // The outcome arrives in biometricsResultListener, which stores the setting on a
                // biometric success or resets the switch on failure or error.
                biometricsHandler.authenticate()
            } else {
                // Same refusal as for notifications: the switch returns to on and a message is
                // shown.
                setBiometricsChecked(true)
                val text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_permessi_info_disattivarericonoscimentobiometrico_popupconferma_text))
                showPopupMessage(text.toString())
            }
        }

        // Observers
        privacySecurityViewModel.loadBiometricsState().observe(viewLifecycleOwner) {
            // Goes through the setter so that loading the saved state does not open the biometric
            // prompt.
            setBiometricsChecked(it)
        }

        // For RSA, notifications show as on only for ON_ENABLED; any other state shows off. The
        // observer is attached before loadRsaState starts the load.
        if (privacySecurityViewModel.authType == AuthType.RSA) {
            privacySecurityViewModel.rsaNotificationsStateLive.observe(viewLifecycleOwner) {
                setNotificationsChecked(it == RSANotificationsState.ON_ENABLED)
            }
            privacySecurityViewModel.loadRsaState()
        } else {
            privacySecurityViewModel.loadDispositiveAuthInformations()
                .observe(viewLifecycleOwner) {
                    setNotificationsChecked(it)
                }
        }

        // Common observables
        privacySecurityViewModel.isLoading().observe(viewLifecycleOwner) {
            // While the view model is loading, both switches are disabled, so no new change can
            // start.
            binding.biometricsSwitch.isEnabled = !it
            binding.notificationsSwitch.isEnabled = !it
        }
    }

    /**
     * Setting isChecked calls the change listener synchronously when the value differs. The flag
     * is true only for that call, so the listener returns early and no navigation or prompt
     * starts.
     */
    fun setNotificationsChecked(isChecked: Boolean) {
        switchUpdateInProgress = true
        binding.notificationsSwitch.isChecked = isChecked
        switchUpdateInProgress = false
    }

    fun setBiometricsChecked(isChecked: Boolean) {
        switchUpdateInProgress = true
        binding.biometricsSwitch.isChecked = isChecked
        switchUpdateInProgress = false
    }

    private fun updateNoPermissionsVisibility() {
        // The no-permissions label is shown only when both rows are hidden. Each row's title and
        // switch always share the same visibility, so checking one view per row is enough.
        binding.noPermissionsTitleTextView.isVisible = !(binding.biometricsTitleTextView.isVisible || binding.notificationsSwitch.isVisible)
    }

    /**
     * Every popup on this screen uses this icon, a long duration and a BiometricsPopupAction bound
     * to this fragment, and is shown through the activity-scoped view model.
     */
    private fun showPopupMessage(message: String?) {
        this@PermissionsFragment.mainViewModel.showMessage(
            SnackbarMessage(
                message = message,
                iconId = R.drawable.ic_close_edit,
                action = BiometricsPopupAction(this@PermissionsFragment),
                duration = CDSFadingSnackbarDuration.LONG_DURATION
            )
        )
    }
}
