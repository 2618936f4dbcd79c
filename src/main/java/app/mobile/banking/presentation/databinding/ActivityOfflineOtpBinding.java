/*
 * Wraps activity_offline_otp's root FrameLayout, its toolbar and its CDSFadingSnackbar: inflate
 * inflates the layout and hands it to bind, which looks both views up by ID and fails unless both
 * exist.
 */
package app.mobile.banking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSFadingSnackbar;

/** View binding of activity_offline_otp: toolbar, navigation host, fading snackbar. */
public final class ActivityOfflineOtpBinding {
    private final FrameLayout rootView;

    public final MaterialToolbar toolbar;

    public final CDSFadingSnackbar cdsFadingSnackbar;

    private ActivityOfflineOtpBinding(FrameLayout rootView, MaterialToolbar toolbar, CDSFadingSnackbar cdsFadingSnackbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cdsFadingSnackbar = cdsFadingSnackbar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityOfflineOtpBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller attaches getRoot itself and no
        // parent's layout parameters are applied.
        return bind(inflater.inflate(R.layout.activity_offline_otp, null, false));
    }

    public static ActivityOfflineOtpBinding bind(View rootView) {
        MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
        CDSFadingSnackbar cdsFadingSnackbar = rootView.findViewById(R.id.cds_fading_snackbar);
        // Both lookups are checked together, so the message does not say which view is absent.
        if (toolbar == null || cdsFadingSnackbar == null) {
            throw new NullPointerException("Missing required view in activity_offline_otp");
        }
        // The root must be a FrameLayout, or this cast throws.
        return new ActivityOfflineOtpBinding((FrameLayout) rootView, toolbar, cdsFadingSnackbar);
    }
}
