/*
 * Click handler for the password-change screen. Code 0 goes back one destination with navigateUp,
 * code 1 asks the view model to save the password, and any other code throws NullPointerException.
 * `target` must be the PasswordChangeFragment.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.profile.privacysecurity.PasswordChangeFragment;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public PasswordChangeClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) this.target;
                int i2 = PasswordChangeFragment.DEFAULT_ARG;
                PrivacySecurityViewModel viewModel = passwordChangeFragment.getViewModel();
                // onSavePassword shows the loading while it asks for the authorisation (the PIN pad).
                viewModel.onSavePassword();
                return;
            }
            throw null;
        }
        // navigateUp returns false when there is nowhere to go up to. The result is ignored, so in
        // that case the click does nothing.
        androidx.navigation.fragment.NavHostFragment.findNavController((PasswordChangeFragment) this.target).navigateUp();
    }
}
