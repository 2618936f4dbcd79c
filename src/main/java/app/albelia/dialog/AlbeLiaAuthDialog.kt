/*
 * Runs a full-screen, non-cancelable dialog for a secure phone-call authentication driven by
 * AlbeLiaAuthViewModel. onViewCreated reads the required auth mode from the arguments and gives it
 * to the view model. It then shows either the nation-choice panel or the direct loading view, and
 * in direct mode starts the request at once. View-model LiveData events then either dismiss the
 * dialog, call stopCountDown to end polling and the timer, or swap the visible panels. The call
 * button stays disabled until CALL_PHONE is granted, and polling is cancelled again in onDestroy.
 */
package app.albelia.dialog

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ca.cards.support.AppUiHelpers
import app.ui.binding.DialogFragmentAlbeLiaBinding
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.auth.albelia.AlbeLiaAuthViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class AlbeLiaAuthDialog : BaseDialogFragment(R.layout.dialog_fragment_secure_call) {

    lateinit var binding: DialogFragmentAlbeLiaBinding
    /**
     * Resolved through ModeDelegate on every read, so any access throws if the arguments lack a
     * valid mode.
     */
    private val mode by ModeDelegate("mode")
    private val viewModel: AlbeLiaAuthViewModel by viewModels()

    /**
     * Only ever cancelled here, through stopCountDown; the null-safe call makes cancelling with no
     * timer a no-op.
     */
    internal var countDownTimer: CountDownTimer? = null

    /**
     * Registered as a field initializer, before the fragment is created, as activity-result
     * launchers require; a denial leaves the call button disabled.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        binding.albeLiaOtp.startSecurePhoneCall.isEnabled = isGranted
    }

    private class ModeDelegate( // receives key to extract from args
        private val key: String // args key
    ) : ReadOnlyProperty<Fragment, AuthMode> {

        // get value delegate
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): AuthMode {
            val arguments = thisRef.arguments
                ?: throw IllegalArgumentException("Arguments are null")
            // The safe cast turns a value of another type into null, so it fails like a missing
            // key; the message always names 'mode' whatever key was passed.
            return (arguments[key] as? AuthMode)
                ?: throw IllegalArgumentException("Argument 'mode' is null")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogFragmentAlbeLiaBinding.bind(view)
        // Runs before the direct-mode request below is started.
        viewModel.mode = mode
        viewModel.sessionManager.refresh()
        // For SECURE_CALL_CHOOSE only the nation panel shows, for SECURE_CALL_DIRECT only the
        // loading view; for any other type both stay hidden.
        binding.albeLiaNationChoose.root.isVisible = mode.authType == AuthType.SECURE_CALL_CHOOSE
        binding.directLoading.isVisible = mode.authType == AuthType.SECURE_CALL_DIRECT
        if (mode.authType == AuthType.SECURE_CALL_DIRECT) {
            // Direct mode skips the nation choice and starts the request immediately with false.
            viewModel.startAlbeLiaRequest(false)
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.albeLiaNationChoose.loading.isVisible = isLoading
        }
        // The observer built by handleError closes the dialog on dismiss but on close only stops
        // the countdown and polling, leaving it open.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                onDismiss = { dismiss() },
                onClose = { stopCountDown() }
            )
        )
        // authResult, finishEvent and navigationEvent close the dialog; directCallEvent and
        // closeEvent only stop the countdown; dismissEvent just hides the loading view and keeps
        // the dialog open.
        viewModel.authResult.observe(viewLifecycleOwner) { dismiss() }
        viewModel.dialogResult.observe(viewLifecycleOwner, AppUiHelpers.dialogResultObserver(this, viewModel))
        viewModel.directCallEvent.observe(viewLifecycleOwner) { stopCountDown() }
        viewModel.albeLiaEvent.observe(viewLifecycleOwner) { updateOtpViews(binding) }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { binding.directLoading.isVisible = false }
        viewModel.finishEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.closeEvent.observe(viewLifecycleOwner) { stopCountDown() }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { dismiss() }
        binding.albeLiaNationChoose.let {
            it.internationalButton.setOnClickListener { viewModel.onAbroadNationClicked() }
            it.italyButton.setOnClickListener { viewModel.onItalyNationClicked() }
            it.cancelButton.setOnClickListener { onCancelClicked() }
            // The OTP panel's cancel button shares the nation panel's handler.
            binding.albeLiaOtp.cancelButton.setOnClickListener { onCancelClicked() }
        }
        // Resets the view on a message: direct mode closes the dialog, any other mode returns to
        // the nation-choice panel.
        viewModel.messageEvent.observe(viewLifecycleOwner) { applyAuthState(binding) }
        binding.albeLiaOtp.let { it ->
            it.yourOtpTitle.text = viewModel.localize(getString(R.string.albelia_info_inserisciilcodice_text))
            it.otpDurationTitle.text = viewModel.localize(getString(R.string.albelia_info_iltuocodicescadratra_text))
            it.descriptionLabel.text =
                viewModel.localize(getString(R.string.albelia_info_chiamailnumeroverdeedeseguileinstruzioni_text))
            it.internationalDescriptionLabel.text =
                viewModel.localize(getString(R.string.albelia_info_abrevecontatteremoiltuonumerotelefonico_text))
            it.cancelButton.text = viewModel.localize(getString(R.string.albelia_info_annulla_btn))
            it.secondsLabel.text = viewModel.localize(getString(R.string.login_offline_auth_scan_qr_countdown_tempo_label))
        }
        binding.albeLiaNationChoose.let {
            it.pageTitle.text = viewModel.localize(getString(R.string.albelia_info_albelia_title))
            it.hintTextView.text = viewModel.localize(getString(R.string.albelia_info_albelia_sectioninfo))
            it.italyButton.text = viewModel.localize(getString(R.string.albelia_info_italia_btn))
            it.internationalButton.text = viewModel.localize(getString(R.string.albelia_info_estero_btn))
            it.cancelButton.text = viewModel.localize(getString(R.string.albelia_info_annulla_btn))
        }

        // check permission
        val checkSelfPermission =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
        // When already granted the button is enabled at once; otherwise the launcher's callback
        // decides it after the user answers.
        when (checkSelfPermission) {
            PackageManager.PERMISSION_GRANTED -> {
                binding.albeLiaOtp.startSecurePhoneCall.isEnabled = true
            }
            else -> {
                permissionLauncher.launch(Manifest.permission.CALL_PHONE, null)
            }
        }
    }

    /**
     * Hides any snackbar before stopping polling and closing, so nothing from this flow stays on
     * screen.
     */
    private fun onCancelClicked() {
        viewModel.snackbarHandler.hide()
        stopCountDown()
        dismiss()
    }

    /**
     * Reached from both cancel buttons, several view-model events and applyAuthState, and stops
     * both the view-model polling and the local timer.
     */
    fun stopCountDown() {
        viewModel.cancelPolling()
        countDownTimer?.cancel()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // With the fragment non-cancelable and outside touches ignored, back presses and taps
            // outside do nothing; only the cancel buttons or view-model events close it.
            this@AlbeLiaAuthDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels polling here as well, so it does not outlive the fragment when no stop event
        // arrived first.
        viewModel.cancelPolling()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; MATCH_PARENT both ways makes
        // it fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    internal fun applyAuthState(dialogBinding: DialogFragmentAlbeLiaBinding) {
        // Stops the countdown and polling in both branches before changing the view.
        stopCountDown()
        if (mode.authType == AuthType.SECURE_CALL_DIRECT) {
            dismiss()
        } else {
            dialogBinding.albeLiaNationChoose.root.isVisible = true
            dialogBinding.albeLiaOtp.root.isVisible = false
        }
    }

    /**
     * When albeLiaFlag is set, only the international text shows. Otherwise the call button and
     * the standard description show.
     */
    private fun updateOtpViews(dialogBinding: DialogFragmentAlbeLiaBinding) {
        dialogBinding.albeLiaOtp.startSecurePhoneCall.isVisible = !viewModel.albeLiaFlag
        dialogBinding.albeLiaOtp.descriptionLabel.isVisible = !viewModel.albeLiaFlag
        dialogBinding.albeLiaOtp.internationalDescriptionLabel.isVisible = viewModel.albeLiaFlag
    }
}
