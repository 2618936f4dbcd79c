/*
 * Shows an OTP with a per-second countdown. The first OTP comes from the navigation arguments
 * together with a device description. Later ones come from the view model's otp LiveData without a
 * description. showOtp fills the views and replaces any running CountDownTimer. That timer updates
 * the seconds label and the progress bar on each tick, and when it finishes it asks the view model
 * to refresh. The refreshed OTP is posted to otp, which calls showOtp again and starts a new
 * cycle. The timer is cancelled when it is replaced, on exit and on destroy.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive.offlineotp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mobile.banking.presentation.databinding.FragmentOfflineOtpDurationBinding
import app.ui.fragment.BaseFragment
import app.mobile.banking.presentation.ui.desktop.offlineotp.OfflineOtpDurationFragmentArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginActivity
import it.torralin.hb3.evmera.ui.login.UIOtp

class OfflineOtpDurationFragment : BaseFragment(R.layout.fragment_offline_otp_duration) {

    /**
     * viewModels() here is scoped to the fragment, so this instance is separate from the
     * activity's and runs its own load in init.
     */
    override val viewModel: OfflineOtpViewModel by viewModels()
    private val args by navArgs<OfflineOtpDurationFragmentArgs>()
    /**
     * At most one timer is kept, and showOtp cancels the old one before it assigns a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: FragmentOfflineOtpDurationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOfflineOtpDurationBinding.bind(view)

        binding.yourOtpTitle.text = viewModel.translate(getString(R.string.login_offline_auth_scan_qr_titolo_label))
        binding.secondsLabel.text = viewModel.translate(getString(R.string.login_offline_auth_scan_qr_countdown_tempo_label))
        binding.otpHint.text =
            viewModel.translate(getString(R.string.login_offline_auth_scan_qr_descrizione_label))
        binding.exitButton.text =
            viewModel.translate(getString(R.string.login_offline_auth_exit_btn_label))

        showOtp(args.otp, args.dispositiveDescription)
        viewModel.otp.observe(viewLifecycleOwner) {
            // The description is null here, so the description row is hidden for every OTP that
            // comes from the view model.
            showOtp(it, null)
        }
    }

    fun showOtp(otp: UIOtp?, dispositiveDescription: String?) {
        with(binding) {
            if (!dispositiveDescription.isNullOrEmpty()) {
                yourOtpDispositiveDescription.visibility = View.VISIBLE
                yourOtpDispositiveDescription.text = dispositiveDescription
            } else {
                yourOtpDispositiveDescription.visibility = View.GONE
            }

            this.otp.text = otp?.otp
            // With no OTP, the progress bar's maximum falls back to 60.
            countDownProgress.max = otp?.timeMax ?: 60

            // -1 means no countdown. For example, a null OTP gives -1, so the label and progress
            // bar are hidden and no timer is created.
            val initialSeconds = otp?.timeRemaining ?: -1 // seconds
            // The old timer is cancelled first, so two timers never both write to the views or
            // both trigger a refresh.
            countDownTimer?.cancel()
            countDownTimer = null
            if (initialSeconds != -1) {
                remainingSeconds.visibility = View.VISIBLE
                countDownProgress.visibility = View.VISIBLE
                remainingSeconds.text = initialSeconds.toString()
                countDownProgress.setProgressCompat(initialSeconds, true)
                // For example, 45 remaining seconds gives a timer of 45000 ms that ticks every
                // 1000 ms.
                countDownTimer = OtpCountDownTimer(initialSeconds,
                    initialSeconds * 1000L,
                    1000L,
                    this@OfflineOtpDurationFragment,
                    dispositiveDescription,
                    otp
                )
            } else {
                remainingSeconds.visibility = View.GONE
                countDownProgress.visibility = View.GONE
            }

            // The listener is set again on each call. Cancelling the timer stops a refresh from
            // running after the user leaves. Inside LoginActivity the fragment navigates up; in
            // any other host the activity is finished.
            exitButton.setOnClickListener {
                countDownTimer?.cancel()
                if (requireActivity() is LoginActivity) {
                    findNavController().navigateUp()
                } else {
                    requireActivity().finish()
                }
            }
        }
        // The timer starts only after the views are filled; if no timer was created, this does
        // nothing.
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks and the finish-triggered refresh once the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    /**
     * The timer keeps a reference to the fragment and writes to its binding and view model
     * directly.
     */
    class OtpCountDownTimer(
        seconds: Int,
        millisInFuture: Long,
        countDownInterval: Long,
        private val fragment: OfflineOtpDurationFragment,
        dispositiveDescription: String?,
        private val otp: UIOtp?
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            if (otp != null) {
                // The view model's load posts a new value to otp, and the fragment's observer then
                // calls showOtp, which starts a new countdown.
                fragment.viewModel.refreshOtp(otp)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 29999 ms shows as 29.
            val seconds: Int = (millisUntilFinished / 1000).toInt()
            fragment.binding.remainingSeconds.text = seconds.toString()
            fragment.binding.countDownProgress.setProgressCompat(seconds, true)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
