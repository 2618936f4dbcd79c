/*
 * Handles the two buttons of the PIN reset screen. Variant 0 navigates up, and variant 1 starts a
 * PIN reset job on the fragment's LoginViewModel. Other variants throw NullPointerException.
 */
package unnamed;

import android.view.View;

import app.login.ResetPinJob;
import it.torralin.hb3.evmera.ui.login.LoginViewModel;
import it.torralin.hb3.evmera.ui.login.PinResetFragment;

import java.util.Objects;

public final class PinResetClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public PinResetClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            androidx.navigation.fragment.NavHostFragment.findNavController((PinResetFragment) this.target).navigateUp();
        } else if (i == 1) {
            PinResetFragment pinResetFragment = (PinResetFragment) this.target;
            int defaultInt = PinResetFragment.DEFAULT_INT;
            LoginViewModel loginViewModel = pinResetFragment.getLoginViewModel();
            Objects.requireNonNull(loginViewModel);
            // The job is launched in the view model's scope with the default start, so the click
            // returns at once and the job is cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetPinJob(loginViewModel, null));
        } else {
            throw null;
        }
    }
}
