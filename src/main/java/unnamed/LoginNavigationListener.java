/*
 * Dispatches clicks on the login screen by kind to the LoginFragment held in target. Kind 0 starts
 * the login and kind 1 opens the change-user confirmation dialog. Kinds 2 and 3 navigate to the
 * call-center contact and to the desktop auth-mode choice. Kind 4 resets the login in the view
 * model. Navigation failures go to the view model's handleError, and any other kind ends in throw
 * null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.bank.mobile.ui.BaseViewModel;
import app.bank.mobile.ui.features.login.LoginFragment;
import app.bank.mobile.ui.features.login.LoginPopupCallback;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;

public final class LoginNavigationListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LoginNavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LoginFragment.performLogin((LoginFragment) target);
                return;
            }
            case 1: {
                // Shows the change-user confirmation popup
                LoginFragment loginFragment = (LoginFragment) target;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the dialog is only built while an activity exists.
                androidx.fragment.app.FragmentActivity activity = loginFragment.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                BaseViewModel baseViewModel = loginFragment.getViewModel();
                // Each of the four labels is read from resources and then passed through the view
                // model's translate; the translated CharSequence is what the dialog receives.
                String string = loginFragment.getString(R.string.login_cambio_utente_popup_titolo_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login\u2026tente_popup_titolo_label)");
                CharSequence charSequence = baseViewModel.translate(string);
                baseViewModel = loginFragment.getViewModel();
                String string2 = loginFragment.getString(R.string.login_cambio_utente_popup_contenuto_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.login\u2026te_popup_contenuto_label)");
                CharSequence charSequence2 = baseViewModel.translate(string2);
                baseViewModel = loginFragment.getViewModel();
                String string3 = loginFragment.getString(R.string.login_cambio_utente_popup_btn_cancel_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.login\u2026e_popup_btn_cancel_label)");
                CharSequence charSequence3 = baseViewModel.translate(string3);
                baseViewModel = loginFragment.getViewModel();
                String string4 = loginFragment.getString(R.string.login_cambio_utente_popup_btn_procedi_label);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.login\u2026_popup_btn_procedi_label)");
                // The arguments are, in order, the activity, the translated title, content, cancel
                // label and proceed label, plus a LoginPopupCallback bound to this fragment; the
                // value returned by h() is kept in the fragment's changeUserDialog.
                loginFragment.changeUserDialog = AppUiHelpers.createConfirmDialog(activity, charSequence, charSequence2, charSequence3, baseViewModel.translate(string4), new LoginPopupCallback(loginFragment)).h();
                return;
            }
            case 2: {
                LoginFragment loginFragment = (LoginFragment) target;
                try {
                    // Navigates with an empty Bundle and no options; any Exception from navigate
                    // goes to handleError.
                    loginFragment.getNavController().navigate(R.id.open_contact_call_center, new Bundle(), null);
                } catch (Exception e) {
                    ((LoginFragment) target).getViewModel().handleError(e);
                }
                return;
            }
            case 3: {
                LoginFragment loginFragment = (LoginFragment) target;
                try {
                    loginFragment.getNavController().navigate(R.id.navigate_to_desktop_auth_mode_choose, new Bundle(), null);
                } catch (Exception e) {
                    ((LoginFragment) target).getViewModel().handleError(e);
                }
                return;
            }
            // This call has no try/catch, unlike kinds 2 and 3, so a failure in resetLogin
            // propagates out of the click.
            case 4: {
                ((LoginFragment) target).getViewModel().resetLogin();
                return;
            }
        }
        throw null;
    }
}
