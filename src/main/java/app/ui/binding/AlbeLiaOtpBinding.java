/*
 * Holds typed references to albelia_otp's labels, the start-call button and the cancel button.
 * bind checks that all seven ids resolve under the root before it creates the binding, and throws
 * a NullPointerException naming the first missing id. The private constructor then repeats each
 * lookup and stores the result, so every view is searched for twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.torralin.evmera.desio.brianza.R;

/** View binding of albelia_otp: the secure call's code, its time left and the call button. */
public final class AlbeLiaOtpBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final TextView yourOtpTitle;
    @NonNull public final TextView otpDurationTitle;
    @NonNull public final TextView secondsLabel;
    @NonNull public final TextView descriptionLabel;
    @NonNull public final TextView internationalDescriptionLabel;
    @NonNull public final Button startSecurePhoneCall;
    @NonNull public final Button cancelButton;

    /**
     * Only bind calls this, after the same seven ids have been checked, so the lookups below find
     * views without a further null check.
     */
    private AlbeLiaOtpBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        yourOtpTitle = rootView.findViewById(R.id.your_otp_title);
        otpDurationTitle = rootView.findViewById(R.id.otp_duration_title);
        secondsLabel = rootView.findViewById(R.id.seconds_label);
        descriptionLabel = rootView.findViewById(R.id.description_label);
        internationalDescriptionLabel = rootView.findViewById(R.id.international_description_label);
        startSecurePhoneCall = rootView.findViewById(R.id.start_secure_phone_call);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbeLiaOtpBinding bind(@NonNull View rootView) {
        // The first id in this order that has no view is the one named in the error.
        int[] ids = {R.id.your_otp_title, R.id.otp_duration_title, R.id.seconds_label, R.id.description_label,
                R.id.international_description_label, R.id.start_secure_phone_call, R.id.cancel_button};
        // Each check is a full findViewById search of the tree.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new AlbeLiaOtpBinding((LinearLayout) rootView);
    }
}
