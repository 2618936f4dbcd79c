package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.login.LoginFragment;
import app.ui.BaseViewModel;
import app.ui.fragment.util.AlbeLiaErrorListener;
import app.ui.fragment.util.SnackbarMessage;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;

/**
 * Observer for the login fragment. Despite its name, activity must be a LoginFragment. kind 0
 * resets the form and kind 1 returns to login.
 */
public final class LoginResetObserver<T> implements Observer {
    public final int kind;
    public final Object activity;

    public LoginResetObserver(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit;
        switch(this.kind) {
            case 0:
                unit = (Unit)value;
                // The fields are cleared and the state reset before any snackbar is shown.
                LoginFragment.clearFields((LoginFragment)this.activity);
                LoginFragment.resetState((LoginFragment)this.activity);
                // requireActivity throws IllegalStateException if the fragment is not attached.
                FragmentActivity fragmentActivity = ((LoginFragment)this.activity).requireActivity();
                AlbeLiaErrorListener listener;
                if (fragmentActivity instanceof AlbeLiaErrorListener) {
                    listener = (AlbeLiaErrorListener)fragmentActivity;
                } else {
                    listener = null;
                }

                // The snackbar is shown only if the host activity implements
                // AlbeLiaErrorListener. Otherwise the reset completes with no message.
                if (listener != null) {
                    Integer icon = R.drawable.ic_result_success_16;
                    BaseViewModel baseViewModel = ((LoginFragment)this.activity).getBaseViewModel();
                    // Despite its name, snackIcon holds the reset-password message text, not an
                    // icon.
                    String snackIcon = ((LoginFragment)this.activity).getString(R.string.login_smart_otp_reset_password);
                    Intrinsics.checkNotNullExpressionValue(snackIcon, "getString(R.string.login_smart_otp_reset_password)");
                    CharSequence message = baseViewModel.formatText(snackIcon);
                    Integer closeIcon = R.drawable.ic_close_edit;
                    CDSFadingSnackbarDuration snackDuration = CDSFadingSnackbarDuration.LONG_DURATION;
                    // Mask 484 is 0b111100100. It sets bits 2, 5, 6, 7 and 8, which match the null
                    // arguments.
                    listener.showSnackbar(new SnackbarMessage(icon, message, null, closeIcon, snackDuration, null, null, null, null, 484));
                }

                return;
            case 1:
                unit = (Unit)value;
                LoginFragment loginFragment = (LoginFragment)this.activity;
                int state = LoginFragment.STATE_NONE;
                loginFragment.getNavController().navigate(R.id.action_navigate_to_login, new Bundle(), null);
                return;
            default:
                throw null;
        }
    }
}
