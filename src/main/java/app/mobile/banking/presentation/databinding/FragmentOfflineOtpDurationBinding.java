/*
 * Holds the views of fragment_offline_otp_duration under its LinearLayout root: title and
 * disposition description, the OTP text, a circular progress indicator with the remaining-seconds
 * and seconds-label texts, a hint and the exit button. bind is its only factory: it takes a view
 * already inflated, looks up all eight views by ID and builds the binding only when none is
 * missing.
 */
package app.mobile.banking.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_offline_otp_duration: the OTP, its countdown, the hint and the exit button. */
public final class FragmentOfflineOtpDurationBinding {
    private final LinearLayout rootView;

    public final TextView yourOtpTitle;

    public final TextView yourOtpDispositiveDescription;

    public final TextView otp;

    public final CircularProgressIndicator countDownProgress;

    public final TextView remainingSeconds;

    public final TextView secondsLabel;

    public final TextView otpHint;

    public final MaterialButton exitButton;

    /**
     * Only bind calls this, after checking that no argument is null.
     */
    private FragmentOfflineOtpDurationBinding(LinearLayout rootView, TextView yourOtpTitle, TextView yourOtpDispositiveDescription,
                                              TextView otp, CircularProgressIndicator countDownProgress, TextView remainingSeconds,
                                              TextView secondsLabel, TextView otpHint, MaterialButton exitButton) {
        this.rootView = rootView;
        this.yourOtpTitle = yourOtpTitle;
        this.yourOtpDispositiveDescription = yourOtpDispositiveDescription;
        this.otp = otp;
        this.countDownProgress = countDownProgress;
        this.remainingSeconds = remainingSeconds;
        this.secondsLabel = secondsLabel;
        this.otpHint = otpHint;
        this.exitButton = exitButton;
    }

    /**
     * The view passed to bind, which the caller inflated and owns.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here: the caller inflates fragment_offline_otp_duration itself and
     * passes the root.
     */
    public static FragmentOfflineOtpDurationBinding bind(View rootView) {
        TextView yourOtpTitle = rootView.findViewById(R.id.your_otp_title);
        TextView yourOtpDispositiveDescription = rootView.findViewById(R.id.your_otp_dispositive_description);
        TextView otp = rootView.findViewById(R.id.otp);
        CircularProgressIndicator countDownProgress = rootView.findViewById(R.id.count_down_progress);
        TextView remainingSeconds = rootView.findViewById(R.id.remaining_seconds);
        TextView secondsLabel = rootView.findViewById(R.id.seconds_label);
        TextView otpHint = rootView.findViewById(R.id.otp_hint);
        MaterialButton exitButton = rootView.findViewById(R.id.exit_button);
        // Every lookup runs before one combined check, so the message does not tell which of the
        // eight views is absent.
        if (yourOtpTitle == null || yourOtpDispositiveDescription == null || otp == null || countDownProgress == null
                || remainingSeconds == null || secondsLabel == null || otpHint == null || exitButton == null) {
            throw new NullPointerException("Missing required view in fragment_offline_otp_duration");
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentOfflineOtpDurationBinding((LinearLayout) rootView, yourOtpTitle, yourOtpDispositiveDescription, otp,
                countDownProgress, remainingSeconds, secondsLabel, otpHint, exitButton);
    }
}
