package unnamed;

import android.view.View;

import app.login.ResetPinJob;
import it.torralin.hb3.evmera.ui.login.LoginViewModel;
import it.torralin.hb3.evmera.ui.login.PinResetFragment;

import java.util.Objects;

/**
 * Click handler for PinResetFragment. Variant 0 only calls the navigation helper. Variant 1 starts
 * ResetPinJob with the login view model. Any other variant throws NullPointerException.
 */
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
            ba.t.u0.a.d((PinResetFragment) this.target).k();
        } else if (i == 1) {
            PinResetFragment pinResetFragment = (PinResetFragment) this.target;
            int defaultInt = PinResetFragment.DEFAULT_INT;
            LoginViewModel loginViewModel = pinResetFragment.getLoginViewModel();
            Objects.requireNonNull(loginViewModel);
            f7.a.a.a.u0.m.m1.c.D0(ba.k.a.I(loginViewModel), null, null, new ResetPinJob(loginViewModel, null), 3, null);
        } else {
            throw null;
        }
    }
}
